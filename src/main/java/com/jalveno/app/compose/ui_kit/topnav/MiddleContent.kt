/*
 * Describes what fills the middle of a top bar: either a styled title or composable content that
 * the caller supplies.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.jalveno.app.compose.common.text.SpannableString

sealed interface MiddleContent {

    data class Title(
        val text: SpannableString,
        val titleAlign: TextAlign? = null,
    ) : MiddleContent

    /**
     * This type is separate from the Custom icon-button function in the same package.
     */
    data class Custom(
        val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
        val content: @Composable () -> Unit,
    ) : MiddleContent
}
