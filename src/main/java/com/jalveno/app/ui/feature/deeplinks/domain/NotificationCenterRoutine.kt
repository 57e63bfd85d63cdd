/*
 * Navigates the settings flow router to the screen provided by the notification center feature.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

internal class NotificationCenterRoutine(private val interactor: DeepLinksInteractor) {

    suspend fun run() {
        interactor.uiSettingsFlowFeature.router.navigate(
            interactor.uiNotificationCenterFeature.getScreen()
        )
    }
}
