/*
 * Reports whether the screen counts as a tablet by its width in dp, using a higher threshold in
 * landscape.
 */
package com.jalveno.app.base.presentation.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isTablet(): Boolean {
    val configuration = LocalConfiguration.current
    return when (configuration.orientation) {
        // A 700dp-wide screen is not a tablet in landscape but is one in portrait.
        Configuration.ORIENTATION_LANDSCAPE -> configuration.screenWidthDp > 840
        else -> configuration.screenWidthDp > 600
    }
}
