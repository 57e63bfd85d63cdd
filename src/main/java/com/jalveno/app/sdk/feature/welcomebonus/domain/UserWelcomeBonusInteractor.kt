/*
 * Decides, from device id changes, an offer-shown flag and experiment values, when to stop
 * discount polling, and turns a successful application of the discount with id "welcome_bonus"
 * into a ShouldShowOffer event. start launches two collectors in the injected scope. The first
 * combines the three inputs and stops polling on the first positive result. The second forwards
 * matching discount successes to events. onOfferShown persists the flag through the repository and
 * updates the in-memory state that the first collector reads.
 */
package com.jalveno.app.sdk.feature.welcomebonus.domain

import android.util.Log
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.welcomebonus.entity.UserWelcomeBonusEvent
import com.jalveno.app.sdk.feature.welcomebonus.di.LogTagName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import javax.inject.Inject

internal class UserWelcomeBonusInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val scope: EnvCoroutineScope,
    private val repository: UserWelcomeBonusRepository,
    private val deviceIdFeature: DeviceIdFeature,
    private val abTestsFeature: AbTestsFeature,
    private val discountsFeature: DiscountsFeature
) {

    /**
     * No replay or buffer: an emit with no collectors is dropped, and with collectors it suspends
     * until each has taken the value.
     */
    private val mutableEvents = MutableSharedFlow<UserWelcomeBonusEvent>()
    val events: SharedFlow<UserWelcomeBonusEvent> = mutableEvents

    /**
     * Read from the repository once, at construction; later changes reach it only through
     * onOfferShown.
     */
    private val offerShownState = MutableStateFlow(repository.isOfferShown())

    // Welcome bonus UI is considered only when the device id was generated during the current
    // launch, the offer was not shown before and the welcome bonus is enabled in remote config.
    fun start() {
        observeNewUserWelcomeBonusEvents()
        observeDiscountEvents()
    }

    /**
     * Writes storage and memory together so they stay in step; setting true again emits nothing
     * new, since StateFlow skips equal values.
     */
    fun onOfferShown() {
        repository.setOfferShown(offerShown = true)
        offerShownState.value = true
    }

    private fun observeDiscountEvents() {
        discountsFeature.observeEvents()
            .filterIsInstance<ExchangeDiscountEvent.DiscountApplicationSuccess>()
            .onEach { event ->
                val discount = event.discount ?: return@onEach
                // A success whose discount is null was already skipped on the line above.
                if (discount.id == "welcome_bonus") {
                    mutableEvents.emit(UserWelcomeBonusEvent.ShouldShowOffer)
                }
            }
            .launchIn(scope)
    }

    private fun observeNewUserWelcomeBonusEvents() {
        // combine emits nothing until each of the three sources has produced at least one value.
        combine(
            deviceIdFeature.observeDeviceIdChanges(),
            offerShownState,
            abTestsFeature.observeExperiments()
        ) { deviceIdJustGenerated, offersShown, experiments ->
            Log.i(
                logTag,
                "User welcome bonus ui decision making. Device id generated during current launch: " +
                        "$deviceIdJustGenerated, offer shown previously: $offersShown, " +
                        "is welcome bonus enabled in rc: ${experiments}"
            )
            // For example, true, false and DefaultNewValue.New give true; any other experiments
            // value gives false.
            deviceIdJustGenerated && !offersShown && (experiments == DefaultNewValue.New)
        }
            // we are interested only in 'true' mapped events
            .filter { it }
            // react only to the first positive decision
            .take(1)
            .onEach { discountsFeature.stopPolling() }
            .launchIn(scope)
    }

}
