/*
 * States that drive the loading dialog: None dismisses it, Loading shows it with the given
 * cancelability, and Error shows it cancelable along with title, message and button texts.
 */
package com.jalveno.app.ui.feature.deeplinks.domain.entity

import com.jalveno.app.base.resources.TextResource

sealed interface LoadingOperationState {
    object None : LoadingOperationState

    data class Loading(
        val isCancelable: Boolean,
    ) : LoadingOperationState

    data class Error(
        val message: TextResource,
        val title: TextResource,
        val buttonConfirmText: TextResource,
    ) : LoadingOperationState
}
