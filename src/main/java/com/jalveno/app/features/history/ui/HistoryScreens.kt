package com.jalveno.app.features.history.ui

import android.content.Context
import android.content.Intent
import ew.a_2

internal object HistoryScreens {
    internal fun createScreen(): a_2 {
        return a_2.b { context: Context ->
            downloadsIntent(context)
        }
    }

    /**
     * Implicit intent with no target package; the system picks which app shows downloads.
     */
    private fun downloadsIntent(context: Context): Intent =
        Intent("android.intent.action.VIEW_DOWNLOADS")
}
