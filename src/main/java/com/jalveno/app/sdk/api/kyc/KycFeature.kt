package com.jalveno.app.sdk.api.kyc

import android.app.Activity
import i90.f0_2
import i90.p0_2

interface KycFeature {

    fun getEvents(): f0_2
    fun getState(): p0_2

    /**
     * Only start takes an Activity; refresh and dismiss need none.
     */
    fun start(activity: Activity)
    fun refresh()
    fun dismiss()
}
