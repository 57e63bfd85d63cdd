/*
 * Starts analytics syncing: init() asks the interactor to observe app events. The repository's
 * logged-events flow is fetched once, at construction, and held in eventFlow.
 */
package com.jalveno.app.sdk.feature.analytics

import com.jalveno.app.sdk.api.analytics.firebase.AnalyticsFirebaseFeature
import com.jalveno.app.sdk.feature.analytics.domain.AppEventsToFirebaseInteractor
import com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository
import javax.inject.Inject

internal class AnalyticsFirebaseFeatureImpl @Inject constructor(
    private val repository: FirebaseRepository,
    private val interactor: AppEventsToFirebaseInteractor,
) : AnalyticsFirebaseFeature {

    private val eventFlow = repository.getEventsFlow()

    private fun syncEvents() {
        interactor.observeEvents()
    }

    override fun init() {
        syncEvents()
    }

}
