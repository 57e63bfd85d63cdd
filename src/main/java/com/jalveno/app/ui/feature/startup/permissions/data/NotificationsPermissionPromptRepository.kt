/*
 * Stores, in milliseconds, when the prompt was last dismissed and when each prompt was shown.
 */
package com.jalveno.app.ui.feature.startup.permissions.data

internal interface NotificationsPermissionPromptRepository {
    fun getLastDismissedTimestamp(): Long
    fun setLastDismissedTimestamp(timestampMs: Long)
    fun getPromptTimestamps(): List<Long>
    fun recordPromptShown(timestampMs: Long)
}
