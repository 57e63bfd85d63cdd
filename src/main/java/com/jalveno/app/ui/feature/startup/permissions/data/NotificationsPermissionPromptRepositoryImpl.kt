/*
 * Persists prompt history in one shared-preferences file through PrefDelegate. It keeps a single
 * dismissal time and a comma-separated list of show times.
 */
package com.jalveno.app.ui.feature.startup.permissions.data

import android.content.Context
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class NotificationsPermissionPromptRepositoryImpl @Inject constructor(
    context: Context
) : NotificationsPermissionPromptRepository {

    /**
     * Defaults to 0, which the eligibility rules treat as never dismissed.
     */
    private var lastDismissedTimestampMsPref: Long by PrefDelegate(
        context,
        0L,
        "notifications_permission_prompt_prefs",
        "lastDismissedTimestampMs"
    )

    /**
     * Grows by one entry per recorded prompt, for example "1000,2000"; the code here never removes
     * entries.
     */
    private var showTimestampsMsRaw: String by PrefDelegate(
        context,
        "",
        "notifications_permission_prompt_prefs",
        "showTimestampsMs"
    )

    override fun getLastDismissedTimestamp(): Long = lastDismissedTimestampMsPref

    override fun setLastDismissedTimestamp(timestampMs: Long) {
        lastDismissedTimestampMsPref = timestampMs
    }

    override fun getPromptTimestamps(): List<Long> {
        val raw = showTimestampsMsRaw
        if (raw.isBlank()) return emptyList()
        // Entries that do not parse as Long are dropped instead of throwing, so "5,x,7" yields [5,
        // 7].
        return raw.split(",").mapNotNull { it.toLongOrNull() }
    }

    override fun recordPromptShown(timestampMs: Long) {
        val updated = getPromptTimestamps() + timestampMs
        showTimestampsMsRaw = updated.joinToString(separator = ",")
    }
}
