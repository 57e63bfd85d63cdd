/*
 * A closed set of action-button choices: Share, None, or Custom, which carries an optional bitmap,
 * a description and a PendingIntent.
 */
package com.jalveno.app.ui.api.customtabs.entity

import android.app.PendingIntent
import android.graphics.Bitmap

sealed interface ActionButtonMode {
    object Share: ActionButtonMode
    data class Custom(val bitmap: Bitmap?, val description: String, val pendingIntent: PendingIntent): ActionButtonMode
    object None: ActionButtonMode
}
