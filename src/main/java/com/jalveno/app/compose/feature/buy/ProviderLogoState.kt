/*
 * Models a provider logo as Known, with a drawable and a title, or as Unknown, whose State holds
 * either text or None.
 */
package com.jalveno.app.compose.feature.buy

import androidx.annotation.DrawableRes
import com.jalveno.app.base.resources.TextResource

sealed interface ProviderLogoState {

    data class Known(
        @DrawableRes val logoResId: Int,
        val title: TextResource,
    ) : ProviderLogoState

    data class Unknown(
        val state: State,
    ) : ProviderLogoState {
        sealed interface State {
            data class Data(
                val value: TextResource,
            ) : State

            data object None : State
        }
    }
}
