/*
 * Pairs the top navigation text with the screen's content state.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import com.jalveno.app.base.resources.TextResource

internal data class MovementAlertViewState(
    val topNavText: TextResource,

    val content: ContentViewState,
)
