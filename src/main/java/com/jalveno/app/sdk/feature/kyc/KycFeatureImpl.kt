/*
 * Adapts KycReduxStore to the public KycFeature. State and events come straight from the store,
 * and start launches verification on the given activity. refresh dispatches TokenAction.Load, and
 * dismiss dispatches TokenAction.ReloadIfError.
 */
package com.jalveno.app.sdk.feature.kyc

import android.app.Activity
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.feature.kyc.domain.redux.KycReduxStore
import com.jalveno.app.sdk.feature.kyc.domain.redux.TokenAction
import javax.inject.Inject

internal class KycFeatureImpl @Inject constructor(
    private val store: KycReduxStore
) : KycFeature {

    override val state = store.state

    override val events = store.actions

    override fun start(activity: Activity) {
        store.startSumsubVerification(activity)
    }

    override fun refresh() {
        store.dispatch(TokenAction.Load)
    }

    override fun dismiss() {
        store.dispatch(TokenAction.ReloadIfError)
    }
}
