/*
 * Decides whether a notifications prompt may be shown, combining the live permission status from
 * PermissionsFeature with the show and dismissal history in the repository. The startup check
 * serves users who have never dismissed a prompt and whose permission can still be requested; the
 * trigger check covers later prompts and blocked permissions. Both end in the same limits: a
 * 14-day cooldown after dismissal, one prompt per local calendar day and two per rolling seven
 * days.
 */
package com.jalveno.app.ui.feature.startup.permissions.domain

import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepository
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class NotificationsPermissionPromptEligibilityInteractor @Inject constructor(
    private val repository: NotificationsPermissionPromptRepository,
    private val permissionsFeature: PermissionsFeature
) {

    fun isCurrentStatusEligible(): Boolean {
        val status = permissionsFeature.state.value.notificationsPermissionStatus
        return isStatusEligible(status)
    }

    /**
     * Returns false from the first recorded dismissal on, because hasEverPrompted then stays true.
     */
    fun shouldPromptOnStartup(nowMs: Long): Boolean {
        if (hasEverPrompted()) {
            return false
        }

        val status = permissionsFeature.state.value.notificationsPermissionStatus
        if (!isStatusEligible(status)) {
            return false
        }

        return isEligibleForPrompt(nowMs)
    }

    fun shouldPromptOnTrigger(nowMs: Long): Boolean {
        val status = permissionsFeature.state.value.notificationsPermissionStatus
        if (status == NotificationsPermissionStatus.Allowed) {
            return false
        }
        // After a dismissal, any status other than Allowed goes straight to the rate limits,
        // including NotAsked and Unknown.
        if (hasEverPrompted()) {
            return isEligibleForPrompt(nowMs)
        }
        // Statuses the startup path handles are left to it; for example, NotAsked with no
        // dismissal returns false here.
        if (isStatusEligible(status)) {
            return false
        }
        // Only NotGiven that cannot be requested on startup, or DeniedPermanently, gets past this
        // point.
        if (!isBlockedStatus(status)) {
            return false
        }
        return isEligibleForPrompt(nowMs)
    }

    private fun isStatusEligible(status: NotificationsPermissionStatus): Boolean = when (status) {
        NotificationsPermissionStatus.Allowed,
        NotificationsPermissionStatus.Unknown -> false
        NotificationsPermissionStatus.NotAsked -> true
        is NotificationsPermissionStatus.NotGiven -> status.canBeRequestedOnAppStartup
        is NotificationsPermissionStatus.DeniedPermanently -> false
    }

    private fun isEligibleForPrompt(nowMs: Long): Boolean {
        if (isInCooldown(nowMs)) {
            return false
        }
        if (hasPromptedToday(nowMs)) {
            return false
        }
        if (isWeeklyLimitReached(nowMs)) {
            return false
        }
        return true
    }

    /**
     * Calendar.getInstance uses the default time zone, so the day starts at local midnight.
     */
    private fun startOfDay(timestampMs: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = timestampMs
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    private fun hasPromptedToday(nowMs: Long): Boolean {
        val dayStart = startOfDay(nowMs)
        return repository.getPromptTimestamps().count { it >= dayStart } >= 1
    }

    private fun isWeeklyLimitReached(nowMs: Long): Boolean {
        val weekAgo = nowMs - TimeUnit.DAYS.toMillis(7)
        // This is a rolling window, not a calendar week. Shows at now-8d, now-3d and now-1h count
        // 2 and block the prompt; without the now-3d show the count is 1.
        return repository.getPromptTimestamps().count { it >= weekAgo } >= 2
    }

    private fun hasEverPrompted(): Boolean {
        return repository.getLastDismissedTimestamp() > 0
    }

    private fun isBlockedStatus(status: NotificationsPermissionStatus): Boolean = when (status) {
        is NotificationsPermissionStatus.DeniedPermanently,
        is NotificationsPermissionStatus.NotGiven -> true
        NotificationsPermissionStatus.NotAsked,
        NotificationsPermissionStatus.Allowed,
        NotificationsPermissionStatus.Unknown -> false
    }

    private fun isInCooldown(nowMs: Long): Boolean {
        // No prompt within 14 days of the last dismissal.
        val lastDismissed = repository.getLastDismissedTimestamp()
        if (lastDismissed == 0L) return false
        // Example: a dismissal 10 days ago gives 10d < 14d, so the cooldown still applies; at
        // exactly 14 days the prompt is allowed.
        return nowMs - lastDismissed < cooldownMs
    }

    companion object {
        private val cooldownMs: Long = TimeUnit.DAYS.toMillis(14)
    }
}
