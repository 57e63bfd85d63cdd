/*
 * Open unchecked exception for explore failures; the message may be left null.
 */
package com.jalveno.app.sdk.api.explore.main

open class ExploreException(
    message: String? = null,
): RuntimeException(message)
