package com.jalveno.app.sdk.api.xuserageent

interface XUserAgentFeature {
    /**
     * The JSON sent as the X-User-Agent header.
     */
    fun getUserAgent(): String
}
