/*
 * Shared padding and scrim colour for bottom sheets.
 */
package com.jalveno.app.compose.common.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import b2.h5_2

object ModalBottomSheetDefaults {

    val sheetPadding = 16.dp

    val scrimColor: Color
        /**
         * The scrim is h5_2's colour at 32% alpha, readable only during composition.
         */
        @Composable get() = h5_2.a().i().copy(alpha = 0.32f)
}
