/*
 * Handles the two user actions on the reward details screen. Each action first logs an
 * InBannerModalClick analytics event with its own label, then navigates through the flow router,
 * either leaving the flow or opening the terms page in a custom tab.
 */
package com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

class RewardDetailsViewModel @Inject constructor(
	private val router: FlowRouter,
	private val customTabsFeature: UiCustomTabsFeature,
	private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

	fun onClose() {
		appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("closed"))
		router.exit()
	}

	fun onLearnMoreClick() {
		appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("more_inf"))
		// Opens the terms page as a custom tabs activity screen, and ActionButtonMode.None asks
		// for no action button in that tab.
		router.navigateTo(
			customTabsFeature.getActivityScreen(
				CustomTabsParams(
					url = "https://app.example/blog/referral-promo-terms-and-conditions",
					actionButtonMode = ActionButtonMode.None,
				)
			)
		)
	}
}
