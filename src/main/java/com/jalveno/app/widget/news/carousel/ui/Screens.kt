/*
 * Creates a navigation screen that opens the system share chooser for a text link. The intent is
 * built only when the router supplies a Context at navigation time.
 */
package com.jalveno.app.widget.news.carousel.ui

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

internal object Screens {

    fun shareChooser(text: String): ActivityScreen {
        return ActivityScreen { context: Context ->
            createShareIntent(
                link = text,
                context = context
            )
        }
    }

    private fun createShareIntent(link: String, context: Context): Intent {
        return Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, link)
                // The chooser is created with a null title.
                type = "text/plain"
            },
            null
        )
    }
}
