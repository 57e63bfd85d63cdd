/*
 * The loading state and two error states that the provider screen renders.
 */
package com.jalveno.app.ui.feature.buy.provider.ui

internal sealed interface ProviderViewState {
    object Loading : ProviderViewState

    sealed interface Error {
        data object General : ProviderViewState
        data object NoConnection : ProviderViewState
    }
}
