/*
 * Builds a Cicerone activity screen that, when opened, starts an activity for the system's
 * view-downloads intent action.
 */
package com.jalveno.app.features.history.ui

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

internal object HistoryScreens {
    internal fun createScreen(): ActivityScreen {
        return ActivityScreen { context: Context ->
            downloadsIntent(context)
        }
    }

    private fun downloadsIntent(context: Context): Intent =
        Intent("android.intent.action.VIEW_DOWNLOADS")
}
