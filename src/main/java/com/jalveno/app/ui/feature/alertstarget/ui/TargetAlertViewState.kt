/*
 * Screen state pairing the top bar text with the content state.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

import com.jalveno.app.base.resources.TextResource

internal data class TargetAlertViewState(
    val topNavText: TextResource,
    val content: ContentViewState
)
