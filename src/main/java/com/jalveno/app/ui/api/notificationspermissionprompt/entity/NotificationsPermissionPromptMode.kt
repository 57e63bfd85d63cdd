/*
 * Selects the prompt variant passed to getPromptScreen; exactly two values exist.
 */
package com.jalveno.app.ui.api.notificationspermissionprompt.entity

enum class NotificationsPermissionPromptMode {
    ENABLE,
    DISABLED
}
