/*
 * Decides whether a discount offer can be applied, saves the resulting discount list through the
 * repository, and reports each outcome on a shared results flow. applyDiscount runs its checks in
 * a fixed order, and each failing check emits one error and returns. AfterInstall offers that are
 * not applied immediately are parked in a state flow instead of being saved. A combined observer
 * started at construction pairs the parked offer with install events taken from the app events
 * feed, then either adds the discount through addNewDiscount or emits an error and clears the
 * parked offer. Both observers run in envCoroutineScope and share the three state flows with
 * applyDiscount.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.discounts.entity.DiscountType
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.discounts.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ExchangeDiscountApplicationInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val discountsInteractor: ExchangeDiscountsInteractor,
    private val repository: ExchangeDiscountsRepository,
    private val referAFriendFeature: ReferAFriendFeature,
    private val appEventsFeature: AppEventsFeature,
    private val envCoroutineScope: EnvCoroutineScope,
    private val dispatchers: Dispatchers
) {

    /**
     * Read-only view of mutableResults. The flow has no replay, so a collector only sees results
     * emitted after it starts collecting, and an emit made while nobody collects is dropped.
     */
    val results: SharedFlow<DiscountApplicationResult>
        get() = mutableResults
    private val mutableResults = MutableSharedFlow<DiscountApplicationResult>()

    /**
     * Holds at most one parked AfterInstall offer. applyDiscount sets it, and the combined
     * observer clears it after it adds the discount or rejects it.
     */
    private val pendingAfterInstallDiscount =
        MutableStateFlow<PendingAfterInstallDiscount?>(value = null)
    /**
     * Latest first-install deeplink event. It is cleared only after a parked offer has been added,
     * so a later parked offer is checked against the same event.
     */
    private val installedDeeplink =
        MutableStateFlow<AppEvent.OnAppInstalledViaFirebaseDeeplink?>(value = null)
    /**
     * Latest already-installed deeplink event. It is cleared only when its deeplink matched the
     * parked offer.
     */
    private val installedAlready =
        MutableStateFlow<AppEvent.OnAppOpenedByFirebaseDeeplinkButAppWasAlreadyInstalled?>(value = null)

    /**
     * Both collectors start when the object is built, so install events that arrive before any
     * applyDiscount call are kept in the state flows.
     */
    init {
        observeAppEvents()
        observePendingAfterInstallDiscounts()
    }

    suspend fun applyDiscount(
        offerId: String,
        referrerId: String?,
        applyImmediately: Boolean,
        displayedAmount: Int?
    ) = withContext(dispatchers.mainDispatcher()) {
        // Snapshot taken before the remote config refresh. It is used only for the already-applied
        // check below.
        val previousDiscount = repository.getDiscounts()

        // NOTE: wait until the discounts business logic is loaded
        Log.d(logTag, "Awaiting discounts business logic load.")
        discountsInteractor.refreshRemoteConfig()
        Log.d(logTag, "Discounts business logic loaded.")

        // NOTE: discount is already applied
        if (previousDiscount.hasDiscount(offerId, displayedAmount)) {
            if (displayedAmount != null) {
                Log.i(
                    logTag,
                    "Discount with id: $offerId cannot be refreshed because of amount presence: $displayedAmount"
                )
                mutableResults.emit(DiscountApplicationResult.Error.ConditionNotMet)
            } else {
                Log.i(logTag, "Discount with id: $offerId was already applied. Refreshing it")
                val newDiscounts = discountsInteractor.refreshDiscounts(
                    previousDiscount.refreshDiscounts(offerId)
                )
                repository.saveDiscounts(newDiscounts)
                Log.i(
                    logTag,
                    "Discounts after one updated and refresh: $newDiscounts"
                )
                mutableResults.emit(DiscountApplicationResult.Success(newDiscounts.firstDiscount()))
            }

            return@withContext
        }

        // The list is read again because the snapshot above may predate the config refresh.
        val currentDiscount = repository.getDiscounts().firstDiscount()

        // welcome_bonus is blocked while any discount is active or any offer is parked. The error
        // is emitted only when nothing is parked, so a parked offer makes this return without any
        // result.
        if (offerId == "welcome_bonus" &&
            (currentDiscount != null || pendingAfterInstallDiscount.value != null)
        ) {
            val pendingDiscount = pendingAfterInstallDiscount.value

            Log.i(
                logTag,
                "Welcome bonus discount cannot be applied. " +
                    "Current discount id: ${currentDiscount?.id}, " +
                    "pending discount id: ${pendingDiscount?.offerId}"
            )
            if (pendingAfterInstallDiscount.value == null) {
                mutableResults.emit(DiscountApplicationResult.Error.ConditionNotMet)
            }
            return@withContext
        }

        // The referrer is submitted before the type checks, so it is sent even when the offer is
        // rejected below.
        if (referrerId != null) {
            referAFriendFeature.submitReferrerId(referrerId)
        }

        if (!discountsInteractor.hasKnownDiscountType(offerId)) {
            Log.i(logTag, "Discount with id: $offerId is not supported")
            mutableResults.emit(DiscountApplicationResult.Error.UnsupportedDiscount)
            return@withContext
        }

        val offer = discountsInteractor.getOffer(offerId)
        // A null offer passes null special conditions to the parser, and both null cases are
        // rejected together next.
        val discountType = discountsInteractor.parseDiscountType(offer?.specialConditions)

        if (offer == null || discountType == null) {
            Log.w(
                logTag,
                "Discount with id: $offerId was not found in offers " +
                    "or has unknown special conditions"
            )
            mutableResults.emit(DiscountApplicationResult.Error.UnsupportedDiscount)
            return@withContext
        }

        if (
            !discountsInteractor.canApplyDiscount(
                discountType = discountType,
                offerId = offerId,
                activationTime = System.currentTimeMillis(),
                hasAlreadyBeenApplied = false,
                currentDiscountsList = repository.getDiscounts()
            )
        ) {
            Log.i(logTag, "Discount with id: $offerId has not met some special conditions")

            // Only AfterInstall offers get their own error. Every other type that fails its
            // conditions is reported as unsupported.
            val errorType = when (discountType) {
                DiscountType.AfterInstall ->
                    DiscountApplicationResult.Error.AfterInstallConditionNotMet

                else -> DiscountApplicationResult.Error.UnsupportedDiscount
            }
            mutableResults.emit(errorType)
            return@withContext
        }

        // NOTE: adjusting displayedAmount only for prize wheel
        val adjustedDisplayedAmount = if (offerId == "prize_wheel") {
            val currentDiscount = repository.getDiscounts().firstDiscount()

            if (currentDiscount?.displayedAmount == 150 &&
                (displayedAmount == 50 || displayedAmount == 100)
            ) {
                Log.i(
                    logTag,
                    "Discount with id: $offerId cannot be applied because it's 150 -> 50/100 transition"
                )
                mutableResults.emit(DiscountApplicationResult.Error.ConditionNotMet)
                return@withContext
            }

            when {
                currentDiscount?.displayedAmount == 50 &&
                    displayedAmount == 100 ->
                    150

                currentDiscount?.displayedAmount == 100 &&
                    displayedAmount == 50 ->
                    150

                else ->
                    displayedAmount
            }.also { amountToUse ->
                Log.i(
                    logTag,
                    "Adjusted displayed amount: $amountToUse, " +
                        "active discount has an amount ${currentDiscount?.displayedAmount}, " +
                        "new amount: $displayedAmount"
                )
            }
        } else {
            // Other offers keep the caller's amount unchanged.
            displayedAmount.also { amountToUse ->
                Log.i(logTag, "Adjusted displayed amount: $amountToUse")
            }
        }

        // NOTE: AfterInstall discounts wait for the install event unless applied immediately
        if (discountType == DiscountType.AfterInstall && !applyImmediately) {
            val pendingDiscount = pendingAfterInstallDiscount.value

            // A parked welcome_bonus may be replaced by this offer, but any other parked offer
            // blocks it.
            if (pendingDiscount != null && pendingDiscount.offerId != "welcome_bonus") {
                Log.i(
                    logTag,
                    "Discount with type AfterInstall and id: $offerId " +
                        "can't be pending as there is another one already, with id: " +
                        "${pendingDiscount.offerId}"
                )

                mutableResults
                    .emit(DiscountApplicationResult.Error.AfterInstallConditionNotMet)
            } else {
                Log.i(
                    logTag,
                    "Discount with type AfterInstall and id: $offerId is pending now"
                )
                // Setting the value wakes the combined observer, which adds the discount at once
                // if a matching install event is already held.
                pendingAfterInstallDiscount.value = PendingAfterInstallDiscount(
                    offer = offer,
                    offerId = offerId,
                    referrerId = referrerId,
                    creationTimeMs = System.currentTimeMillis(),
                    displayedAmount = adjustedDisplayedAmount
                )
            }

            return@withContext
        }

        // Every offer that is not parked is added and reported right away.
        addNewDiscount(offer, discountType, offerId, adjustedDisplayedAmount)
    }

    /**
     * Prepends the new discount to the stored list, refreshes the whole list through the
     * interactor, and saves the refreshed result. It is called both by applyDiscount and by the
     * combined observer.
     */
    private suspend fun addNewDiscount(
        offer: DiscountOffer,
        discountType: DiscountType,
        offerId: String,
        displayedAmount: Int?
    ) {
        val previousDiscount = repository.getDiscounts()

        Log.i(
            logTag,
            "Adding discount with id: $offerId, " +
                "wtpNumber: ${offer.wtpNumber}, " +
                "type: $discountType, " +
                "durationHs: ${offer.durationHs}, " +
                "displayedAmount: $displayedAmount"
        )
        val newDiscounts = previousDiscount
            .prependDiscount(
                id = offerId,
                wtpNumber = offer.wtpNumber,
                durationHs = offer.durationHs,
                type = discountType,
                displayedAmount = displayedAmount
            )

        Log.v(logTag, "Discounts after new one added: $newDiscounts")
        val refreshed = discountsInteractor.refreshDiscounts(newDiscounts)
        repository.saveDiscounts(refreshed)
        Log.i(logTag, "Discounts after new one added and refresh: $refreshed")

        // The success result is emitted from a separate coroutine, so this method returns without
        // waiting for collectors to take the result.
        envCoroutineScope.launch {
            mutableResults.emit(DiscountApplicationResult.Success(refreshed.firstDiscount()))
        }
    }

    /**
     * Copies the two deeplink event kinds into their state flows. All other events are ignored.
     */
    private fun observeAppEvents() {
        appEventsFeature
            .observeEvents()
            .onEach { event ->
                if (event is AppEvent.OnAppInstalledViaFirebaseDeeplink) {
                    Log.i(logTag, "Handled app installed via firebase deeplink event")
                    installedDeeplink.update { event }
                } else if (event is AppEvent.OnAppOpenedByFirebaseDeeplinkButAppWasAlreadyInstalled) {
                    Log.i(
                        logTag,
                        "Handled app installed via firebase, but 2+ time or not after install"
                    )
                    installedAlready.update { event }
                }
            }
            .launchIn(envCoroutineScope)
    }

    /**
     * combine reruns the block whenever any of the three flows changes, using the latest value of
     * each. Since all three start as null, the block first runs with all nulls and returns at the
     * next check.
     */
    private fun observePendingAfterInstallDiscounts() {
        val flow = combine(
            pendingAfterInstallDiscount,
            installedDeeplink,
            installedAlready
        ) { pendingDiscount, installEvent, alreadyInstalled ->
            Log.i(
                logTag,
                "Handling pending after install discount: ${pendingDiscount?.offerId} " +
                    "with install event: $installEvent"
            )

            if (pendingDiscount == null) return@combine

            // Without a first-install event, the parked offer is rejected only when an
            // already-installed event is held whose deeplink text contains the offerId as a
            // substring. For example, offerId "abc" matches any deeplink containing "abc". If
            // neither case applies, the offer stays parked.
            if (installEvent == null) {
                if (alreadyInstalled != null &&
                    alreadyInstalled.deeplink.toString().contains(pendingDiscount.offerId)
                ) {
                    Log.i(
                        logTag,
                        "After install discount is received too late or is not first: " +
                            pendingDiscount.offerId
                    )
                    mutableResults.emit(DiscountApplicationResult.Error.AfterInstallConditionNotMet)

                    // Both flows are cleared so the same late event cannot reject a later parked
                    // offer.
                    installedAlready.update { null }
                    pendingAfterInstallDiscount.update { null }
                }

                return@combine
            } else if (!installEvent.deeplink.toString().contains(pendingDiscount.offerId)) {
                Log.i(
                    logTag,
                    "After install discount did not meet requirements: " + pendingDiscount.offerId
                )
                mutableResults.emit(DiscountApplicationResult.Error.AfterInstallConditionNotMet)
                pendingAfterInstallDiscount.update { null }
                return@combine
            }

            // The install deeplink contains the offerId, so the parked offer is added with its
            // stored amount.
            addNewDiscount(
                offer = pendingDiscount.offer,
                discountType = DiscountType.AfterInstall,
                offerId = pendingDiscount.offerId,
                displayedAmount = pendingDiscount.displayedAmount
            )

            // Clearing the event ensures the same install is not used to apply a second parked
            // offer.
            installedDeeplink.update { null }
            pendingAfterInstallDiscount.update { null }
        }

        // The observer runs for as long as envCoroutineScope is active.
        flow
            .launchIn(envCoroutineScope)
    }
}
