/*
 * Entry point of the deep link feature: open() calls the interactor's observeDeepLinks and then
 * starts LoadingOperationUiManager, which shows, updates or dismisses the loading dialog from the
 * interactor's loadingFlow.
 */
package com.jalveno.app.ui.feature.deeplinks

import com.jalveno.app.ui.api.deeplinks.UiDeeplinkFeature
import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor
import com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.LoadingOperationUiManager
import javax.inject.Inject

/**
 * Implementation of UiDeeplinkFeature with injected dependencies
 */
class UiDeeplinkFeatureImpl @Inject constructor(
    private val deepLinksInteractor: DeepLinksInteractor,
    private val loadingOperationUiManager: LoadingOperationUiManager,
) : UiDeeplinkFeature {

    override fun open() {
        deepLinksInteractor.observeDeepLinks()
        loadingOperationUiManager.start()
    }

}
