/*
 * Logs the app theme as an analytics event each time the themes feature emits one, from a
 * coroutine launched in the env scope.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class ThemeObserveInteractor @Inject constructor(
    private val themes: ThemesFeature,
    private val envScope: EnvCoroutineScope,
    private val appEvents: AppEventsFeature
) {

    fun observeEvents() {
        envScope.launch {
            themes.observeCurrentTheme()
                .collect { theme ->
                    val event = when(theme) {
                        CurrentTheme.DARK -> AppEvent.OnChangeTheme("dark_mode")
                        CurrentTheme.LIGHT -> AppEvent.OnChangeTheme("light_mode")
                    }
                    appEvents.logEvent(event)
                }
        }
    }

}
