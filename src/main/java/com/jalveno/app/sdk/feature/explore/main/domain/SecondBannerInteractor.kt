/*
 * Picks the second banner the explore screen shows by combining survey state, first-hello banner
 * state, rate-us state and a counter into one StateFlow. Each combined emission is mapped by
 * toBannerState, which also publishes a debug string. The onEach step then saves the chosen banner
 * to the repository and records it as this session's banner, which later mappings read. The flow
 * is collected eagerly in the env scope and starts at Loading. dismiss forwards to the feature
 * that owns the shown banner, and resetSession clears the session flags and bumps the counter to
 * force a new mapping.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.entity.SecondBannerState
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.api.questionnaire.entity.OurFirstHelloBannerState
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.feature.explore.main.di.LogTagName
import com.jalveno.app.sdk.feature.explore.main.domain.entity.LastShownSecondBanner
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class SecondBannerInteractor @Inject constructor(
    private val bannerRepository: BannerRepository,
    @LogTagName private val logTag: String,
    private val questionnaireFeature: QuestionnaireFeature,
    private val rateUsFeature: RateUsFeature,
    envCoroutineScope: EnvCoroutineScope,
    dispatchers: Dispatchers,
) {

    // Set once "our first hello" was shown and is gone; no other banner follows in this session.
    private var noMoreBanners: Boolean = false

    /**
     * Set only when OurFirstHello is emitted; a later Unavailable first-hello state then turns on
     * noMoreBanners.
     */
    private var ourFirstHelloSaved: Boolean = false

    /**
     * Read once at construction and never refreshed, so every rule compares against the banner
     * saved before this instance existed.
     */
    private val previousSessionBanner = bannerRepository.getLastShownSecondBanner()

    /**
     * Last banner emitted by this instance; resetSession does not clear it.
     */
    private var currentSessionBanner = LastShownSecondBanner.None

    // Incremented to force the banner state to be mapped again.
    private val exploreScreenShownCounter = MutableStateFlow(0)

    /**
     * Holds the inputs of the latest mapping as text and is exposed through getDebugState.
     */
    private val debugState = MutableStateFlow("")

    /**
     * The mapping reruns whenever any source emits. A counter emission changes no feature input,
     * but toBannerState also reads the mutable fields, so the result can still change.
     */
    private val bannerStateFlow = combine(
        questionnaireFeature.surveyState,
        questionnaireFeature.bannerState,
        rateUsFeature.state,
        exploreScreenShownCounter,
        ::toBannerState,
    ).onEach {
        // Runs after every mapped value, so a field changed here only affects the next mapping.
        when (it) {
            SecondBannerState.Loading, SecondBannerState.NoOne -> Unit

            SecondBannerState.OurFirstHello -> {
                Log.d(logTag, "Saving last shown banner: our first hello.")
                bannerRepository.setLastShownSecondBanner(LastShownSecondBanner.OurFirstHello)
                currentSessionBanner =
                    LastShownSecondBanner.OurFirstHello.also { ourFirstHelloSaved = true }
            }

            SecondBannerState.Questionnaire -> {
                Log.d(logTag, "Saving last shown banner: questionnaire.")
                bannerRepository.setLastShownSecondBanner(LastShownSecondBanner.Questionnaire)
                currentSessionBanner = LastShownSecondBanner.Questionnaire
            }

            SecondBannerState.RateUs -> {
                Log.d(logTag, "Saving last shown banner: rate us.")
                bannerRepository.setLastShownSecondBanner(LastShownSecondBanner.RateUs)
                currentSessionBanner = LastShownSecondBanner.RateUs
            }
        }
    }
        .flowOn(dispatchers.unconfinedDispatcher())
        .stateIn(
            scope = envCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = SecondBannerState.Loading,
        )

    val bannerState: StateFlow<SecondBannerState> = bannerStateFlow

    val getDebugState: StateFlow<String> = debugState

    private fun toBannerState(
        surveyState: SurveyState,
        ourFirstHelloBannerState: OurFirstHelloBannerState,
        rateUsState: RateUsState,
        exploreScreenShownTrigger: Int,
    ): SecondBannerState {
        // Branches are checked in order: an available first-hello banner wins even after
        // noMoreBanners is set.
        val mappedState = if (ourFirstHelloBannerState is OurFirstHelloBannerState.Available) {
            SecondBannerState.OurFirstHello
        } else if (noMoreBanners) {
            SecondBannerState.NoOne
        } else if (ourFirstHelloBannerState is OurFirstHelloBannerState.Unavailable && ourFirstHelloSaved) {
            noMoreBanners = true
            SecondBannerState.NoOne
        } else {
            when (rateUsState) {
                RateUsState.Loading -> SecondBannerState.Loading
                RateUsState.InAppReviewUnavailable -> when {
                    // A loading survey gives NoOne rather than Loading.
                    surveyState is SurveyState.Loading -> SecondBannerState.NoOne

                    previousSessionBanner == LastShownSecondBanner.OurFirstHello
                            && surveyState is SurveyState.Available -> SecondBannerState.Questionnaire

                    // The questionnaire is not offered once rate-us was shown in this session.
                    surveyState is SurveyState.Available
                            && currentSessionBanner != LastShownSecondBanner.RateUs -> SecondBannerState.Questionnaire

                    else -> SecondBannerState.NoOne
                }

                // The first matching case wins.
                RateUsState.InAppReviewAvailable -> when {
                    surveyState is SurveyState.Loading -> SecondBannerState.NoOne

                    previousSessionBanner == LastShownSecondBanner.OurFirstHello -> {
                        if (surveyState is SurveyState.Available) SecondBannerState.Questionnaire
                        else SecondBannerState.RateUs
                    }

                    // Example: previous None, current None and survey Unavailable give RateUs
                    // here.
                    surveyState is SurveyState.Unavailable
                            && currentSessionBanner != LastShownSecondBanner.Questionnaire -> {
                        SecondBannerState.RateUs
                    }

                    surveyState is SurveyState.Available
                            && previousSessionBanner == LastShownSecondBanner.None
                            && currentSessionBanner != LastShownSecondBanner.RateUs -> SecondBannerState.Questionnaire

                    // Keeps rate-us showing once it was shown in a session that followed no saved
                    // banner.
                    previousSessionBanner == LastShownSecondBanner.None
                            && currentSessionBanner == LastShownSecondBanner.RateUs -> SecondBannerState.RateUs

                    surveyState is SurveyState.Available
                            && previousSessionBanner == LastShownSecondBanner.RateUs
                            && currentSessionBanner != LastShownSecondBanner.RateUs -> {
                        SecondBannerState.Questionnaire
                    }

                    // Example: previous Questionnaire, survey Available and current None miss
                    // every earlier case and give RateUs.
                    previousSessionBanner == LastShownSecondBanner.Questionnaire
                            && currentSessionBanner != LastShownSecondBanner.Questionnaire -> {
                        SecondBannerState.RateUs
                    }

                    else -> SecondBannerState.NoOne
                }
            }
        }

        // currentSessionBanner here still holds the value from before this mapping's onEach.
        val debugString =
            "surveyState: $surveyState, ourFirstHelloBannerState: $ourFirstHelloBannerState, rateUsState: $rateUsState, bannerShownDuringPreviousSession: $previousSessionBanner, bannerShownDuringCurrentSession: $currentSessionBanner"

        Log.i(logTag, "Mapped new banner state: $mappedState from $debugString")
        debugState.update {
            debugString
        }

        return mappedState
    }

    /**
     * Closes the shown banner through the feature it comes from; its new state remaps the banner.
     */
    fun dismiss() {
        // Uses the currently published state, so Loading and NoOne do nothing.
        when (bannerState.value) {
            SecondBannerState.OurFirstHello -> questionnaireFeature.hide()
            SecondBannerState.Questionnaire -> questionnaireFeature.close()
            SecondBannerState.RateUs -> rateUsFeature.dismiss()
            SecondBannerState.Loading, SecondBannerState.NoOne -> Unit
        }
    }

    /**
     * Resets only the first-hello flags; the counter bump reruns the mapping with the latest
     * feature states.
     */
    fun resetSession() {
        noMoreBanners = false
        ourFirstHelloSaved = false

        exploreScreenShownCounter.update { it + 1 }
    }
}
