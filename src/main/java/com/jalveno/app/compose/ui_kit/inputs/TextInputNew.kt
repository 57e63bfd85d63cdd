/*
 * Renders a themed text input that keeps its own TextFieldValue (text plus cursor) and keeps it in
 * step with the string held in a TextInputStateNew. Typing goes out through onValueChange as a
 * plain string. The caller's state comes back in, and an effect copies it into the local value
 * whenever the two differ. The border comes from decorationBoxBorder, based on the enabled, error,
 * success and focus flags. EndIcons draws a trailing row with a clear button, caller-supplied end
 * items and a progress indicator tied to state.loading, and an error caption animates in under the
 * field while state.errorText is set.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.core.IconButtonNew
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import theme.AppTheme

/**
 * Text field driven by state. Outside changes to the text are copied into the local field value,
 * while typing is reported as a plain string through onValueChange; typing the state does not take
 * is undone.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextInputNew(
    state: TextInputStateNew,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    freeFocusOnClick: Boolean = false,
    onClick: (() -> Unit)? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    endItems: ImmutableList<TextInputEndItem> = persistentListOf(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // The caller's string is read again on every recomposition and is what the local field value
    // is checked against.
    val value = state.value.stringValue
    // remember only uses the first value, so later outside changes reach the field only through
    // the effect below.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value)) }

    // Sync the field with a value changed from outside, or with a state that did not take what was
    // typed, keeping the cursor inside the new text
    LaunchedEffect(value, textFieldValue.text) {
        // Equal texts mean the state took what was typed, so the local selection is left alone.
        if (value == textFieldValue.text) return@LaunchedEffect
        // For example, an empty field that receives "abc" puts the cursor at 3. Otherwise the old
        // cursor start is clamped, so "hello" with the cursor at 5 replaced by "hi" gives a cursor
        // at 2, and any selection range collapses to one point.
        val moveCursorToEnd = textFieldValue.text.isEmpty() && value.isNotEmpty()
        // Writing textFieldValue changes one of the effect's keys, so the effect runs again and
        // stops at the equality check.
        textFieldValue = TextFieldValue(
            text = value,
            selection = TextRange(
                if (moveCursorToEnd) value.length else textFieldValue.selection.start.coerceAtMost(value.length)
            ),
        )
    }

    // Set by onFocusChanged below and only used to pick the border color.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // One color set serves the background, text color, cursor brush and the decoration box, so
    // they all follow the enabled and error flags in the same way.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = AppTheme.colors.textPrimary,
        disabledTextColor = AppTheme.colors.textSecondary,
        backgroundColor = AppTheme.colors.backgroundSecondary,
        cursorColor = AppTheme.colors.controlActive,
        errorCursorColor = AppTheme.colors.negative,
        focusedIndicatorColor = AppTheme.colors.controlActive,
        unfocusedIndicatorColor = AppTheme.colors.controlActive,
        errorIndicatorColor = AppTheme.colors.negative,
        trailingIconColor = AppTheme.colors.textPrimary,
        disabledTrailingIconColor = AppTheme.colors.textSecondary,
        focusedLabelColor = AppTheme.colors.textTertiary,
        unfocusedLabelColor = AppTheme.colors.textTertiary,
        disabledLabelColor = AppTheme.colors.textTertiary,
        errorLabelColor = AppTheme.colors.textTertiary,
    )
    val shape = RoundedCornerShape(12.dp)

    Column(modifier = modifier) {
        // The focus listener sits first in the chain, then the minimum size and background, and
        // the optional border is appended last by decorationBoxBorder.
        val borderModifier = decorationBoxBorder(
            Modifier
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                    // A focused field with a click handler acts as a button
                    if (isFocused && onClick != null) {
                        // This runs each time focus is gained, including focus requested through
                        // focusRequester.
                        onClick()
                        if (freeFocusOnClick) {
                            // Dropping focus again means the next tap gains focus anew and fires
                            // onClick once more.
                            focusManager.clearFocus()
                        }
                    }
                }
                .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = 64.dp)
                .background(colors.backgroundColor(state.enabled).value, shape),
            state,
            isFocused,
        )
        // The 0.4 alpha covers the whole row, end icons included.
        val fieldModifier = if (!state.enabled) borderModifier.then(Modifier.alpha(0.4f)) else borderModifier

        Row(
            modifier = fieldModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the presence of an error text decides the error colors of the cursor and
            // decoration box.
            val isError = state.errorText != null
            // The new value is stored locally before it is reported, so the cursor moves at once.
            // If the state then keeps a different string, the effect sees the mismatch and writes
            // the state's text back. The decoration box is told the state's string, is not
            // single-line, has no leading icon, and gets zero padding because the padding sits on
            // this field's modifier.
            BasicTextField(
                value = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    onValueChange(textFieldValue.text)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 14.dp)
                    .focusRequester(focusRequester),
                enabled = state.enabled,
                textStyle = AppTheme.typography.body.copy(color = colors.textColor(state.enabled).value),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(colors.cursorColor(isError).value),
                decorationBox = { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        state.value.stringValue,
                        innerTextField,
                        state.enabled,
                        false,
                        visualTransformation,
                        interactionSource,
                        isError,
                        { Text(text = asString(state.label)) },
                        state.placeholder?.let { placeholder -> { Text(text = asString(placeholder)) } },
                        null,
                        colors = colors,
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                    )
                },
            )

            // The clear button exists only while the state text is non-empty. Clearing goes
            // through onValueChange, so the field empties only once the state does.
            val onClear: (() -> Unit)? = if (state.value.stringValue.isEmpty()) null else ({ onValueChange("") })
            // The loading flag is what drives the progress indicator.
            EndIcons(
                onClick = onClear,
                visible = state.loading,
                items = endItems,
            )
        }

        // Fade and size changes share the same 500 ms duration, so the caption fades and resizes
        // together.
        val fadeSpec = tween<Float>(durationMillis = 500)
        val sizeSpec = tween<IntSize>(durationMillis = 500)
        AnimatedVisibility(
            visible = state.errorText != null,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn(fadeSpec) + expandVertically(sizeSpec),
            exit = fadeOut(fadeSpec) + shrinkVertically(sizeSpec),
        ) {
            // The let reads the text again, since errorText is nullable.
            state.errorText?.let { errorText ->
                Column(modifier = Modifier.padding(horizontal = 2.dp)) {
                    sizedSpacer(height = 10.dp)
                    Text(
                        text = asString(errorText),
                        color = AppTheme.colors.textNegative,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}

/**
 * Returns the given modifier with a 1 dp border whose 12 dp corners match the background shape.
 * Error wins over success, and success wins over focus.
 */
