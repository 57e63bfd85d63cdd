/*
 * Wraps a URL in a Cicerone ActivityScreen whose intent is ACTION_VIEW with the parsed URI as its
 * data.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

import com.github.terrakok.cicerone.androidx.ActivityScreen

import android.content.Context
import android.content.Intent
import android.net.Uri

internal object Screens {

    fun buildUrlScreen(url: String): ActivityScreen = ActivityScreen { context ->
        createViewIntent(url, context)
    }

    private fun createViewIntent(url: String, context: Context) =
        Intent(Intent.ACTION_VIEW).also {
            // No package or component is set, so the system chooses which app handles the URI.
            it.data = Uri.parse(url)
        }
}
