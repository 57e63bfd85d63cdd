/*
 * Builds the share screen: a plain-text ACTION_SEND intent carrying the given text, wrapped in a
 * chooser that has no title.
 */
package com.jalveno.app.widget.news.coin.ui

import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

internal object Screens {

    fun shareAction(text: String): ActivityScreen =
        ActivityScreen { context ->
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }.let { Intent.createChooser(it, null) }
        }
}
