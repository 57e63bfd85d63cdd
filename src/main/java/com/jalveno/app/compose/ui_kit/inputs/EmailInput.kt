/*
 * Builds an email field on TextInput with an email keyboard and a clear button. EmailInput passes
 * the button to TextInput only while the state reports an error and the text is not empty.
 * EmailInputLeadingIcon draws that button's icon and fades its tint when isEnabled changes. Edits
 * and clear taps go back to the caller through onValueChange and onClear, since the state is not
 * changed here.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

@Composable
fun EmailInput(
    state: TextInputState,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClear: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    val activeColor = colorResource(R.color.input_icon)
    // Disabled tint is the same color at 40% opacity, so the icon dims rather than changing hue.
    val inactiveColor = activeColor.copy(alpha = 0.4f)
    // One 500 ms tween is shared, so a switch between the enabled and disabled tints fades over
    // half a second.
    val colorAnimationSpec = tween<Color>(durationMillis = 500)

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = imeAction
    )

    // The icon button is only shown while the state is flagged and the text is not empty
    val leadingContent: (@Composable () -> Unit)? = if (state.isError && state.value.stringValue.isNotEmpty()) {
        // Tapping calls onClear, and the button ignores taps while the state is disabled.
        @Composable {
            IconButton(
                onClick = onClear,
                enabled = state.isEnabled,
                content = { EmailInputLeadingIcon(state, activeColor, inactiveColor, colorAnimationSpec) }
            )
        }
    } else null

    // The slot goes in as TextInput's trailing icon; when it is null, no clear button is shown.
    TextInput(
        state = state,
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = leadingContent,
        focusRequester = focusRequester,
        onValueChange = onValueChange
    )
}

@Composable
private fun EmailInputLeadingIcon(
    state: TextInputState,
    activeColor: Color,
    inactiveColor: Color,
    colorAnimationSpec: TweenSpec<Color>
) {
    // Whenever isEnabled flips, the tint moves from its current color toward the new target
    // instead of jumping.
    val iconColor = animateColorAsState(
        targetValue = if (state.isEnabled) activeColor else inactiveColor,
        animationSpec = colorAnimationSpec
    )

    Icon(
        modifier = Modifier
            .size(24.dp),
        tint = iconColor.value,
        painter = painterResource(R.drawable.ic_clear)
    )
}
