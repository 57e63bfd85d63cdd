/*
 * Drives the appearance settings screen. It turns the themes feature's choice-mode and
 * current-theme flows into a list of radio-button states, and it handles selection, back
 * navigation and screen analytics. A selection logs an event and passes the new mode to the themes
 * feature. The list changes only when the observed flows emit that mode back into uiState. Each
 * row's id is the enum constant name, which links buildUiState to changeAppearance.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.SettingsAppearance
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.ui.feature.appearancechoice.R
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AppearanceChoiceViewModel @Inject constructor(
    private val router: FlowRouter,
    private val appEventsFeature: AppEventsFeature,
    private val themesFeature: ThemesFeature,
    private val resourceReader: ResourceReader,
) : ViewModel() {

    /**
     * Recomputes the state whenever either flow emits. Eagerly starts collecting when the view
     * model is created, and the initial value is built from the flows' current values, so
     * subscribers never see an empty placeholder.
     */
    val uiState = combine(
        themesFeature.observeThemeChoiceMode(),
        themesFeature.observeCurrentTheme()
    ) { themeChoiceMode, currentTheme ->
        buildUiState(themeChoiceMode, currentTheme)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = buildUiState(
                themesFeature.observeThemeChoiceMode().value,
                themesFeature.observeCurrentTheme().value
            )
        )

    /**
     * Produces one row per ThemeChoiceMode constant, in enum order. Only the row equal to
     * themeMode is selected. For example, mode DARK gives isSelected true on the DARK row and
     * false on the others.
     */
    private fun buildUiState(themeMode: ThemeChoiceMode, currentTheme: CurrentTheme): AppearanceChoiceViewState {
        return AppearanceChoiceViewState(
            items = ThemeChoiceMode.values().map { item ->

                val description = when (item) {
                    ThemeChoiceMode.LIGHT -> resourceReader.getString(R.string.appearance_light).toTextResource()
                    ThemeChoiceMode.DARK -> resourceReader.getString(R.string.appearance_dark).toTextResource()
                    ThemeChoiceMode.FOLLOW_SYSTEM -> resourceReader.getString(R.string.appearance_follow_system).toTextResource()
                }

                // Only FOLLOW_SYSTEM carries explanatory body text; the other rows pass null.
                val body = when (item) {
                    ThemeChoiceMode.FOLLOW_SYSTEM -> resourceReader.getString(R.string.appearance_follow_system_description)
                        .toTextResource()

                    else -> null
                }

                SettingsRadioButtonState(
                    id = item.name,
                    title = description,
                    body = body,
                    isSelected = item == themeMode
                )
            }.toImmutableList()
        )
    }

    fun goBack() {
        router.exit()
    }

    fun trackScreenShow() {
        appEventsFeature.logEvent(event = AppEvent.OnScreenShow(AppEventScreen.SETTINGS_APPEARANCE))
    }

    fun changeAppearance(state: SettingsRadioButtonState) {
        // valueOf throws IllegalArgumentException for an id that is not a ThemeChoiceMode constant
        // name, so state must come from buildUiState.
        val item = ThemeChoiceMode.valueOf(state.id)
        val appearance = when (item) {
            ThemeChoiceMode.LIGHT -> SettingsAppearance.LIGHT
            ThemeChoiceMode.DARK -> SettingsAppearance.DARK
            ThemeChoiceMode.FOLLOW_SYSTEM -> SettingsAppearance.FOLLOW_SYSTEM
        }
        appEventsFeature.logEvent(AppEvent.OnSettings.ChangeAppearance(appearance))
        // uiState is not changed here; the new selection appears once the themes feature's mode
        // flow emits it.
        themesFeature.setThemeChoiceMode(item)
    }
}
