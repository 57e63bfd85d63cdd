/*
 * Lays out an address text field with a trailing icon button and, when a network name is present,
 * a network badge at the bottom-right. A ConstraintLayout ties the field's end to an invisible
 * anchor centered on the badge, so the field runs under half the badge. The state lambda is called
 * at each use rather than once, so the icon, its tint and the badge each read the current state.
 * Enabled state drives the icon button, a 500 ms tint fade and the badge's content alpha.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge

/**
 * Typing goes to onValueChange and taps on the trailing icon go to onClick; the default
 * focusRequester is remembered, so the same instance survives recomposition.
 */
@Composable
fun AddressInput(
    state: () -> AddressInputState,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClick: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        val (addressInput, networkBadge, networkBadgeCenter) = createRefs()

        val color = colorResource(id = R.color.i)
        // The disabled look uses 40% alpha of the same color, matching the 0.4 content alpha given
        // to the badge below.
        val disabledColor = color.copy(alpha = 0.4f)
        val colorAnimationSpec = tween<Color>(durationMillis = 500)

        TextInput(
            state = state().inputState,
            modifier = Modifier.constrainAs(addressInput) {
                // Ending at the anchor's end rather than the parent's makes the field stop at the
                // badge's horizontal center.
                end.linkTo(networkBadgeCenter.end)
                bottom.linkTo(parent.bottom)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = imeAction),
            keyboardActions = keyboardActions,
            trailingIcon = {
                val enabled = state().inputState.isEnabled
                IconButton(onClick = onClick, enabled = enabled) {
                    // Re-reads isEnabled; when it flips, the tint fades between color and
                    // disabledColor over 500 ms instead of jumping.
                    val tint by animateColorAsState(
                        targetValue = if (state().inputState.isEnabled) color else disabledColor,
                        animationSpec = colorAnimationSpec,
                    )
                    Icon(
                        painter = painterResource(R.drawable.P0),
                        modifier = Modifier.size(24.dp),
                        tint = tint,
                    )
                }
            },
            focusRequester = focusRequester,
            onValueChange = onValueChange,
        )

        // The badge is composed only for a non-null network, and `it` is the network name.
        state().network?.let {
            CompositionLocalProvider(
                LocalContentAlpha provides if (state().inputState.isEnabled) 1f else 0.4f,
            ) {
                NetworkTypeBadge(
                    name = it,
                    modifier = Modifier.constrainAs(networkBadge) {
                        end.linkTo(parent.end)
                        // The badge sits at the right edge, lifted 12 dp above the field's bottom.
                        bottom.linkTo(addressInput.bottom, margin = 12.dp)
                    },
                    primaryColor = state().primaryColorNetwork,
                    secondaryColor = state().secondaryColorNetwork,
                )
            }
        }

        // Empty anchor centered on the network badge; the input's end is linked to it.
        Spacer(
            modifier = Modifier.constrainAs(networkBadgeCenter) {
                centerHorizontallyTo(networkBadge)
            },
        )
    }
}
