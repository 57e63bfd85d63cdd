/*
 * An empty marker interface that declares no members for implementers to provide.
 */
package com.jalveno.app.ui.api.login

interface UiLoginFeature
