package com.jalveno.app.sdk.api.xuserageent

interface XUserAgentFeature {
    /**
     * Nullable result, so callers must handle the case where no value exists.
     */
    fun getUserAgent(): String?
}
