/*
 * Builds a router activity screen whose intent opens the given URL with ACTION_VIEW, so the system
 * chooses which installed app handles it.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.github.terrakok.cicerone.androidx.ActivityScreen

object Screens {
    fun toScreen(url: String): ActivityScreen =
        ActivityScreen { context: Context ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }

            intent
        }
}
