/*
 * Shows a text field with a symbol counter beneath it that fades and expands in or out, plus a
 * builder for a sample state. The caller owns everything shown: the input state goes unchanged to
 * TextInput, and the counter's text and color come from symbolsCountState. No characters are
 * counted here. The only local state is a focus flag, which the focus callback updates and which,
 * together with the error color, decides whether the counter is visible.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.addStyle
import theme.AppTheme
import theme.withDefaults

/**
 * Typed text is passed to onValueChanged without changing state here, so the caller must supply a
 * new state, including a new counter text and color, for the screen to change.
 */
@Composable
public fun LimitedSymbolsTextInput(
    state: LimitedSymbolsTextInputState,
    modifier: Modifier = Modifier,
    disable: ChangeColorsOnDisable = ChangeColorsOnDisable(true),
    defaultColor: Color = colorResource(R.color.text_input_default),
    textStyle: TextStyle = AppTheme.typography.body.withDefaults(),
    labelTextStyle: TextStyle = AppTheme.typography.label.withDefaults(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(4.dp),
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: (isFocused: Boolean) -> Unit = { isFocused -> },
    onValueChanged: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both counter colors are resolved up front so the animated block only has to pick between
        // two ready values.
        val defaultSymbolsCountColor = colorResource(R.color.symbols_count_default)
        val errorSymbolsCountColor = colorResource(R.color.symbols_count_error)
        // Fade and size specs share the 500 ms duration so the counter's opacity and height change
        // in step.
        val fadeSpec = tween<Float>(500)
        val sizeSpec = tween<IntSize>(500)
        // Saved across recreation so the counter's visibility stays consistent; it starts false,
        // so the counter is hidden until focus unless the state is already in error.
        var isFocused by rememberSaveable {
            mutableStateOf(false)
        }
        // The focus wrapper below updates the local flag before forwarding to the caller, so
        // visibility follows focus even if the caller ignores the event.
        TextInput(
            state.inputState,
            Modifier.fillMaxWidth(),
            disable,
            defaultColor,
            textStyle,
            labelTextStyle,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            false,
            interactionSource = interactionSource,
            shape = shape,
            focusRequester = focusRequester,
            onFocusChanged = { isFocused = it; onFocusChanged(it) },
            onValueChange = onValueChanged,
        )
        // The symbols counter is shown while the input is focused or the limit is exceeded.
        AnimatedVisibility(
            visible = state.symbolsCountState.color == SymbolsCountColorState.Error || isFocused,
            enter = fadeIn(fadeSpec) + expandVertically(sizeSpec),
            exit = fadeOut(fadeSpec) + shrinkVertically(sizeSpec),
        ) {
            // When the color state flips, for example when the text crosses the limit, the counter
            // color animates between the two colors instead of jumping.
            val symbolsCountColor by animateColorAsState(
                when (state.symbolsCountState.color) {
                    SymbolsCountColorState.Default -> defaultSymbolsCountColor
                    SymbolsCountColorState.Error -> errorSymbolsCountColor
                }
            )
            // The counter text is shown exactly as supplied, for example "1003/1000".
            Text(
                state.symbolsCountState.text,
                Modifier.padding(top = 4.dp),
                symbolsCountColor,
                style = AppTheme.typography.caption.withDefaults(),
            )
        }
    }
}

/**
 * Builds a state already in the error color, so the counter is visible without focus.
 */
public fun createSampleState(
    extraSymbolsColor: Color
): LimitedSymbolsTextInputState {
    // The same text feeds both the styled value and its plain stringValue, keeping the two in
    // agreement.
    val text = sampleText()
    return LimitedSymbolsTextInputState(
        inputState = TextInputState(
            value = TextInputValue.SpannableValue(buildAnnotatedString {
                append(
                    text
                )
                // Calls addStyle with the substring "ays", the extra-symbols color and an
                // end-to-start search direction.
                addStyle(text, "ays", SpanStyle(color = extraSymbolsColor), SearchDirection.EndToStart)
            }, stringValue = sampleText()),
            label = "Label".toTextResource(),
            isEnabled = true,
            errorText = null,
        ),
        symbolsCountState = SymbolsCountState(
            text = "1003/1000",
            color = SymbolsCountColorState.Error
        )
    )
}

/**
 * Two near-identical paragraphs separated by a newline, long enough to span several lines in the
 * field.
 */
private fun sampleText(): String {
    return "Thank you for making coin exchange easy. I  was able to send my brother his favorite crypto for his birthday and it was a piece of cake as always! \nThank you for making coin exchange easy. I  was able to send my brother his favorite crypto for his birthday and it was a piece of cake as always"
}
