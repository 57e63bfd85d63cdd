/*
 * Renders an amount input with a rounded border, an optional label, optional trailing content, an
 * animated info line inside the border and an animated error line below it. The public composable
 * chooses one of two BasicTextField setups from the runtime type of state.value. The spannable
 * branch keeps its own TextFieldValue so that selection survives recomposition. The string branch
 * rebuilds its value with the cursor at the end and filters typed text into a decimal number. A
 * saveable flag written on focus changes sets the border color target and drives the refocus after
 * the string field is recreated. Layout results from both fields go through onSelectionChanged,
 * and edits reach onValueChanged only through onSpannableValueChanged or filterDecimalInput.
 */
package com.jalveno.app.widget.exchangeamount.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalveno.app.base.presentation.compose.rememberPrevious
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.inputs.ChangeColorsOnDisable
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import kotlinx.coroutines.delay
import theme.AppTheme

/**
 * Draws the field from state and reports changes through callbacks. Its only local UI state is the
 * focus flag, the spannable TextFieldValue, the last text and the line counts, so the caller must
 * feed each onValueChanged result back into state before the shown text changes. isFocused is used
 * only as a key that recreates the string-branch field. onInfoClicked is reached only from the
 * info line, and only while state.isError is true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExchangeTextInput(
    isFocused: Boolean,
    state: TextInputState,
    modifier: Modifier = Modifier,
    disable: ChangeColorsOnDisable = ChangeColorsOnDisable(true),
    labelColor: Color = AppTheme.colors.textSecondary,
    textStyle: TextStyle = AppTheme.typography.headline,
    labelStyle: TextStyle = AppTheme.typography.label,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    isSingleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    highlightErrorWhenDisabled: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(4.dp),
    trailingContent: (@Composable () -> Unit)? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: (Boolean) -> Unit = {},
    onCursorChanged: (
        previousPosition: Int,
        currentPosition: Int,
    ) -> Unit = { _, _ -> },
    onValueChanged: (String) -> Unit,
    onInfoClicked: (String) -> Unit,
) {
    val defaultBorderColor = AppTheme.colors.strokePrimary
    // Each disable flag chooses between the theme color and the same color at 40% alpha. For
    // example, disable.text set to true gives textPrimary at alpha 0.4 for disabled text, while
    // false keeps it opaque, so a disabled field's text looks like an enabled one.
    val disabledBorderColor = if (disable.background) {
        AppTheme.colors.strokePrimary.copy(alpha = 0.4f)
    } else {
        AppTheme.colors.strokePrimary
    }
    val disabledLabelColor = if (disable.label) labelColor.copy(alpha = 0.4f) else labelColor
    val disabledTextColor = if (disable.text) {
        AppTheme.colors.textPrimary.copy(alpha = 0.4f)
    } else {
        AppTheme.colors.textPrimary
    }
    val disabledTrailingIconColor = if (disable.trailingIcon) {
        AppTheme.colors.textPrimary.copy(alpha = 0.4f)
    } else {
        AppTheme.colors.textPrimary
    }
    // The info line turns negative while in error, which is the same condition that makes it
    // clickable in DecorationContent.
    val additionalInfoColor = if (state.isError) {
        AppTheme.colors.textNegative
    } else {
        AppTheme.colors.textSecondary
    }
    // One 500 ms duration is shared by the border color change and by every show and hide
    // animation below.
    val colorAnimationSpec = tween<Color>(durationMillis = 500)
    val fadeAnimationSpec = tween<Float>(durationMillis = 500)
    val sizeAnimationSpec = tween<IntSize>(durationMillis = 500)
    // Saved across recreation by rememberSaveable. It holds the last focus state reported by the
    // field's onFocusChanged and stays false until the first report.
    val isMaxValueAnimating = rememberSaveable { createFalseState() }
    // Branches are checked in order, and three of the four return the default color. The faded
    // disabled border therefore appears only when the field is disabled, the flag is false, and
    // the error highlight case does not apply. Example: disabled, flag false, isError true and
    // highlightErrorWhenDisabled false gives disabledBorderColor.
    val borderColorTarget = when {
        highlightErrorWhenDisabled && state.isError -> defaultBorderColor
        readBoolean(isMaxValueAnimating) -> defaultBorderColor
        state.isEnabled -> defaultBorderColor
        else -> disabledBorderColor
    }
    // The animated value is used for both the border stroke and the background color below, so
    // both fade together when the target changes.
    val animatedBorderColor = animateColorAsState(
        targetValue = borderColorTarget,
        animationSpec = colorAnimationSpec,
    )
    val borderColor = readColor(animatedBorderColor)
    // All indicator colors are the default stroke, so indicatorLine below draws the same color
    // whether the field is focused, unfocused or in error.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = AppTheme.colors.textPrimary,
        disabledTextColor = disabledTextColor,
        backgroundColor = borderColor,
        cursorColor = AppTheme.colors.accent,
        errorCursorColor = AppTheme.colors.accent,
        focusedIndicatorColor = defaultBorderColor,
        unfocusedIndicatorColor = defaultBorderColor,
        errorIndicatorColor = defaultBorderColor,
        trailingIconColor = AppTheme.colors.textPrimary,
        disabledTrailingIconColor = disabledTrailingIconColor,
        focusedLabelColor = labelColor,
        unfocusedLabelColor = labelColor,
        disabledLabelColor = disabledLabelColor,
        errorLabelColor = labelColor,
    )
    // An explicit color in textStyle wins. Only Color.Unspecified falls back to the enabled or
    // disabled text color from colors.
    val textColor = textStyle.color.takeOrElse {
        colors.textColor(state.isEnabled).value
    }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // Either info form counts. This flag drives the info line's visibility and drops the field's
    // bottom padding to zero, so the info text, which has its own 14 dp bottom padding, sits right
    // under the input.
    val hasAdditionalInfo =
        state.value.additionalInfoStringValue != null || state.value.additionalInfoSpannableString != null

    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
    ) {
        // Clip, background, border and indicator all use the same shape, so the fill and outline
        // follow the rounded corners.
        Column(
            modifier = with(TextFieldDefaults) {
                Modifier
                    .clip(shape)
                    .onFocusChanged { focusState ->
                        writeBoolean(isMaxValueAnimating, focusState.isFocused)
                        onFocusChanged(focusState.isFocused)
                    }
                    .background(colors.backgroundColor(state.isEnabled).value, shape)
                    .let {
                        // With a label, the box is at least 64 dp high, which leaves room for both
                        // label and text. Without a label, the box wraps the field.
                        if (state.label != null) {
                            it.then(
                                Modifier.defaultMinSize(
                                    minWidth = TextFieldDefaults.MinWidth,
                                    minHeight = 64.dp,
                                )
                            )
                        } else {
                            it
                        }
                    }
                    .indicatorLine(
                        enabled = state.isEnabled,
                        isError = state.isError,
                        interactionSource = interactionSource,
                        colors = colors,
                    )
                    .border(width = 1.dp, brush = SolidColor(borderColor), shape = shape)
            },
            horizontalAlignment = horizontalAlignment,
        ) {
            // Consumes horizontal scroll deltas so the row itself never scrolls sideways.
            val noHorizontalScroll = remember {
                // In nested scrolling, the parent sees onPreScroll before the child. Taking all of
                // available.x there leaves the inner text field no horizontal delta. The y part is
                // always returned as 0, so vertical scrolling passes through untouched. remember
                // keeps one connection instance across recompositions.
                object : NestedScrollConnection {
                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source: NestedScrollSource,
                    ): Offset {
                        if (available.x == 0f) {
                            return Offset.Zero
                        }
                        return Offset(x = available.x, y = 0f)
                    }

                    /**
                     * Uses the same rule as onPostScroll. For example, available (8, 5) returns
                     * (8, 0), and (0, 5) returns Offset.Zero.
                     */
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        if (available.x == 0f) {
                            return Offset.Zero
                        }
                        return Offset(x = available.x, y = 0f)
                    }
                }
            }
            Row(
                modifier = Modifier.nestedScroll(noHorizontalScroll),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The branch is picked from the runtime type of state.value. Switching the type
                // swaps in a different field with its own remembered state.
                when (val inputValue = state.value) {
                    is TextInputValue.SpannableValue -> {
                        // Remembered once for this branch, so later recompositions keep the user's
                        // selection and IME composition while the text is taken from inputValue
                        // below.
                        val textFieldValueState = remember {
                            mutableStateOf(TextFieldValue(annotatedString = inputValue.value))
                        }
                        // Text always comes from state, while selection and composition come from
                        // the local state. If the caller reformats the text, the cursor index is
                        // kept, and TextFieldValue clamps it to the new text length.
                        val textFieldValue =
                            readTextValue(textFieldValueState).copy(annotatedString = inputValue.value)
                        // SideEffect runs after a successful composition and writes back only when
                        // selection or composition differ, so the stored value catches up with the
                        // value just drawn.
                        SideEffect {
                            syncTextValue(textFieldValue, textFieldValueState)
                        }
                        // Keyed on the state's string, so it resets whenever the caller supplies
                        // new text. onSpannableValueChanged compares against it to tell text edits
                        // from cursor-only moves.
                        val lastText = remember(inputValue.stringValue) {
                            mutableStateOf(inputValue.stringValue)
                        }
                        // Starts as null, so the first layout only records the line count and does
                        // not call onCursorChanged.
                        val lineCount = remember { mutableStateOf<Int?>(null) }
                        // This field has 14 dp top padding, while the string branch has none. The
                        // end padding shrinks from 12 dp to 4 dp when trailing content follows.
                        BasicTextField(
                            value = textFieldValue,
                            onValueChange = { newValue ->
                                onSpannableValueChanged(onValueChanged, textFieldValueState, lastText, newValue)
                            },
                            modifier = Modifier
                                .padding(
                                    start = 12.dp,
                                    top = 14.dp,
                                    end = if (trailingContent == null) 12.dp else 4.dp,
                                    bottom = if (hasAdditionalInfo) 0.dp else 14.dp,
                                )
                                .focusRequester(focusRequester),
                            enabled = state.isEnabled,
                            readOnly = false,
                            textStyle = mergedTextStyle,
                            keyboardOptions = keyboardOptions,
                            keyboardActions = keyboardActions,
                            singleLine = isSingleLine,
                            maxLines = maxLines,
                            visualTransformation = visualTransformation,
                            onTextLayout = { layoutResult ->
                                onSelectionChanged(onCursorChanged, lineCount, layoutResult)
                            },
                            interactionSource = interactionSource,
                            cursorBrush = SolidColor(colors.cursorColor(state.isError).value),
                            decorationBox = { innerTextField ->
                                SpannableTextField(
                                    value = inputValue,
                                    state = state,
                                    isSingleLine = isSingleLine,
                                    visualTransformation = visualTransformation,
                                    interactionSource = interactionSource,
                                    colors = colors,
                                    labelStyle = labelStyle,
                                    innerTextField = innerTextField,
                                )
                            },
                        )
                    }

                    is TextInputValue.StringValue -> {
                        // A counter separate from the spannable branch's, with the same null
                        // start.
                        val lineCount = remember { mutableStateOf<Int?>(null) }
                        val text = inputValue.stringValue
                        // Rebuilt on every composition with the cursor after the last character,
                        // for example TextRange(4) for "12.5". A cursor move the user makes is
                        // therefore not kept once the field recomposes.
                        val textFieldValue = TextFieldValue(text = text, selection = TextRange(text.length))
                        // Focus is requested only when the saved flag shows the field had focus,
                        // after a 5 ms delay. LaunchedEffect(Unit) starts once per recreation and
                        // does not restart on recompositions within the same key.
                        key(isFocused) {
                            // The field is recreated when the key changes, so focus is requested again.
                            if (readBoolean(isMaxValueAnimating)) {
                                LaunchedEffect(Unit) {
                                    delay(5)
                                    focusRequester.requestFocus()
                                }
                            }
                            // Modifier order matters here: 12 dp start padding plus the end and
                            // bottom padding come first, then intrinsic minimum height, then
                            // another 4 dp start padding, then intrinsic minimum width. As a
                            // result, the field is as wide as its text instead of filling the row.
                            BasicTextField(
                                value = textFieldValue,
                                onValueChange = { newValue -> filterDecimalInput(onValueChanged, newValue) },
                                modifier = Modifier
                                    .padding(
                                        start = 12.dp,
                                        end = if (trailingContent != null) 4.dp else 12.dp,
                                        bottom = if (hasAdditionalInfo) 0.dp else 14.dp,
                                    )
                                    .height(IntrinsicSize.Min)
                                    .padding(start = 4.dp)
                                    .width(IntrinsicSize.Min)
                                    .focusRequester(focusRequester),
                                enabled = state.isEnabled,
                                readOnly = false,
                                textStyle = mergedTextStyle.copy(textIndent = TextIndent(firstLine = 3.sp)),
                                keyboardOptions = keyboardOptions,
                                keyboardActions = keyboardActions,
                                singleLine = isSingleLine,
                                maxLines = maxLines,
                                visualTransformation = visualTransformation,
                                onTextLayout = { layoutResult ->
                                    onSelectionChanged(onCursorChanged, lineCount, layoutResult)
                                },
                                interactionSource = interactionSource,
                                cursorBrush = SolidColor(colors.cursorColor(state.isError).value),
                                decorationBox = { innerTextField ->
                                    StringValueInput(
                                        value = inputValue,
                                        state = state,
                                        isSingleLine = isSingleLine,
                                        visualTransformation = visualTransformation,
                                        interactionSource = interactionSource,
                                        colors = colors,
                                        labelStyle = labelStyle,
                                        innerTextField = innerTextField,
                                    )
                                },
                            )
                        }
                    }
                }
                // The trailing slot gets its content color and alpha from colors, so content that
                // reads LocalContentColor or LocalContentAlpha follows the enabled and error
                // state.
                if (trailingContent != null) {
                    val trailingIconColor = colors.trailingIconColor(state.isEnabled, state.isError).value
                    CompositionLocalProvider(
                        LocalContentColor provides trailingIconColor,
                        LocalContentAlpha provides trailingIconColor.alpha,
                    ) {
                        InvokeContent(trailingContent)
                    }
                }
            }
            // Placed inside the bordered column, so showing or hiding the info line grows or
            // shrinks the bordered box.
            AnimatedVisibility(
                visible = hasAdditionalInfo,
                enter = fadeIn(animationSpec = fadeAnimationSpec) +
                    expandVertically(animationSpec = sizeAnimationSpec),
                exit = fadeOut(animationSpec = fadeAnimationSpec) +
                    shrinkVertically(animationSpec = sizeAnimationSpec),
            ) {
                DecorationContent(
                    state = state,
                    onClick = onInfoClicked,
                    color = additionalInfoColor,
                )
            }
        }
        // Placed outside the border, so the error text appears below the field. On exit, it
        // collapses toward its top edge.
        AnimatedVisibility(
            visible = state.errorText != null,
            enter = fadeIn(animationSpec = fadeAnimationSpec) +
                expandVertically(animationSpec = sizeAnimationSpec),
            exit = fadeOut(animationSpec = fadeAnimationSpec) +
                shrinkVertically(animationSpec = sizeAnimationSpec, shrinkTowards = Alignment.Top),
        ) {
            SuffixText(state = state)
        }
    }
}

