/*
 * Provides router screens. urlScreen returns an ActivityScreen whose ACTION_VIEW intent for the
 * URL is built only when the router asks for it with a Context.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen

object Screens {
    fun urlScreen(url: String): ActivityScreen {
        return ActivityScreen { context -> createViewIntent(url, context) }
    }

    private fun createViewIntent(url: String, context: Context): Intent {
        return Intent(Intent.ACTION_VIEW).also { intent ->
            intent.data = Uri.parse(url)
        }
    }
}
