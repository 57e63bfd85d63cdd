/*
 * Keys naming which toggle's error snackbar to show or dismiss.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

sealed interface ErrorTag {
    data object MovementAlertsToggle : ErrorTag
    data object TargetPriceToggle : ErrorTag
}
