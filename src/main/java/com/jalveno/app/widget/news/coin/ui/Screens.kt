package com.jalveno.app.widget.news.coin.ui

import android.content.Intent
import ew.a_2

internal object Screens {

    /**
     * The system chooser shows with no title, sharing the text as plain text.
     */
    fun shareAction(text: String): a_2 =
        a_2.b { context ->
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }.let { Intent.createChooser(it, null) }
        }
}
