/*
 * Exposes KYC as a StateFlow of KycState plus a SharedFlow of KycEvent, with start (needing an
 * Activity), refresh and dismiss.
 */
package com.jalveno.app.sdk.api.kyc

import com.jalveno.app.sdk.api.kyc.entity.KycState
import com.jalveno.app.sdk.api.kyc.entity.KycEvent
import android.app.Activity
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
interface KycFeature {

    val events: SharedFlow<KycEvent>
    val state: StateFlow<KycState>

    fun start(activity: Activity)
    fun refresh()
    fun dismiss()
}
