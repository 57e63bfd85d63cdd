/*
 * Immutable UI state holding the screen type and login flag; the app-link flag defaults to false.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.ui

data class JoinNowViewState(
    val type: JoinNowScreenParams.Type,
    val isLoggedIn: Boolean,
    val openFromNotExistingAppLink: Boolean = false,
) {
    companion object
}
