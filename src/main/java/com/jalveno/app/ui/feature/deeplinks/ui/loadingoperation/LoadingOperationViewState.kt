package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation

import com.jalveno.app.base.resources.TextResource

/**
 * The loading dialog: a spinner, or the error of the operation with its confirm button.
 */
sealed interface LoadingOperationViewState {
    data object Loading : LoadingOperationViewState

    data class Error(
        val message: TextResource,
        val title: TextResource,
        val buttonConfirmText: TextResource,
    ) : LoadingOperationViewState
}
