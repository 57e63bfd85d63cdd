/*
 * Gets the system Vibrator from the current Context once and reuses it across recompositions.
 */
package com.jalveno.app.base.presentation.compose

import android.content.Context
import android.os.Vibrator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberVibrator(): Vibrator {
    val context = LocalContext.current

    return remember {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}
