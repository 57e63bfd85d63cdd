package com.jalveno.app.ui.feature.buy.flow.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import screen.ActivityScreen

object Screens {
    /**
     * Wraps the URL in an ACTION_VIEW intent without a target package, so the system picks the app
     * that handles it.
     */
    fun toScreen(url: String): ActivityScreen =
        ActivityScreen.create { context: Context ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }

            intent
        }
}
