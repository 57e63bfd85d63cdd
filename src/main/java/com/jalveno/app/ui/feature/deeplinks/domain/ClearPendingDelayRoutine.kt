/*
 * Suspends 300 ms, then clears the permissions feature; cancelling during the wait skips the
 * clear.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import kotlinx.coroutines.delay

internal class ClearPendingDelayRoutine(private val interactor: DeepLinksInteractor) {

    suspend fun run() {
        delay(300)
        interactor.permissionsFeature.clear()
    }
}
