/*
 * Holds a private composable lambda that draws the search field inside a Material Surface, with
 * fixed sample text and empty callbacks.
 */
package com.jalveno.app.ui.feature.explore.coins.ui.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview content for the search field.
private val statefulPreview: @Composable (Boolean) -> Unit = {
    Surface {
        SearchWithLoadingProgress(text = "Test", hint = "Placeholder", onTextChanged = {}, onActionBtnClicked = {})
    }
}
