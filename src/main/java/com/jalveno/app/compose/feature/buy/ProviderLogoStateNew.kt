/*
 * Models the provider header: either a known provider with a logo drawable and title, or an
 * unknown one whose title is present (Data) or absent (None).
 */
package com.jalveno.app.compose.feature.buy

import androidx.annotation.DrawableRes

import com.jalveno.app.base.resources.TextResource

sealed interface ProviderLogoStateNew {
    data class Known(
        @DrawableRes val logoResId: Int,
        val title: TextResource
    ): ProviderLogoStateNew
    data class Unknown(
        val state: State
    ) : ProviderLogoStateNew {
        sealed interface State {
            data class Data(
                val value: TextResource
            ): State

            data object None: State
        }
    }
}