@Composable
private fun decorationBoxBorder(
    modifier: Modifier,
    state: TextInputStateNew,
    focused: Boolean
): Modifier {
    val stroke = 1.dp
    val cornerRadius = 12.dp
    // A disabled field gets no border, whatever its error or success flags.
    if (!state.enabled) return modifier
    // Error shows the negative color, while both success and focus show the accent color.
    val borderColor = when {
        state.errorText != null -> AppTheme.colors.negative
        state.success -> AppTheme.colors.accent
        focused -> AppTheme.colors.accent
        else -> return modifier
    }
    return modifier.border(stroke, borderColor, RoundedCornerShape(cornerRadius))
}

@Composable
private fun EndIcons(
    onClick: (() -> Unit)?,
    visible: Boolean,
    items: ImmutableList<TextInputEndItem>,
) {
    // Follows visible but lags behind it when loading ends, so the indicator's exit starts late.
    val anim = remember { mutableStateOf(false) }
    // Shows at once, hides after a short delay
    LaunchedEffect(visible) {
        // A change of visible cancels a pending delay, so loading that restarts within 500 ms
        // keeps the indicator shown without a flicker.
        if (visible) anim.value = true else {
            delay(500)
            anim.value = false
        }
    }

    // Skips the row entirely when there is nothing to show: no clear button, no items, not loading
    // and the hide delay over.
    if (onClick == null && items.isEmpty() && !visible && !anim.value) return

    Row(
        modifier = Modifier.padding(start = 12.dp, end = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // "clear" X
        onClick?.let {
            IconButtonNew(
                icon = R.drawable.x,
                padding = 28.dp,
                modifier = Modifier.background(AppTheme.colors.backgroundSecondary),
                iconSize = 18.dp,
                tint = AppTheme.colors.textSecondary,
                onClick = it,
            )
        }
        // The spacer is added whenever the row is shown, even without a clear button.
        sizedSpacer(width = 5.dp)
        // Items are drawn in list order, between the clear button and the progress indicator.
        items.forEach { item ->
            when (item) {
                is TextInputEndItem.IconButton -> {
                    // A null item color falls back to the primary text color.
                    IconButtonNew(
                        icon = item.resId,
                        padding = 34.dp,
                        iconSize = item.size,
                        tint = item.color ?: AppTheme.colors.textPrimary,
                        onClick = item.onClick,
                    )
                }
                is TextInputEndItem.TextButton -> {
                    // A disabled text item is passed as ButtonState.DISABLED and keeps its place
                    // in the row.
                    ContentButtonCustom(
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp),
                        modifier = Modifier.padding(horizontal = 5.dp),
                        state = if (item.enabled) ButtonState.IDLE else ButtonState.DISABLED,
                        backgroundColor = AppTheme.colors.backgroundSecondary,
                        cornerRadius = 14.dp,
                        onClick = item.onClick,
                    ) {
                        Text(
                            text = asString(item.text),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.button,
                        )
                    }
                }
            }
        }
        // Since this is driven by anim, the indicator starts hiding 500 ms after loading ends and
        // slides toward the start edge.
        AnimatedVisibility(
            visible = anim.value,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start),
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(horizontal = 5.dp).size(18.dp),
                color = MaterialTheme.colors.primary,
                strokeWidth = 2.dp,
            )
        }
    }
}
