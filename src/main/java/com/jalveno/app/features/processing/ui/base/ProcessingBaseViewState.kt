/*
 * Immutable snapshot of the base processing screen; nullable texts mean no error message or no
 * title.
 */
package com.jalveno.app.features.processing.ui.base

import com.jalveno.app.base.resources.TextResource

data class ProcessingBaseViewState(
    val isLoading: Boolean,
    val errorMessage: TextResource?,
    val processingScreen: ProcessingScreen,
    val isLoggedIn: Boolean,
    val title: TextResource?
)
