/*
 * Implements LanguagesFeature by handing the state, language selection and support checks to
 * LanguageSettingsInteractor. On construction it starts a coroutine in the environment scope that
 * collects that state. For each emitted value it logs an OnLanguageChanged app event with the
 * current language code. Because a StateFlow replays its current value to a new collector, an
 * event is also logged for the value current at start.
 */
package com.jalveno.app.sdk.feature.languages

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.feature.languages.domain.LanguageSettingsInteractor
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class LanguagesFeatureImpl @Inject constructor(
    private val settingsInteractor: LanguageSettingsInteractor,
    private val scope: EnvCoroutineScope,
    private val appEvents: AppEventsFeature,
) : LanguagesFeature {

    override val state: StateFlow<LanguagesState> = settingsInteractor.state

    /**
     * Collection starts here, so the event logging runs for as long as the environment scope
     * lives.
     */
    init {
        observeState()
    }

    override fun setLanguage(language: Language) {
        settingsInteractor.selectLanguage(language)
    }

    override fun isSupported(language: Language): Boolean {
        return settingsInteractor.canSelect(language)
    }

    private fun observeState() {
        scope.launch {
            state.collect {
                appEvents.logEvent(AppEvent.OnLanguageChanged(it.currentLanguage.languageCode))
            }
        }
    }
}
