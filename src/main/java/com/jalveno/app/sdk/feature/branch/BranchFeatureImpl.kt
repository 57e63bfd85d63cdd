/*
 * Implements BranchFeature by forwarding each call, with its possibly null intent, unchanged to
 * BranchInteractor, which does all the Branch SDK work.
 */
package com.jalveno.app.sdk.feature.branch

import android.content.Intent

import com.jalveno.app.sdk.api.branch.BranchFeature
import com.jalveno.app.sdk.feature.branch.domain.BranchInteractor

import javax.inject.Inject

class BranchFeatureImpl @Inject constructor(
    private val interactor: BranchInteractor
) : BranchFeature {
    override fun handleNewSession(intent: Intent?) {
        interactor.handleNewSession(intent)
    }

    override fun handleDeepLink(intent: Intent?) {
        interactor.handleDeepLink(intent)
    }
}
