/*
 * Builds the check-inbox screen. Before returning a lazily created fragment, it hands the caller's
 * resend callback and timeout flow to the singleton ResendInteractor, so the screen's logic reads
 * them from there rather than from fragment arguments. Only email and isCredsOnMail travel into
 * the fragment as screen params.
 */
package com.jalveno.app.ui.feature.checkinbox

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature
import com.jalveno.app.ui.api.auth.checkinbox.entity.CheckInboxParams
import com.jalveno.app.ui.feature.checkinbox.domain.ResendInteractor
import com.jalveno.app.ui.feature.checkinbox.ui.CheckInboxFragment
import com.jalveno.app.ui.feature.checkinbox.ui.CheckInboxScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiCheckInboxFeatureImpl @Inject constructor(
    private val resendInteractor: ResendInteractor
) : UiCheckInboxFeature {

    override fun getFragmentScreen(
        params: CheckInboxParams,
        animation: Animation
    ): AnimatedScreen {
        // Both calls run on every getFragmentScreen call. Each call replaces the previous callback
        // and cancels the previous timeout collection, so the latest params win.
        resendInteractor.setOnResend(params.onTextButtonClick)
        resendInteractor.setTimeoutStateSource(params.timeoutState)
        return AnimatedScreen(animation = animation) { mainFragmentFactory ->
            createFragment(params, mainFragmentFactory)
        }
    }

    private fun createFragment(
        params: CheckInboxParams,
        mainFragmentFactory: FragmentFactory
    ): Fragment {
        return CheckInboxFragment.newInstance(params.toScreenParams())
    }
}

private fun CheckInboxParams.toScreenParams() = CheckInboxScreenParams(
    email = email,
    isCredsOnMail = isCredsOnMail
)
