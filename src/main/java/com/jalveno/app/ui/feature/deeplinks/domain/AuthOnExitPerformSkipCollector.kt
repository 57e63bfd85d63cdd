/*
 * Reacts to the app event stream only for AuthOnExitPerformSkip, turning it into an anonymous
 * login followed by an onboarding skip-click event.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import kotlinx.coroutines.flow.FlowCollector

internal class AuthOnExitPerformSkipCollector(
    private val interactor: DeepLinksInteractor
) : FlowCollector<AppEvent> {

    override suspend fun emit(value: AppEvent) {
        // Any other event is dropped without side effects.
        if (value is AppEvent.AuthOnExitPerformSkip) {
            interactor.authLoginFeature.dispatch(LoginRequest.Anonym)
            interactor.appEventsFeature.post(AppEvent.Onboarding.SkipClick)
        }
    }
}
