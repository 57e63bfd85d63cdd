/*
 * Exposes one factory that passes b a lambda building an ACTION_VIEW intent for a parsed URL
 * string.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui

import android.content.Intent
import android.net.Uri

object Screens {
    fun OpenDefaultBrowser(url: String) = ra.a_2.a_3.b {
        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
    }
}
