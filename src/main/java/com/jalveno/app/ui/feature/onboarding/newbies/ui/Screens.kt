/*
 * Builds a router screen that opens a URL in an outside activity through a view intent.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen

object Screens {

    fun viewUrlScreen(walletLink: String): ActivityScreen = ActivityScreen(
        intentCreator = { createViewIntent(walletLink, it) },
    )

    /**
     * The router's context is unused; the intent carries only ACTION_VIEW and the parsed URI.
     */
    private fun createViewIntent(url: String, context: Context): Intent =
        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
}