/**
 * Initial value for the saveable flag. False means no focus has been reported yet.
 */
private fun createFalseState(): MutableState<Boolean> = mutableStateOf(false)

private fun readBoolean(state: MutableState<Boolean>): Boolean = state.value

private fun writeBoolean(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readColor(state: State<Color>): Color = state.value

private fun readString(state: MutableState<String>): String = state.value

private fun writeString(state: MutableState<String>, value: String) { state.value = value }

/**
 * Used only for the line-count state in onSelectionChanged.
 */
private fun readCursor(state: MutableState<Int?>): Int? = state.value

private fun writeCursor(state: MutableState<Int?>, value: Int?) { state.value = value }

private fun readTextValue(state: MutableState<androidx.compose.ui.text.input.TextFieldValue>): androidx.compose.ui.text.input.TextFieldValue {
    return state.value
}

private fun writeTextValue(
    state: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    value: androidx.compose.ui.text.input.TextFieldValue,
) {
    state.value = value
}

/**
 * Writes only when selection or composition changed. A difference in text alone causes no write,
 * because the text is always replaced from state.
 */
private fun syncTextValue(
    value: androidx.compose.ui.text.input.TextFieldValue,
    state: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) {
    if (value.selection != readTextValue(state).selection || value.composition != readTextValue(state).composition) {
        writeTextValue(state, value)
    }
}

/**
 * Always stores the new value, so cursor and composition follow the user, but reports text only
 * when it differs from lastText. Example: moving the cursor in "100" stores the new selection and
 * skips onValueChanged, while typing to get "1005" reports it once.
 */
private fun onSpannableValueChanged(
    onValueChanged: (String) -> Unit,
    textFieldValue: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    lastText: MutableState<String>,
    value: androidx.compose.ui.text.input.TextFieldValue,
) {
    writeTextValue(textFieldValue, value)
    // lastText must be read before the write on the next line, or every call would compare the
    // text with itself.
    val isSameText = readString(lastText) == value.text
    writeString(lastText, value.text)
    if (!isSameText) {
        onValueChanged(value.text)
    }
}

// Keeps digits and the first decimal point; a leading zero followed by a digit becomes "0.".
private fun filterDecimalInput(
    onValueChanged: (String) -> Unit,
    value: androidx.compose.ui.text.input.TextFieldValue,
) {
    // Empty text passes through as an empty string. The callback runs on every field change,
    // including cursor moves and edits that filtering undoes.
    val raw = value.text
    // indexOf returns the first '.' or -1 when there is none, and only the character at that index
    // is kept. For example, "1.2.3a" has its point at index 1 and filters to "1.23".
    val decimalPointIndex = raw.indexOf('.')
    val filtered = buildString {
        raw.forEachIndexed { index, char ->
            if (char.isDigit() || (char == '.' && decimalPointIndex == index)) {
                append(char)
            }
        }
    }
    // The leading-zero test reads raw, not filtered. replace turns every "0" into "0.", and
    // filterIndexed then keeps the '.' at index 1 and drops every other point. So "007" becomes
    // "0.0.7" and then "0.07", and "05.3" becomes "0.5.3" and then "0.53". "0" or "0." is left
    // alone.
    val normalized =
        if (raw.getOrNull(0) == '0' && raw.getOrNull(1)?.isDigit() == true) {
            filtered.replace("0", "0.").filterIndexed { index, char -> index == 1 || char != '.' }
        } else {
            filtered
        }
    onValueChanged(normalized)
}

/**
 * Tracks line count, not cursor position. Each layout stores selection.lineCount and calls
 * onCursorChanged(previous, current) only when a stored count exists and differs from the new one.
 * Example: layouts with 1, 1 and 2 lines give one call, with (1, 2).
 */
private fun onSelectionChanged(
    onCursorChanged: (Int, Int) -> Unit,
    cursor: MutableState<Int?>,
    selection: TextLayoutResult,
) {
    val previousCursor = readCursor(cursor)
    val cursorChanged = previousCursor == null || previousCursor != selection.lineCount
    writeCursor(cursor, selection.lineCount)
    if (previousCursor != null && cursorChanged) {
        onCursorChanged(previousCursor, selection.lineCount)
    }
}

/**
 * Renders a TextResource resolved by asString in the given style. It is used as the spannable
 * branch's label.
 */
@Composable
private fun ResourceText(
    resource: TextResource,
    style: TextStyle,
) {
    Text(text = asString(resource), style = style)
}

/**
 * Renders a TextResource the same way. It is used as the string branch's label.
 */
@Composable
private fun ResourceTextContent(
    resource: TextResource,
    style: TextStyle,
) {
    Text(text = asString(resource), style = style)
}

/**
 * Calls the trailing slot inside the CompositionLocalProvider scope, so the slot sees the provided
 * color and alpha.
 */
@Composable
private fun InvokeContent(content: @Composable () -> Unit) {
    content()
}

/**
 * Wraps the string field in the Material decoration with the label from state.label, no trailing
 * icon and zero content padding, since spacing comes from the BasicTextField modifier. The cast
 * requires a StringValue, and any other type throws ClassCastException. In this code it is called
 * only from the StringValue branch.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun StringValueInput(
    value: TextInputValue,
    state: TextInputState,
    isSingleLine: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    labelStyle: TextStyle,
    innerTextField: @Composable () -> Unit,
) {
    TextFieldDefaults.TextFieldDecorationBox(
        value = (value as TextInputValue.StringValue).stringValue,
        innerTextField = innerTextField,
        enabled = state.isEnabled,
        singleLine = isSingleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = state.isError,
        label = state.label?.let { resource ->
            @Composable {
                ResourceTextContent(
                    resource = resource,
                    style = labelStyle,
                )
            }
        },
        trailingIcon = null,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
    )
}

/**
 * Wraps the spannable field in the same decoration, giving it the plain text of the
 * AnnotatedString. value must be a SpannableValue or the cast throws.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SpannableTextField(
    value: TextInputValue,
    state: TextInputState,
    isSingleLine: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    labelStyle: TextStyle,
    innerTextField: @Composable () -> Unit,
) {
    TextFieldDefaults.TextFieldDecorationBox(
        value = (value as TextInputValue.SpannableValue).value.text,
        innerTextField = innerTextField,
        enabled = state.isEnabled,
        singleLine = isSingleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = state.isError,
        label = state.label?.let { resource ->
            @Composable {
                ResourceText(
                    resource = resource,
                    style = labelStyle,
                )
            }
        },
        trailingIcon = null,
        colors = colors,
        contentPadding = PaddingValues(),
    )
}

/**
 * When both info forms are set, the spannable form wins. Only the string form applies
 * additionalInfoTextDecoration. The line is clickable, with a small bounded ripple, only while
 * state.isError is true. A click calls onClick with an empty string rather than the shown text.
 */
@Composable
private fun DecorationContent(
    state: TextInputState,
    onClick: (value: String) -> Unit,
    color: Color,
) {
    // The last non-null info stays visible while the block animates out.
    val previousSpannable = state.value.additionalInfoSpannableString.rememberPrevious { _, new -> new != null }
    val spannable = state.value.additionalInfoSpannableString ?: previousSpannable
    val previousString = state.value.additionalInfoStringValue.rememberPrevious { _, new -> new != null }
    val string = state.value.additionalInfoStringValue ?: previousString
    // Remembered so that the clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = if (state.isError) {
        ripple(bounded = true, radius = 2.dp, color = AppTheme.colors.defaultRipple)
    } else {
        null
    }
    val infoModifier = Modifier
        .padding(start = 12.dp, top = 3.dp, end = 12.dp, bottom = 14.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = state.isError,
            onClick = { onClick("") },
        )
    // When neither current nor remembered info exists, nothing is drawn.
    when {
        spannable != null -> Text(
            modifier = infoModifier,
            text = spannable,
            color = color,
            style = AppTheme.typography.caption,
        )

        string != null -> androidx.compose.material.Text(
            modifier = infoModifier,
            text = string,
            color = color,
            textDecoration = state.value.additionalInfoTextDecoration,
            style = AppTheme.typography.caption,
        )

        else -> Unit
    }
}

/**
 * Shows state.errorText in the negative color with 4 dp above it. During the exit animation,
 * errorText is already null, so the block collapses with no text shown.
 */
@Composable
private fun SuffixText(
    state: TextInputState,
) {
    val errorText = state.errorText
    if (errorText != null) {
        androidx.compose.material.Text(
            modifier = Modifier.padding(top = 4.dp),
            text = asString(errorText),
            color = AppTheme.colors.textNegative,
            style = AppTheme.typography.footnote,
        )
    }
}
