/*
 * Backs the already-registered referral screen. Each user action logs an InBannerModalClick event
 * with its own label and then navigates. Close exits this flow's router, and learn more opens the
 * promo terms page in a custom tab. Join pushes the sender join-now screen onto the top flow's
 * router. The exposed state never changes.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlreadyRegisteredViewModel @Inject constructor(
    private val router: FlowRouter,
    private val topFlowFeature: UiTopFlowFeature,
    private val joinNowFeature: UiJoinNowFeature,
    private val customTabsFeature: UiCustomTabsFeature,
    private val appEventsFeature: AppEventsFeature
) : ViewModel() {

    /**
     * Nothing keeps the mutable flow, so the state stays Default for the life of the view model.
     */
    val viewState: StateFlow<AlreadyRegisteredViewState> =
        MutableStateFlow(AlreadyRegisteredViewState.Default).asStateFlow()

    fun onClose() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("closed"))
        // Used by both the close button and system back, so both paths log "closed".
        router.exit()
    }

    fun onLearnMoreClick() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("more_inf"))
        router.navigateTo(
            customTabsFeature.getActivityScreen(
                CustomTabsParams(
                    url = "https://exchange.example/blog/referral-promo-terms-and-conditions",
                    actionButtonMode = ActionButtonMode.None,
                )
            )
        )
    }

    fun onPrimaryButtonClick() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("join"))
        // Join logs a second, separate banner join event after the modal click.
        appEventsFeature.logEvent(AppEvent.ReferralPromo.PromoBannerJoinClick)
        // Uses the top-level flow router instead of the injected one, so join-now opens outside
        // this screen's flow.
        topFlowFeature.getFlowRouter().navigateTo(
            joinNowFeature.getJoinNowScreen(
                JoinNowParams(JoinNowParams.Type.SENDER),
                ScreenAnimations.forwardAnimation,
            )
        )
    }
}
