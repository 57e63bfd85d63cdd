/*
 * Counts the user into the language addition survey at most once, logging an analytics event and
 * then setting the stored flag so later calls do nothing.
 */
package com.jalveno.app.ui.feature.languagechoice.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent

import javax.inject.Inject

class LanguageAdditionSurveyInteractor @Inject constructor(
    private val repository: LanguageAdditionSurveyRepository,
    private val appEvents: AppEventsFeature,
) {

    fun countInSurvey() {
        val isAlreadyCountedIn = repository.isCountedInSurvey()
        // Once the flag is true, repeated taps log no further events.
        if (!isAlreadyCountedIn) {
            appEvents.logEvent(AppEvent.OnCountMeInLanguageAdditionSurvey)
            repository.setCountedInSurvey(true)
        }
    }
}
