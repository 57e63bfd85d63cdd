/*
 * Wraps TextInput as a password field. A saved visibility flag decides whether the text is masked,
 * and a trailing IconButton flips that flag. The state's isEnabled drives both the button's
 * enabled flag and an icon tint that animates between full and 40% alpha. Text changes, focus and
 * keyboard actions pass straight through to TextInput.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon

@Composable
fun PasswordInput(
    state: TextInputState,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    onValueChange: (String) -> Unit,
) {
    // rememberSaveable keeps the flag across recomposition and configuration changes such as
    // rotation, so revealed text stays revealed; it starts false, so the field opens masked.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    val colorVisibilityIcon = colorResource(id = R.color.i)
    // Same color at 0.4 alpha, so an opaque tint becomes 40% opaque and only opacity changes when
    // the field is disabled.
    val disabledColorVisibilityIcon = colorVisibilityIcon.copy(alpha = 0.4f)

    // One 500 ms tween shared by the tint animation; it is typed Color because animateColorAsState
    // needs a Color spec.
    val animationSpec = tween<Color>(durationMillis = 500)

    TextInput(
        state = state,
        modifier = modifier,
        // Masks the input unless the user toggled visibility on
        visualTransformation = if (passwordVisible) {
            VisualTransformation.None
        } else {
            // Masks each character for display only; the value handed to onValueChange stays plain
            // text.
            PasswordVisualTransformation()
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = imeAction,
        ),
        keyboardActions = keyboardActions,
        trailingIcon = {
            IconButton(
                onClick = {
                    passwordVisible = passwordVisible.not()
                },
                enabled = state.isEnabled,
            ) {
                // Target follows state.isEnabled, so an enable switch fades the tint over 500 ms
                // instead of jumping.
                val color by animateColorAsState(
                    targetValue = if (state.isEnabled) {
                        colorVisibilityIcon
                    } else {
                        disabledColorVisibilityIcon
                    },
                    animationSpec = animationSpec,
                )
                // Icon choice reads the same flag as the masking, so one tap swaps both in the
                // same recomposition; both icons draw at 24 dp with the animated tint.
                if (passwordVisible) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(id = R.drawable.J),
                        tint = color,
                    )
                } else {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(id = R.drawable.I),
                        tint = color,
                    )
                }
            }
        },
        focusRequester = focusRequester,
        onValueChange = onValueChange,
    )
}
