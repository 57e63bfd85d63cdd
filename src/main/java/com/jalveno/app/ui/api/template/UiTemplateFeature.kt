/*
 * Marker interface for the template feature; it declares no members.
 */
package com.jalveno.app.ui.api.template

interface UiTemplateFeature
