/*
 * Connects the discounts redux store to the rest of the SDK. Callers read the store's state and
 * effects, and actions are dispatched from two places: public calls such as applyOffer, and
 * collectors started by refresh() that listen to history events, app events and remote-config
 * discount offers. Those collectors run in the injected coroutine scope. Their jobs are kept in
 * observerJobs so each refresh() can replace them. Before the google_play_promo and welcome_bonus
 * offers are applied, remote config is refreshed, which suspends until it completes.
 */
package com.jalveno.app.sdk.feature.discounts

import androidx.lifecycle.Lifecycle

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature
import com.jalveno.app.sdk.api.history.deprecated.entity.DeprecatedHistoryEvent
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.feature.discounts.domain.ActivityLifecycleObserveInteractor
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsInteractor
import com.jalveno.app.sdk.feature.discounts.domain.isTransactionFinished
import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore
import com.jalveno.app.sdk.feature.discounts.domain.redux.ExchangeDiscountsActionApplyDiscount
import com.jalveno.app.sdk.feature.discounts.domain.redux.ExchangeDiscountsActionRefresh

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DiscountsFeatureImpl @Inject constructor(
	private val reduxStore: DiscountsReduxStore,
	private val lifecycleObserveInteractor: ActivityLifecycleObserveInteractor,
	private val discountsInteractor: ExchangeDiscountsInteractor,
	private val historyFeature: DeprecatedHistoryFeature,
	private val appEventsFeature: AppEventsFeature,
	private val remoteConfigFeature: RemoteConfigFeature,
	private val regionFeature: GetRegionFeature,
	private val coroutineScope: EnvCoroutineScope,
): DiscountsFeature {
	/**
	 * Holds the Job of each running collector so the next refresh() can cancel it. Only refresh()
	 * and the observe methods it calls modify this list.
	 */
	private val observerJobs = mutableListOf<Job>()
	
	override fun observeDiscounts() = reduxStore.state

	override fun observeEvents() = reduxStore.effects
	
	private suspend fun applyGooglePlayPromoIfNeeded() {
		// A region Error counts as not US, so in that case nothing is dispatched.
		if (!isUnitedStatesLocation()) return
		// The config refresh is awaited, so the ApplyDiscount dispatch below always happens after
		// it completes.
		remoteConfigFeature.refresh()
		reduxStore.dispatch(ExchangeDiscountsActionApplyDiscount("google_play_promo", null, null, true))
	}

	private suspend fun isUnitedStatesLocation(): Boolean {
		return when (val result = regionFeature.getRegion()) {
			is GetRegionResult.Error -> false
			is GetRegionResult.Success -> {
				// Uppercasing makes the match case-insensitive: "us", "Us" or "usa" give true,
				// while "CA" gives false.
				val region = result.code.uppercase()
				region == "US" || region == "USA"
			}
		}
	}
	
	private fun observeAppEvents() {
		appEventsFeature
			.observeEvents()
			.onEach { event ->
				when (event) {
					is AppEvent.OnProcessingTransactionNewStatusLoaded -> {
						// Only a finished transaction triggers Refresh; other status updates are
						// ignored.
						if (event.newStatus.isTransactionFinished()) {
							reduxStore.dispatch(ExchangeDiscountsActionRefresh)
						}
					}
					is AppEvent.OnDeviceIdGenerated -> {
						// This suspends inside the collector, so later app events wait until the
						// region lookup and config refresh finish.
						applyGooglePlayPromoIfNeeded()
					}
					else -> Unit
				}
			}
			.launchIn(coroutineScope).also { observerJobs += it }
	}
	
	private fun observeDiscountOffersChanges() {
		// Skip the current value and react only to later changes.
		remoteConfigFeature.discountOffer
			.drop(1)
			.onEach {
				reduxStore.dispatch(ExchangeDiscountsActionRefresh)
			}.launchIn(coroutineScope).also { observerJobs += it }
	}
	
	private fun observeHistoryEvents() {
		// Only LoadOrRefreshOrLoadMoreSuccess dispatches Refresh; any other event falls through
		// the when with no effect.
		historyFeature.events
			.onEach { event ->
				when (event) {
					is DeprecatedHistoryEvent.LoadOrRefreshOrLoadMoreSuccess -> {
						reduxStore.dispatch(ExchangeDiscountsActionRefresh)
					}
				}
			}.launchIn(coroutineScope).also { observerJobs += it }
	}
	
	/**
	 * Each call cancels the collectors started by the previous call and starts three new ones in
	 * coroutineScope, so every event dispatches Refresh once.
	 */
	override fun refresh() {
		observerJobs.forEach { it.cancel() }
		observerJobs.clear()
		observeHistoryEvents()
		observeAppEvents()
		observeDiscountOffersChanges()
	}
	
	override fun clear() {
		reduxStore.dispatch(ExchangeDiscountsActionRefresh)
	}
	
	override fun bindLifecycle(lifecycle: Lifecycle) {
		// The interactor does the lifecycle observation; this class keeps no reference to the
		// lifecycle.
		lifecycleObserveInteractor.register(lifecycle)
	}
	
	override suspend fun fetchDiscounts(): Boolean {
		// Returns the interactor's result for the welcome_bonus offer id without dispatching any
		// store action.
		return discountsInteractor
			.isDiscountPresentInRemoteConfig("welcome_bonus")
	}
	
	override fun stopPolling() {
		// Returns at once. The launched coroutine awaits the config refresh, then applies
		// welcome_bonus with a null referrer and amount and isKnownInstall set to true.
		coroutineScope.launch {
			remoteConfigFeature.refresh()
			reduxStore.dispatch(ExchangeDiscountsActionApplyDiscount("welcome_bonus", null, null, true))
		}
	}
	
	override fun applyOffer(
		offerId: String,
		referrerId: String,
		displayedAmount: Int?,
		isKnownInstall: Boolean,
	) {
		// Arguments pass through unchanged, and a null displayedAmount is forwarded as null.
		reduxStore.dispatch(
			ExchangeDiscountsActionApplyDiscount(
				offerId = offerId,
				referrerId = referrerId,
				displayedAmount = displayedAmount,
				isKnownInstall = isKnownInstall
			)
		)
	}
}
