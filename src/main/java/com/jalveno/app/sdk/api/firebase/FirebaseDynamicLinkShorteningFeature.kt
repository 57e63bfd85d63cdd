/*
 * Declares a marker interface with no members, so it serves only as a type.
 */
package com.jalveno.app.sdk.api.firebase

interface FirebaseDynamicLinkShorteningFeature
