/*
 * Forwards every collected deep link to the interactor's handler, first posting CloseBottomSheets
 * for any link other than DeepLink.None.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkCollector(
    private val interactor: DeepLinksInteractor
) : FlowCollector<DeepLink> {

    override suspend fun emit(value: DeepLink) {
        if (value !is DeepLink.None)
            interactor.appEventsFeature.post(AppEvent.CloseBottomSheets)
        interactor.handleDeepLink(value)
    }
}
