/*
 * Decides whether the welcome bonus is shown as an A/B variant, keeps that choice and reports it
 * to analytics once. Language, discount and two boolean flows feed one combine that yields
 * welcomeBonusVisibilityState. A second combine watches that state and sends the event. The
 * screen-report methods and a startup fetch flip the boolean flows, which re-runs both pipelines.
 * The repository holds the stored variant and the sent flag.
 */
package com.jalveno.app.sdk.feature.ab.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.feature.ab.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class WelcomeBonusAbTestInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val dispatchers: Dispatchers,
    private val envCoroutineScope: EnvCoroutineScope,
    private val repository: WelcomeBonusAbTestRepository,
    private val appEventsFeature: AppEventsFeature,
    private val languagesFeature: LanguagesFeature,
    private val generateRandomValue: GenerateRandomValueInteractor,
    private val discountsFeature: DiscountsFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
) {
    // Set when any triggering screen has been opened.
    private val exchangeCalculatorOpenedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Holds whether the welcome bonus is enabled once remote config has been fetched.
    private val exploreMainOpenedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Arguments are positional, so their order must match toWelcomeBonusVisibilityState, with
     * exploreMainOpenedState arriving as isWelcomeBonusEnabled. combine emits nothing until every
     * source has emitted once, and readers see Default until then.
     */
    val welcomeBonusVisibilityState = combine(
        languagesFeature.state
            .map { it.currentLanguage.language }
            .distinctUntilChanged(),
        exchangeCalculatorOpenedState,
        discountsFeature.observeDiscounts(),
        exploreMainOpenedState,
        ::toWelcomeBonusVisibilityState,
    ).stateIn(
        envCoroutineScope,
        SharingStarted.Eagerly,
        DefaultNewValue.Default,
    )

    /**
     * Runs after the property initializers above, so both flags and welcomeBonusVisibilityState
     * already exist when these pipelines are built.
     */
    init {
        observeAbTestDataSending()
        observeRemoteConfigFirstFetch()
    }

    /**
     * Including welcomeBonusVisibilityState makes this re-check once a variant is generated and
     * stored, which is what passes the stored-visibility check below.
     */
    private fun observeAbTestDataSending() {
        combine(
            languagesFeature.state
                .map { it.currentLanguage.language }
                .distinctUntilChanged(),
            welcomeBonusVisibilityState,
            exchangeCalculatorOpenedState,
            discountsFeature.observeDiscounts(),
            ::sendAbTestDataIfNeeded
        ).launchIn(envCoroutineScope)
    }

    /**
     * Refreshes remote config before fetching discounts. A non-null result turns on the enable
     * flag, letting toWelcomeBonusVisibilityState get past its disabled branch.
     */
    private fun observeRemoteConfigFirstFetch() {
        envCoroutineScope.launch {
            remoteConfigFeature.refresh()
            val state = discountsFeature.fetchDiscounts()
            exploreMainOpenedState.value = state != null
        }
    }

    /**
     * Any failed check returns without sending, and the repository's sent flag limits the event to
     * one send across emissions.
     */
    private suspend fun sendAbTestDataIfNeeded(
        currentLanguage: Language,
        welcomeBonusVisibility: DefaultNewValue,
        hasTriggeringScreenBeenOpened: Boolean,
        discountsState: ExchangeDiscountState
    ) {
        if (!languagesFeature.isSupported(Language.English)) {
            Log.d(logTag, "Not english value, not sending analytics event.")
            return
        }
        if (!hasTriggeringScreenBeenOpened) {
            Log.d(logTag, "No triggering screens were opened, not sending analytics event.")
            return
        }
        if (discountsState is ExchangeDiscountState.Known) {
            val discountIdentifier = discountsState.discount.id
            if (discountIdentifier != "welcome_bonus") {
                Log.d(
                    logTag,
                    "There is already another discount applied. Id: $discountIdentifier. Not sending ab test data"
                )
                return
            }
        }
        // Only a variant that toWelcomeBonusVisibilityState stored is reported, and the Default it
        // returns without storing never reaches analytics.
        val storedVisibility = repository.getVisibility()
        if (storedVisibility == null) {
            Log.d(
                logTag,
                "Welcome bonus visibility hasn't been generated yet, not sending analytics event."
            )
            return
        }
        Log.v(logTag, "Sending welcome bonus visibility ab test data if needed. Is already sent : ${repository.isAnalyticsSent()}")
        if (repository.isAnalyticsSent()) {
            return
        }
        // For example, a stored New is sent as "true" and a stored Default as "false".
        val experimentState = when (storedVisibility) {
            DefaultNewValue.Default -> "false"
            DefaultNewValue.New -> "true"
        }
        appEventsFeature.logEvent(AppEvent.NewUserWelcomeBonus.OnAbStarted(experimentState))
        Log.i(logTag, "Default welcome bonus visibility ab test data has been sent. Visibility: ${storedVisibility.stringValue}")
        repository.setAnalyticsSent(true)
    }

    /**
     * A stored value wins over every other input, so later changes to language, discounts or flags
     * cannot alter it. Every early return gives Default without saving, leaving generation open
     * for a later emission. Example: nothing stored, the enable flag true, a Known discount with
     * id "welcome_bonus", English supported and a screen opened means a random value is generated,
     * saved and returned.
     */
    private suspend fun toWelcomeBonusVisibilityState(
        currentLanguage: Language,
        hasTriggeringScreenBeenOpened: Boolean,
        discountsState: ExchangeDiscountState,
        isWelcomeBonusEnabled: Boolean
    ): DefaultNewValue {
        val cachedVisibility = repository.getVisibility()
        if (cachedVisibility != null) {
            Log.d(logTag, "Welcome bonus visibility has already been generated: ${cachedVisibility.stringValue}")
            return cachedVisibility
        }
        if (!isWelcomeBonusEnabled) {
            Log.d(logTag, "Welcome bonus is disabled in remote config. Not generating variant")
            return DefaultNewValue.Default
        }
        // Only a Known discount with a different id blocks generation, and other discount states
        // pass.
        if (discountsState is ExchangeDiscountState.Known) {
            val discountIdentifier = discountsState.discount.id
            if (discountIdentifier != "welcome_bonus") {
                Log.d(
                    logTag,
                    "There is already another discount applied. Id: $discountIdentifier. Not generating variant"
                )
                return DefaultNewValue.Default
            }
        }
        if (!languagesFeature.isSupported(Language.English)) {
            Log.d(logTag, "Not english value, forcing no welcome bonus variant.")
            return DefaultNewValue.Default
        }
        if (!hasTriggeringScreenBeenOpened) {
            Log.d(logTag, "No triggering screens were opened, forcing no welcome bonus variant.")
            return DefaultNewValue.Default
        }
        // Saved before returning so later emissions and the analytics pipeline read this same
        // value.
        val generatedVisibility = generateRandomValue.generate()
        Log.d(logTag, "Generated welcome bonus visibility: ${generatedVisibility.stringValue}")
        repository.setVisibility(generatedVisibility)
        return generatedVisibility
    }

    /**
     * If the calling coroutine is cancelled during the delay, the flag is not set.
     */
    suspend fun reportExchangeCalculatorOpened() {
        delay(SCREEN_OPENED_REPORT_DELAY_MS)
        exchangeCalculatorOpenedState.value = true
    }

    /**
     * Writes the same flag as reportExchangeCalculatorOpened, not exploreMainOpenedState, so
     * either screen counts as triggering.
     */
    suspend fun reportExploreMainOpened() {
        delay(SCREEN_OPENED_REPORT_DELAY_MS)
        exchangeCalculatorOpenedState.value = true
    }

}

/**
 * Milliseconds both report methods wait before setting the screen flag.
 */
private const val SCREEN_OPENED_REPORT_DELAY_MS = 700L
