/*
 * Forwards each value emitted to it to the interactor's onEvent, casting it to AppEvent first.
 */
package com.jalveno.app.sdk.feature.analytics.domain

import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import i90.h_2

internal class AppEventsCollector<T>(
    private val interactor: AppEventsToFirebaseInteractor
) : h_2<T> {
    override suspend fun emit(value: T) {
        interactor.onEvent(value as AppEvent)
    }
}
