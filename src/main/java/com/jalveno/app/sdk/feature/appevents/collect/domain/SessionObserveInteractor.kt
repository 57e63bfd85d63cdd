/*
 * Logs analytics events when the session state changes. observeEvents collects the session state
 * in the env scope. It sends OnUserAuthorized with the current user id for an authorized session
 * and OnUserUnauthorized for an unauthorized one, and ignores anonymous sessions.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class SessionObserveInteractor @Inject constructor(
    private val session: SessionFeature,
    private val authData: AuthDataFeature,
    private val envScope: EnvCoroutineScope,
    private val appEvents: AppEventsFeature
) {

    fun observeEvents() {
        envScope.launch {
            session.state.collect { event ->
                when (event) {
                    is SessionEvent.AuthorizedAnonym -> Unit
                    is SessionEvent.Authorized -> {
                        // The id comes from auth data rather than from the event; if it is null,
                        // return@collect skips only this state and collection goes on.
                        val userId = authData.getUserId()
                        if (userId == null) return@collect
                        appEvents.logEvent(AppEvent.OnUserAuthorized(userId))
                    }

                    is SessionEvent.Unauthorized -> {
                        appEvents.logEvent(AppEvent.OnUserUnauthorized)
                    }
                }
            }
        }
    }

}
