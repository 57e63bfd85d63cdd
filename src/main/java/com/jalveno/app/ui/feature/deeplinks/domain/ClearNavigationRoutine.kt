/*
 * Clears the top flow router inside the interactor's clearNavigation wrapper, then clears its
 * pending state.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

internal class ClearNavigationRoutine(private val interactor: DeepLinksInteractor) {

    suspend fun run() {
        interactor.clearNavigation {
            interactor.uiTopFlowFeature.router.clear(null)
        }
        interactor.clearPendingState()
    }
}
