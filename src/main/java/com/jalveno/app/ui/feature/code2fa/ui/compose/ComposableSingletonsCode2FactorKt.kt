/*
 * Holds composable lambdas as fields of one object, so each is created once and reused.
 * iconContent draws a single icon. buttonContent lays out three Code2Factor screens in a row,
 * built from Code2FactorViewState.create() and mock callbacks, with the bottom nav hidden.
 * inputContent wraps buttonContent in a Surface, so it depends on buttonContent being initialised
 * first, which field order ensures.
 */
package com.jalveno.app.ui.feature.code2fa.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorCallbacks
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorViewState

object ComposableSingletonsCode2FactorKt {

    /**
     * Draws the drawable at a fixed 24dp square, tinted with the colour resource.
     */
    val iconContent: @Composable () -> Unit = {
        icon(painterResource(R.drawable.y), Modifier.size(24.dp), colorResource(R.color.I))
    }

    // Default, loading and error states side by side
    val buttonContent: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The three screens share one modifier. weight(1f) on each gives them equal thirds of
            // the Row width left after the two 16dp gaps.
            val modifier = Modifier.weight(1f)
            Code2Factor(
                modifier = modifier,
                isBottomNavVisible = false,
                state = Code2FactorViewState.create(),
                callbacks = Code2FactorCallbacks.mock(),
            )
            // The loading preview pairs the default input with the
            // loading button.
            Code2Factor(
                modifier = modifier,
                isBottomNavVisible = false,
                state = Code2FactorViewState.create().copy(actionButtonState = ButtonState.LOADING),
                callbacks = Code2FactorCallbacks.mock(),
            )
            // Error case: the codeState copy comes from a fresh create() with isError set and an
            // error text from a string resource. actionButtonState keeps its default.
            Code2Factor(
                modifier = modifier,
                isBottomNavVisible = false,
                state = Code2FactorViewState.create().copy(
                    codeState = Code2FactorViewState.create().codeState.copy(
                        isError = true,
                        errorText = R.string.a1.toTextResource(),
                    )
                ),
                callbacks = Code2FactorCallbacks.mock(),
            )
        }
    }

    /**
     * The Boolean receiver is not read, so the output is the same for true and false; the body
     * only places buttonContent in a Surface.
     */
    val inputContent: @Composable (Boolean.() -> Unit) = {
        Surface(content = buttonContent)
    }
}
