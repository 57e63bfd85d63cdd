/*
 * Starts app-event collection by asking four observer interactors to begin observing, always in
 * the same order: session, auth, theme, then navigation tabs.
 */
package com.jalveno.app.sdk.feature.appevents

import com.jalveno.app.sdk.api.appevents.collect.AppEventsCollectFeature
import com.jalveno.app.sdk.feature.appevents.collect.domain.AuthObserverInteractor
import com.jalveno.app.sdk.feature.appevents.collect.domain.NavigationTabsObserveInteractor
import com.jalveno.app.sdk.feature.appevents.collect.domain.SessionObserveInteractor
import com.jalveno.app.sdk.feature.appevents.collect.domain.ThemeObserveInteractor
import javax.inject.Inject

internal class AppEventsCollectFeatureImpl @Inject constructor(
    private val authObserver: AuthObserverInteractor,
    private val sessionObserver: SessionObserveInteractor,
    private val themeObserver: ThemeObserveInteractor,
    private val navigationTabsObserver: NavigationTabsObserveInteractor,
) : AppEventsCollectFeature {

    /**
     * Nothing here guards against a second call; each call invokes all four observers again.
     */
    override fun collect() {
        sessionObserver.observeEvents()
        authObserver.observeEvents()
        themeObserver.observeEvents()
        navigationTabsObserver.observeEvents()
    }
}
