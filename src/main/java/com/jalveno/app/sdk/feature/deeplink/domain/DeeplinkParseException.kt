package com.jalveno.app.sdk.feature.deeplink.domain

/**
 * Thrown when a Deep Link cannot be parsed from a raw URI.
 */
internal class DeeplinkParseException(message: String) : RuntimeException(message)
