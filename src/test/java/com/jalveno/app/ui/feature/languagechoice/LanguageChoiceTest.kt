/*
 * Checks the language choice view model against an in-memory LanguagesFeature that holds English
 * and Italian. It covers the view model's entries, its selection, the events it logs and the
 * dialog state for the Dutch survey. The fake records each setLanguage call in chosen, so the
 * tests can tell a real language change from a survey opening.
 */
package com.jalveno.app.ui.feature.languagechoice

import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.ui.feature.languagechoice.di.uiLanguageChoiceFeatureModule
import com.jalveno.app.ui.feature.languagechoice.ui.LanguageChoiceDialogState
import com.jalveno.app.ui.feature.languagechoice.ui.LanguageChoiceViewModel
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Choosing the app's language, and the survey that the not-yet-offered Dutch entry opens. */
@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {

    @get:Rule val env = MarketBackendEnv()

    private val english = LanguageInfo("en", Language.English, "en", "English".toTextResource(), "gb")
    private val italian = LanguageInfo("it", Language.Italian, "it", "Italiano".toTextResource(), "it")
    /**
     * Every language passed to setLanguage, in call order.
     */
    private val chosen = mutableListOf<Language>()
    private lateinit var vm: LanguageChoiceViewModel

    @Before fun setUp() {
        val languages = object : LanguagesFeature {
            override val state = MutableStateFlow(LanguagesState(listOf(english, italian), english))
            override fun setLanguage(language: Language) {
                chosen += language
                // Swaps currentLanguage to the matching entry; first throws if the language is
                // missing from the list, so only English and Italian can be set this way.
                state.value = state.value.copy(currentLanguage = state.value.languages.first { it.language == language })
            }
            override fun isSupported(language: Language) = true
        }
        vm = env.scope(
            module {
                bind<LanguagesFeature>().toInstance(languages)
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
            },
            uiLanguageChoiceFeatureModule(),
        ).getInstance(LanguageChoiceViewModel::class.java)
    }

    /**
     * Entry ids carry a suffix after "__", so lookups compare only the part before it; first
     * throws if no entry matches.
     */
    private fun entry(id: String) = vm.viewState.value.entries.first { it.radioButtonState.id.substringBefore("__") == id }.radioButtonState

    @Test fun choosingALanguageSetsItAndMarksItChosen() {
        // There are three entries although the feature lists two, so the nl entry comes from the
        // view model itself.
        assertEquals(listOf("en", "it", "nl"), vm.viewState.value.entries.map { it.radioButtonState.id.substringBefore("__") })
        assertEquals(true, entry("en").isSelected)

        vm.onLanguageSelected(entry("it"))
        assertEquals(listOf(Language.Italian), chosen)
        assertEquals(true, AppEvent.OnSettings.ChangeLanguage("it") in env.events.logged)
        // The selection shows in viewState only after the feature's state flow changes, so it is
        // awaited rather than read once.
        env.await({ entry("it").isSelected }) { it }
        assertEquals(false, entry("en").isSelected)
    }

    @Test fun dutchOpensTheSurveyWhichCountsTheUserInOnlyOnCountMeIn() {
        vm.onLanguageSelected(entry("nl"))
        // Dutch opens the survey dialog and never calls setLanguage.
        assertEquals(LanguageChoiceDialogState.ShowLanguageAdditionSurveyDialog, vm.dialogStateFlow.value)
        assertEquals(emptyList<Language>(), chosen)

        vm.onDismissLanguageAdditionSurvey()
        assertEquals(LanguageChoiceDialogState.None, vm.dialogStateFlow.value)
        // Dismissing the survey closes the dialog and logs no count-me-in event.
        assertEquals(0, env.events.logged.count { it == AppEvent.OnCountMeInLanguageAdditionSurvey })

        // Two rounds of select and count-me-in close the dialog each time, yet the event is logged
        // only once.
        repeat(2) {
            vm.onLanguageSelected(entry("nl"))
            vm.onCountMeInLanguageAdditionSurvey()
        }
        assertEquals(LanguageChoiceDialogState.None, vm.dialogStateFlow.value)
        assertEquals(1, env.events.logged.count { it == AppEvent.OnCountMeInLanguageAdditionSurvey })
    }
}
