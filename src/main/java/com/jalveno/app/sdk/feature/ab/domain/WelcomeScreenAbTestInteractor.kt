/*
 * Picks the welcome screen A/B variant once per instance, saves it when generated, exposes it as a
 * StateFlow and reports it once through an analytics event. The variant is resolved synchronously
 * while the visibilityState initializer runs. A stored value wins; otherwise only a first launch
 * that passes the English check gets a random value, which is then saved, and other users get
 * Default without anything being saved. The init block then launches a coroutine that logs the
 * event only if a stored value exists and the sent flag is false, and sets the flag afterwards.
 * Nothing here updates the state after construction.
 */
package com.jalveno.app.sdk.feature.ab.domain

import android.util.Log
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.feature.ab.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class WelcomeScreenAbTestInteractor
    @Inject
    constructor(
        @LogTagName private val logTag: String,
        private val envCoroutineScope: EnvCoroutineScope,
        private val repository: WelcomeScreenAbTestRepository,
        private val appEventsFeature: AppEventsFeature,
        private val generateRandomValueInteractor: GenerateRandomValueInteractor,
        private val deviceIdFeature: DeviceIdFeature,
        private val languagesFeature: LanguagesFeature,
    ) {
        private val visibilityState = MutableStateFlow(resolveVisibility())
        private val visibilityFlow = visibilityState.asStateFlow()

        init {
            sendAbTestDataIfNeeded()
        }

        private fun resolveVisibility(): DefaultNewValue {
            // A stored value is logged and then returned through the chained also, so later
            // instances reuse the saved variant and never call the generator again.
            repository.visibility
                ?.also {
                    Log.d(
                        logTag,
                        "Welcome screen visibility has already been generated: ${it.stringValue}",
                    )
                }?.also {
                    return it
                }

            // Reads the flow's current Boolean synchronously instead of collecting it. When the
            // value is false, the user gets Default and nothing is stored.
            val isFirstLaunch =
                deviceIdFeature
                    .observeDeviceIdChanges()
                    .value

            if (!isFirstLaunch) {
                Log.d(
                    logTag,
                    "An old user detected. Not generating welcome screen variant",
                )
                return DefaultNewValue.Default
            }

            val isEnglishCurrentLangauge =
                languagesFeature.isSupported(
                    language = Language.English,
                )

            if (!isEnglishCurrentLangauge) {
                Log.d(
                    logTag,
                    "Not english value, forcing default welcome screen variant.",
                )
                return DefaultNewValue.Default
            }

            // Saving before returning makes the next construction take the stored-value path
            // above.
            val abTestValue = generateRandomValueInteractor.generate()
            Log.d(
                logTag,
                "Generated welcome screen visibility: ${abTestValue.stringValue}",
            )
            repository.visibility = abTestValue
            return abTestValue
        }

        private fun sendAbTestDataIfNeeded() {
            envCoroutineScope
                .launch {
                    // Reads storage rather than visibilityState because the Default returned to
                    // ineligible users is never saved, so null marks them. For example, an old
                    // user sees Default in the state but sends no event.
                    val visibility =
                        repository.visibility
                            ?: run {
                                Log.d(
                                    logTag,
                                    "User is not eligible for the welcome screen ab test, not sending analytics event.",
                                )
                                return@launch
                            }
                    // The flag is set only after logEvent and the info log complete, so if
                    // logEvent throws, the flag stays false and a later instance tries again.
                    if (!repository.isAnalyticsSent()) {
                        appEventsFeature
                            .logEvent(
                                event =
                                    AppEvent.OnWelcomeScreenAbStarted(
                                        abVariant =
                                            when (visibility) {
                                                DefaultNewValue.Default -> "default"
                                                DefaultNewValue.New -> "new"
                                            },
                                    ),
                            )
                        Log.i(
                            logTag,
                            "Welcome screen ab test data has been sent. Visibility: ${visibility.stringValue}",
                        )
                        repository.setAnalyticsSent(true)
                    }
                }
        }

        fun getVisibilityFlow(): StateFlow<DefaultNewValue> {
            return visibilityFlow
        }
    }
