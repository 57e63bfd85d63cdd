/*
 * Turns the language feature's state into selectable rows and handles the screen's actions.
 * viewState maps each LanguagesState emission into a LanguageChoiceViewState and inserts a Dutch
 * row after Italian that has no language behind it. Selecting that row only opens the survey
 * dialog held in dialogState. Selecting any other row finds the language again by id and title,
 * logs a change event and asks the language feature to switch. Both survey buttons close the
 * dialog, and count-me-in also records the user once through the interactor.
 */
package com.jalveno.app.ui.feature.languagechoice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.ui.feature.languagechoice.domain.LanguageAdditionSurveyInteractor
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log

import com.jalveno.app.ui.feature.languagechoice.R
import flags.CountryFlags

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class LanguageChoiceViewModel @Inject constructor(
    private val router: FlowRouter,
    private val appEvents: AppEventsFeature,
    private val languages: LanguagesFeature,
    private val contextHolder: ActivityContextHolder,
    private val surveyInteractor: LanguageAdditionSurveyInteractor,
) : ViewModel() {

    /**
     * A row id is the language id, this separator and the name's string form, and
     * onLanguageSelected compares only the part before the first separator, so language ids must
     * not contain it.
     */
    private val separator = "__"

    /**
     * Started eagerly with the current state converted right away, so a list is available before
     * any collector subscribes.
     */
    val viewState = languages.state
        .map {
            log("=== selectedLanguage = ${it.currentLanguage.language}")
            it.toViewState()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, languages.state.value.toViewState())

    /**
     * Only the handlers below change this, and the UI reads it through dialogStateFlow.
     */
    private val dialogState = MutableStateFlow(LanguageChoiceDialogState.None)
    val dialogStateFlow: StateFlow<LanguageChoiceDialogState> = dialogState

    /**
     * Rows follow the feature's language order, and a row is checked only when its language equals
     * currentLanguage.
     */
    private fun LanguagesState.toViewState(): LanguageChoiceViewState {
        val list = mutableListOf<LanguageChoiceItemState>()
        languages.forEach {
            // The flag lookup uses the activity context held at mapping time, and an unfound code
            // falls back to the placeholder drawable.
            val logoCodeRes = CountryFlags.findFlagResId(contextHolder.activityContext, it.countryLogoCode)
            val item = LanguageChoiceItemState(
                countryLogo = logoCodeRes ?: R.drawable.flag_placeholder,
                radioButtonState = SettingsRadioButtonState(
                    it.id + separator + it.name,
                    it.name,
                    null,
                    it == currentLanguage
                )
            )
            list.add(item)

            // Dutch is listed right after Italian; choosing it opens the language addition survey
            if (it.language == Language.Italian) {
                // The Dutch row has the fixed id "nl", which onLanguageSelected checks before any
                // lookup, and it is never shown as checked.
                val nlLogoCodeRes = CountryFlags.findFlagResId(contextHolder.activityContext, "nl")
                val nlItem = LanguageChoiceItemState(
                    countryLogo = nlLogoCodeRes ?: R.drawable.flag_placeholder,
                    radioButtonState = SettingsRadioButtonState(
                        "nl",
                        "Nederlands".toTextResource(),
                        null,
                        false
                    )
                )
                list.add(nlItem)
            }
        }

        // The mutable list is copied into an immutable one, so the state handed to the UI cannot
        // change afterwards.
        return LanguageChoiceViewState(
            entries = list.toList().toImmutableList()
        )
    }

    fun goBack() {
        router.exit()
    }

    /**
     * "Count me in" counts the user in and closes the survey; onDismissLanguageAdditionSurvey
     * closes it without counting.
     */
    fun onCountMeInLanguageAdditionSurvey() {
        surveyInteractor.countInSurvey()
        dialogState.update { LanguageChoiceDialogState.None }
    }

    fun onDismissLanguageAdditionSurvey() {
        dialogState.update { LanguageChoiceDialogState.None }
    }

    fun onScreenShown() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_LANGUAGE))
    }

    fun onLanguageSelected(radioButtonState: SettingsRadioButtonState) {
        // The Dutch row has no real language, so selecting it returns here without logging an
        // event or switching language.
        if (radioButtonState.id == "nl") {
            dialogState.update { LanguageChoiceDialogState.ShowLanguageAdditionSurveyDialog }
            return
        }

        // Both the id prefix and the title must match. If no current language matches, first
        // throws NoSuchElementException.
        languages.state.value.languages.first {
            it.id == radioButtonState.id.substringBefore(separator) &&
                    it.name == radioButtonState.title
        }.apply {
            // The change event is logged before the switch is requested.
            appEvents.logEvent(AppEvent.OnSettings.ChangeLanguage(languageCode))
            languages.setLanguage(language)
        }
    }

}
