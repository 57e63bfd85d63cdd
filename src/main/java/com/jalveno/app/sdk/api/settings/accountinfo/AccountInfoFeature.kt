package com.jalveno.app.sdk.api.settings.accountinfo

import i90.f0_2
import i90.p0_2

interface AccountInfoFeature {
    val state: p0_2
    fun events(): f0_2
    /**
     * refresh returns nothing, so callers read its outcome from state or events().
     */
    fun refresh(skipCache: Boolean = false)
}
