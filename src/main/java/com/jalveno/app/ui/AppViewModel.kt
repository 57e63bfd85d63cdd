/*
 * Exposes locale and splash-animation flows for the UI to observe, and on creation starts a
 * one-shot watcher that calls dismissUpdate on the updates feature. The watcher combines the
 * splash animation state with the update state and fires once, only after the splash has finished.
 * Home navigation replaces the router's stack. Incoming deep links are logged as app events and,
 * unless they match one excluded substring, handed to the deeplink feature.
 */
package com.jalveno.app.ui

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesState
import com.valsarex.system.utils.log
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class AppViewModel @Inject constructor(
    localeSettingsFeature: LocaleSettingsFeature,
    private val splashFeature: SplashFeature,
    private val router: Router,
    private val deeplinkFeature: DeeplinkFeature,
    private val appEventsFeature: AppEventsFeature,
    private val appUpdatesFeature: AppUpdatesFeature
) : ViewModel() {

    // Skips the first emission and only passes on later changes
    val localeState = localeSettingsFeature.state.drop(1)
    val splashAnimationState = splashFeature.animationState

    init {
        observeAppUpdates()
    }

    /**
     * combine re-runs its lambda whenever either flow emits, but deeplinkFeature.isReady() is only
     * read at that moment and is not observed, so a change in it alone re-evaluates nothing. For
     * example, if the splash is Finished, no deep link is ready and an update is Available, the
     * lambda yields true. take(1) then makes dismissUpdate run at most once for this ViewModel,
     * and the collection stops when viewModelScope is cancelled.
     */
    private fun observeAppUpdates() {
        combine(
            splashFeature.animationState,
            appUpdatesFeature.state
        ) { splashState, updatesState ->
            splashState == SplashAnimationState.Finished && !deeplinkFeature.isReady()
                    && updatesState is AppUpdatesState.Available
        }.filter { it }
            .take(1)
            .onEach { appUpdatesFeature.dismissUpdate() }
            .launchIn(viewModelScope)
    }

    // The root screen, on no back stack: Back past the top flow's last screen finishes the activity instead of
    // taking the top flow away (a blank activity).
    fun navigateToHome() {
        router.newRootScreen(Screens.home())
    }

    fun onDeepLink(uri: Uri, extras: Bundle?) {
        log(this, "=== deeplink onDeepLink($uri), extras=$extras")

        // The notification-opened event is logged only for extras that pass this check, and it
        // goes before the general deep-link event.
        if (extras.isCioDelivery()) {
            appEventsFeature.logEvent(AppEvent.OnCustomerIONotificationOpened(cioDeliveryId = extras.getCioDeliveryId()))
        }

        appEventsFeature.logEvent(AppEvent.OnAppOpenedByRegularDeeplink(uri))

        // Links whose string contains this substring are still logged above but are never pushed,
        // and every other link is pushed with isKnownInstall = false.
        if (!uri.toString().contains("onelink.me")) {
            deeplinkFeature.pushDeepLink(uri, isKnownInstall = false)
        }
    }
}
