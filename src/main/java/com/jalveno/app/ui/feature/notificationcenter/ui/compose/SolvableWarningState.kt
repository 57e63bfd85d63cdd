/*
 * Holds the warning text and the action label for SolvableWarning, with an empty companion for
 * extension members.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import com.jalveno.app.base.resources.TextResource

data class SolvableWarningState(
    val warningText: TextResource,
    val actionButtonText: TextResource,
) {
    companion object
}
