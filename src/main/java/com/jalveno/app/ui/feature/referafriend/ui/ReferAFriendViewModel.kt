/*
 * Handles the refer-a-friend screen's actions through the injected FlowRouter. Sharing navigates
 * to an ActivityScreen whose intent is built only when a Context is supplied, and going back exits
 * the current flow.
 */
package com.jalveno.app.ui.feature.referafriend.ui

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel

import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.ui.feature.referafriend.R
import com.valsarex.system.navigation.FlowRouter

import com.github.terrakok.cicerone.androidx.ActivityScreen

import javax.inject.Inject

class ReferAFriendViewModel @Inject constructor(
    private val router: FlowRouter,
    private val referAFriendFeature: ReferAFriendFeature,
    private val resourceReader: ResourceReader
) : ViewModel() {

    fun shareReferralLink() {
        router.navigateTo(
            ActivityScreen {
                createShareIntent(it)
            }
        )
    }

    fun goBack() {
        router.exit()
    }

    private fun createShareIntent(context: Context): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(
            Intent.EXTRA_TITLE,
            resourceReader.getString(R.string.refer_a_friend_share_title)
        )

        // The feature state is read when the intent is built, not when the screen opens. If the
        // link state is anything other than Available, the link becomes an empty string and the
        // share text is still formatted.
        val referralLink = (referAFriendFeature.state.value.referralLinkState as? ReferralLinkState.Available)?.link

        shareIntent.putExtra(
            Intent.EXTRA_TEXT, resourceReader.getFormattedString(
                R.string.refer_a_friend_share_text,
                "Coinharbor",
                referralLink ?: ""
            )
        )
        shareIntent.setType("text/plain")
        // Wraps the send intent in the system chooser and gives the chooser no title.
        return Intent.createChooser(shareIntent, null)
    }
}
