/*
 * Opens refer-a-friend as the top flow's new root only when the referral link state is currently
 * Available; otherwise it unwinds the settings flow instead.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState

suspend fun DeepLinksInteractor.openReferAFriend() {
    if (referAFriendApi.state.value.referralLinkState is ReferralLinkState.Available) {
        navFlowTop.router().newRootScreen(referAFriend.getFragmentScreen())
    } else {
        navFlowSettings.router().backTo(null)
    }
}
