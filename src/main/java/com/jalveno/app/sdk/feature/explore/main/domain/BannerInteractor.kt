/*
 * Chooses which of two banners, questionnaire or rate-us, to show by combining the survey state
 * with the rate-us state. Each pair of values goes through toBannerState, and on the IO dispatcher
 * each Questionnaire or RateUs result is saved to the repository and to lastShownBanner. That
 * field feeds back into later mappings, so a banner already shown in this launch keeps the other
 * one out. The value read from the repository at construction holds what the previous launch
 * showed and makes the two banners alternate across launches.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.entity.BannerState
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.feature.explore.main.di.LogTagName
import com.jalveno.app.sdk.feature.explore.main.domain.entity.LastShownSecondBanner
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class BannerInteractor @Inject constructor(
    private val repository: BannerRepository,
    @LogTagName private val logTag: String,
    questionnaireFeature: QuestionnaireFeature,
    rateUsFeature: RateUsFeature,
    envCoroutineScope: EnvCoroutineScope,
    dispatchers: Dispatchers
) {

    // Last shown banner during previous app launch
    private val bannerShownDuringPreviousSession = repository.getLastShownSecondBanner()

    // Last shown banner during current app launch
    private var lastShownBanner: LastShownSecondBanner = LastShownSecondBanner.None

    /**
     * This is shared eagerly in the environment scope, so mapping and saving start at construction
     * even with no collector. The value stays Loading until both sources have emitted.
     */
    val bannerState: StateFlow<BannerState> = combine(
        questionnaireFeature.surveyState,
        rateUsFeature.state,
        transform = ::toBannerState
    ).onEach {
        // Loading and NoOne change neither the stored record nor the in-memory one, so the last
        // real banner still counts.
        when (it) {
            BannerState.Loading, BannerState.NoOne -> Unit // Nothing to do here.
            BannerState.Questionnaire -> {
                Log.d(logTag, "Saving last shown banner: questionnaire.")
                repository.setLastShownSecondBanner(LastShownSecondBanner.Questionnaire)
                lastShownBanner = LastShownSecondBanner.Questionnaire
            }
            BannerState.RateUs -> {
                Log.d(logTag, "Saving last shown banner: rate us.")
                repository.setLastShownSecondBanner(LastShownSecondBanner.RateUs)
                lastShownBanner = LastShownSecondBanner.RateUs
            }
        }
    }.flowOn(dispatchers.ioDispatcher())
        .stateIn(envCoroutineScope, SharingStarted.Eagerly, BannerState.Loading)

    /**
     * The rate-us state picks the branch, and lastShownBanner is read on each call. Example:
     * review available, survey available, previous launch RateUs and nothing shown yet gives
     * Questionnaire. Once Questionnaire is recorded, a later Unavailable survey gives NoOne,
     * because the first rule excludes it and the last needs the previous launch to be
     * Questionnaire.
     */
    private fun toBannerState(surveyState: SurveyState, rateUsState: RateUsState): BannerState {
        val result: BannerState = when (rateUsState) {
            RateUsState.Loading -> BannerState.Loading

            RateUsState.InAppReviewUnavailable -> {
                // Without in-app review only the questionnaire can appear, and not once rate-us
                // has been shown in this launch.
                if (surveyState is SurveyState.Available && lastShownBanner != LastShownSecondBanner.RateUs) {
                    BannerState.Questionnaire
                } else {
                    BannerState.NoOne
                }
            }

            RateUsState.InAppReviewAvailable -> {
                when {
                    surveyState is SurveyState.Unavailable && lastShownBanner != LastShownSecondBanner.Questionnaire -> BannerState.RateUs

                    // With the survey available, the questionnaire wins when the previous launch
                    // showed nothing or showed rate-us.
                    surveyState is SurveyState.Available &&
                            bannerShownDuringPreviousSession == LastShownSecondBanner.None &&
                            lastShownBanner != LastShownSecondBanner.RateUs -> BannerState.Questionnaire

                    surveyState is SurveyState.Available &&
                            bannerShownDuringPreviousSession == LastShownSecondBanner.RateUs &&
                            lastShownBanner != LastShownSecondBanner.RateUs -> BannerState.Questionnaire

                    // The previous launch showed the questionnaire, so rate-us comes next even if
                    // the survey is available.
                    bannerShownDuringPreviousSession == LastShownSecondBanner.Questionnaire &&
                            lastShownBanner != LastShownSecondBanner.Questionnaire -> BannerState.RateUs

                    else -> BannerState.NoOne
                }
            }
        }

        Log.i(
            logTag,
            "Mapped new banner state: $result from surveyState: $surveyState, " +
                    "rateUsState: $rateUsState, " +
                    "bannerShownDuringPreviousSession: $bannerShownDuringPreviousSession"
        )
        return result
    }
}
