/*
 * Carries the prompt mode from the feature into the fragment's arguments and the view model. It is
 * Parcelable so it can sit in a Bundle.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui

import android.os.Parcelable
import com.jalveno.app.ui.api.notificationspermissionprompt.entity.NotificationsPermissionPromptMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationsPermissionPromptScreenParams(
    val mode: NotificationsPermissionPromptMode,
) : Parcelable
