package com.jalveno.app.widget.news.carousel.ui

import android.content.Context
import android.content.Intent
import ew.a_2

internal object Screens {

    fun shareChooser(text: String): a_2 {
        return a_2.a_3.b { context: Context ->
            createShareIntent(
                link = text,
                context = context
            )
        }
    }

    /**
     * The chooser gets a null title. The link goes as EXTRA_TEXT with type text/plain, so any app
     * that accepts plain text can receive it.
     */
    private fun createShareIntent(link: String, context: Context): Intent {
        return Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, link)
                type = "text/plain"
            },
            null
        )
    }
}
