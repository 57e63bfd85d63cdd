/*
 * Models what the banner renders: either None or a Data holding a button type and a loading flag,
 * with create building a Data from defaults.
 */
package com.jalveno.app.widget.safepal.banner.ui

sealed interface SafepalBannerViewState {
    data object None : SafepalBannerViewState
    data class Data(
        val type: Type,
        val isButtonLoading: Boolean
    ) : SafepalBannerViewState {
        enum class Type {
            JOIN_THE_DRAW,
            SWAP_CRYPTO
        }
    }

    companion object {
        /**
         * The defaults give a join-the-draw banner whose button is not loading; isLoading is
         * stored as isButtonLoading.
         */
        fun create(
            type: Data.Type = Data.Type.JOIN_THE_DRAW,
            isLoading: Boolean = false,
        ): Data {
            return Data(
                type = type,
                isButtonLoading = isLoading
            )
        }
    }
}
