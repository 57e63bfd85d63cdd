/*
 * Draws a text input from a TextInputState. The field, its label, an optional trailing icon and an
 * optional caption sit inside one clipped, bordered box, and an animated error message sits below
 * it. Focus is kept in a saveable flag set by the box's focus listener. Together with the state's
 * error and enabled flags, it picks an animated background colour and the border colour. How the
 * text is edited depends on the kind of value: a SpannableValue is driven through a held
 * TextFieldValue, and a StringValue is passed straight to the String overload of BasicTextField.
 * Changes in line count are reported to the caller from the text layout.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import theme.AppTheme
import theme.toTextStyle

/**
 * Renders the input for one TextInputState. The caller owns the text: onValueChange only reports
 * an edit, and the shown text changes only once the caller puts the new text back into state.
 * onLineCountChange receives the previous and the new line count.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextInput(
    state: TextInputState,
    modifier: Modifier = Modifier,
    disable: ChangeColorsOnDisable = ChangeColorsOnDisable(true),
    labelColor: Color = colorResource(R.color.text_input_label),
    textStyle: TextStyle = AppTheme.typography.body.toTextStyle(),
    labelTextStyle: TextStyle = AppTheme.typography.label.toTextStyle(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    highlightErrorWhenFocused: Boolean = false,
    interactionSource: MutableInteractionSource = remember {
        // One interaction source is shared by BasicTextField, the decoration box and
        // indicatorLine, so all three react to the same focus and press interactions.
        MutableInteractionSource()
    },
    shape: Shape = RoundedCornerShape(4.dp),
    trailingIcon: (@Composable () -> Unit)? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: (Boolean) -> Unit = {},
    onLineCountChange: (Int, Int) -> Unit = { _, _ -> },
    onValueChange: (String) -> Unit,
) {
    // These colours are read from resources on every composition, so a resource change shows up
    // without any extra state.
    val focusedBackgroundColor = colorResource(R.color.text_input_background_focused)
    val backgroundColor = colorResource(R.color.text_input_background)
    val focusedBorderColor = colorResource(R.color.text_input_border_focused)
    val contentColor = colorResource(R.color.text_input_content)
    val errorBackgroundColor = colorResource(R.color.text_input_background_error)
    val errorColor = colorResource(R.color.text_input_error)
    val cursorColor = colorResource(R.color.text_input_cursor)

    // copy(alpha = 0.4f) replaces the alpha rather than scaling it. An opaque colour becomes 40%
    // opaque, and a colour at 0.8 alpha also ends at 0.4.
    val dimmedBackgroundColor = backgroundColor.copy(alpha = 0.4f)
    val dimmedContentColor = contentColor.copy(alpha = 0.4f)

    // Each flag in disable separately chooses whether its part (background, label, text or
    // trailing icon) uses the dimmed colour or the normal colour when the field is disabled.
    val disabledBackgroundColor = if (disable.background) {
        dimmedBackgroundColor
    } else {
        backgroundColor
    }
    val disabledLabelColor = if (disable.label) {
        labelColor.copy(alpha = 0.4f)
    } else {
        labelColor
    }
    val disabledTextColor = if (disable.text) {
        dimmedContentColor
    } else {
        contentColor
    }
    val disabledTrailingIconColor = if (disable.trailingIcon) {
        dimmedContentColor
    } else {
        contentColor
    }

    // All animations run for 500 ms: colour changes, the fade of the error text and the expand or
    // shrink of its height.
    val colorAnimationSpec = tween<Color>(500)
    val fadeAnimationSpec = tween<Float>(500)
    val sizeAnimationSpec = tween<IntSize>(500)

    // Set only from the box's onFocusChanged listener. Because it is saved with rememberSaveable,
    // its last value is restored when the composable is recreated from saved state.
    var isFocused by rememberSaveable { mutableStateOf(false) }

    // The branches are checked in order, so earlier cases win. Enabled, unfocused and in error
    // gives the error background. Focused and in error, without highlightErrorWhenFocused, gives
    // the focused background. Disabled and in error gives the disabled background, because the
    // enabled check comes before the error check.
    val targetBackgroundColor = when {
        highlightErrorWhenFocused && state.isError -> errorBackgroundColor
        isFocused -> focusedBackgroundColor
        !state.isEnabled -> disabledBackgroundColor
        !state.isError -> backgroundColor
        else -> errorBackgroundColor
    }
    // Every change of target colour fades over 500 ms. The border reads the animated value, so it
    // fades together with the background.
    val animatedBackgroundColor by animateColorAsState(
        targetBackgroundColor,
        animationSpec = colorAnimationSpec
    )

    // The border blends into the background unless the field is focused
    val borderColor = when {
        // With highlightErrorWhenFocused and an error, the border matches the background even
        // while focused, so the focused border colour never appears over the error background.
        highlightErrorWhenFocused && state.isError -> animatedBackgroundColor
        !isFocused -> animatedBackgroundColor
        else -> focusedBorderColor
    }

    // The animated colour is passed in as backgroundColor, and the box's background modifier reads
    // it back through colors.backgroundColor. The disabled background is therefore applied by the
    // when above, not by these colours.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = contentColor,
        disabledTextColor = disabledTextColor,
        backgroundColor = animatedBackgroundColor,
        cursorColor = cursorColor,
        errorCursorColor = errorColor,
        focusedIndicatorColor = contentColor,
        unfocusedIndicatorColor = backgroundColor,
        errorIndicatorColor = errorColor,
        trailingIconColor = contentColor,
        disabledTrailingIconColor = disabledTrailingIconColor,
        focusedLabelColor = labelColor,
        unfocusedLabelColor = labelColor,
        disabledLabelColor = disabledLabelColor,
        errorLabelColor = labelColor,
    )

    // A colour set on textStyle wins. Only when it is unspecified does the text fall back to
    // colors.textColor, which gives contentColor when enabled and disabledTextColor when disabled.
    val textColor = textStyle.color.takeOrElse {
        colors.textColor(state.isEnabled).value
    }
    // Merging keeps the rest of textStyle and only overrides its colour with the resolved one.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // The outer column stacks the field box and the error text. The error text is therefore
    // outside the clipped, bordered shape.
    Column(modifier = modifier) {
        // The order of modifiers matters. Clipping comes first, so the background, indicator line
        // and border are all drawn within the shape. The focus listener sits on the container, so
        // it sees focus held by the text field inside it.
        Column(
            modifier = with(TextFieldDefaults) {
                Modifier
                    .clip(shape)
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused
                        // The local flag is updated before the caller is told, so the colours and
                        // the caller see the same focus value.
                        onFocusChanged(focusState.isFocused)
                    }
                    .background(colors.backgroundColor(state.isEnabled).value, shape)
                    .let {
                        // With a label, a minimum height of 64 dp leaves room for the label above
                        // the text. Without a label, the height comes from the content alone.
                        if (state.label != null) {
                            it.then(
                                Modifier.defaultMinSize(
                                    minWidth = TextFieldDefaults.MinWidth,
                                    minHeight = 64.dp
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
                    .border(1.dp, SolidColor(borderColor), shape)
            }
        ) {
            // The text field takes all the width that the trailing icon leaves free, and the two
            // are centred vertically.
            Row(verticalAlignment = Alignment.CenterVertically) {
                when (val value = state.value) {
                    is TextInputValue.SpannableValue -> {
                        // Not keyed, so the held selection and composition survive recompositions
                        // while the caller changes the text.
                        var textFieldValueState by remember {
                            mutableStateOf(TextFieldValue(annotatedString = value.value))
                        }
                        // The text always comes from the caller's annotated value. Only the
                        // selection and composition come from the held state.
                        val textFieldValue = textFieldValueState.copy(annotatedString = value.value)

                        // Keeps the selection and composition of the latest value
                        SideEffect {
                            // Only selection and composition are compared, so a text-only
                            // difference doesn't cause a state write here; the text is always
                            // taken from value.value anyway.
                            if (textFieldValue.selection != textFieldValueState.selection ||
                                textFieldValue.composition != textFieldValueState.composition
                            ) {
                                // Written only when the selection or composition differs, so a
                                // composition with nothing to update writes no state.
                                textFieldValueState = textFieldValue
                            }
                        }

                        // Keyed on value.stringValue, so when the caller supplies new text this resets to
                        // it. onValueChange then fires only when an edit yields text different
                        // from the last seen text. The TextFieldValue overload also reports cursor
                        // and selection moves, and those must not reach the caller.
                        var lastTextValue by remember(value.stringValue) { mutableStateOf(value.stringValue) }
                        // Starts as null so the first layout only records a count and reports
                        // nothing.
                        var lastLineCount by remember { mutableStateOf<Int?>(null) }

                        // The end padding is 4 dp when a trailing icon follows, otherwise 12 dp.
                        // The bottom padding is 0 when a caption is shown, because the caption
                        // adds its own 14 dp below.
                        BasicTextField(
                            value = textFieldValue,
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = 12.dp,
                                    top = 14.dp,
                                    end = (if (trailingIcon != null) 4 else 12).dp,
                                    bottom = if (state.value.additionalInfoStringValue != null) 0.dp else 14.dp
                                )
                                .focusRequester(focusRequester),
                            enabled = state.isEnabled,
                            cursorBrush = SolidColor(colors.cursorColor(state.isError).value),
                            onValueChange = { newTextFieldValue ->
                                textFieldValueState = newTextFieldValue

                                val textChanged = lastTextValue != newTextFieldValue.text
                                lastTextValue = newTextFieldValue.text

                                if (textChanged) {
                                    // Reached only when the text differs from the last seen text.
                                    // Cursor moves, selection changes and composition changes
                                    // update the held state but do not call the caller.
                                    onValueChange(newTextFieldValue.text)
                                }
                            },
                            onTextLayout = { layoutResult ->
                                val previous = lastLineCount
                                val lineCountChanged = previous == null || previous != layoutResult.lineCount
                                lastLineCount = layoutResult.lineCount

                                if (previous != null && lineCountChanged) {
                                    // For example, if the text wraps from 1 to 2 lines,
                                    // onLineCountChange(1, 2) is called. The null check means the
                                    // first layout never triggers a call, so the lineCountChanged
                                    // test on its own is not enough to fire.
                                    onLineCountChange(previous, layoutResult.lineCount)
                                }
                            },
                            readOnly = false,
                            textStyle = mergedTextStyle,
                            keyboardOptions = keyboardOptions,
                            keyboardActions = keyboardActions,
                            singleLine = singleLine,
                            maxLines = maxLines,
                            visualTransformation = visualTransformation,
                            interactionSource = interactionSource,
                            decorationBox = { innerTextField ->
                                TextFieldDefaults.TextFieldDecorationBox(
                                    value = value.value.text,
                                    label = state.label?.let { label ->
                                        {
                                            // The label resource is resolved with asString on each
                                            // composition. The decoration box draws it as the
                                            // floating label, and gets no trailing icon because
                                            // the Row draws the icon instead.
                                            Text(
                                                text = asString(label),
                                                style = labelTextStyle
                                            )
                                        }
                                    },
                                    innerTextField = innerTextField,
                                    enabled = state.isEnabled,
                                    singleLine = singleLine,
                                    visualTransformation = visualTransformation,
                                    interactionSource = interactionSource,
                                    isError = state.isError,
                                    trailingIcon = null,
                                    colors = colors,
                                    contentPadding = PaddingValues()
                                )
                            }
                        )
                    }

                    is TextInputValue.StringValue -> {
                        // This branch keeps its own line count, separate from the spannable
                        // branch, and also starts at null.
                        var lastLineCount by remember { mutableStateOf<Int?>(null) }

                        // The String overload of BasicTextField holds the selection itself, so no
                        // TextFieldValue state is kept here and onValueChange is passed through
                        // unchanged.
                        BasicTextField(
                            value = value.stringValue,
                            onValueChange = onValueChange,
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = 12.dp,
                                    top = 14.dp,
                                    end = (if (trailingIcon != null) 4 else 12).dp,
                                    bottom = if (state.value.additionalInfoStringValue != null) 0.dp else 14.dp
                                )
                                .focusRequester(focusRequester),
                            enabled = state.isEnabled,
                            readOnly = false,
                            textStyle = mergedTextStyle,
                            keyboardOptions = keyboardOptions,
                            keyboardActions = keyboardActions,
                            singleLine = singleLine,
                            maxLines = maxLines,
                            visualTransformation = visualTransformation,
                            cursorBrush = SolidColor(colors.cursorColor(state.isError).value),
                            onTextLayout = { layoutResult ->
                                val previous = lastLineCount
                                val lineCountChanged = previous == null || previous != layoutResult.lineCount
                                lastLineCount = layoutResult.lineCount

                                if (previous != null && lineCountChanged) {
                                    // Same rule as the spannable branch: a call is made only when
                                    // a previous count exists and the new count differs from it.
                                    onLineCountChange(previous, layoutResult.lineCount)
                                }
                            },
                            interactionSource = interactionSource,
                            decorationBox = { innerTextField ->
                                TextFieldDefaults.TextFieldDecorationBox(
                                    value = value.stringValue,
                                    label = state.label?.let { label ->
                                        {
                                            Text(
                                                text = asString(label),
                                                style = labelTextStyle
                                            )
                                        }
                                    },
                                    innerTextField = innerTextField,
                                    enabled = state.isEnabled,
                                    singleLine = singleLine,
                                    visualTransformation = visualTransformation,
                                    interactionSource = interactionSource,
                                    isError = state.isError,
                                    trailingIcon = null,
                                    colors = colors,
                                    contentPadding = PaddingValues()
                                )
                            }
                        )
                    }
                }

                // The icon colour is supplied as the content colour and content alpha, so an icon
                // that reads LocalContentColor is tinted for the enabled and error state.
                if (trailingIcon != null) {
                    val trailingIconColor = colors.trailingIconColor(state.isEnabled, state.isError).value
                    CompositionLocalProvider(
                        LocalContentColor provides trailingIconColor,
                        LocalContentAlpha provides trailingIconColor.alpha,
                    ) {
                        trailingIcon()
                    }
                }
            }

            // The caption sits inside the bordered box below the text row, styled with the
            // decoration the value supplies.
            state.value.additionalInfoStringValue?.let { caption ->
                Text(
                    modifier = Modifier.padding(start = 12.dp, top = 1.dp, bottom = 14.dp),
                    style = AppTheme.typography.caption.toTextStyle(),
                    color = colorResource(R.color.text_input_caption),
                    textDecoration = state.value.additionalInfoTextDecoration,
                    text = caption,
                )
            }
        }

        // Shown while errorText is not null. It fades in while its height expands, and fades out
        // while its height shrinks, each over 500 ms.
        AnimatedVisibility(
            visible = state.errorText != null,
            enter = fadeIn(animationSpec = fadeAnimationSpec) +
                expandVertically(animationSpec = sizeAnimationSpec),
            exit = fadeOut(animationSpec = fadeAnimationSpec) +
                shrinkVertically(animationSpec = sizeAnimationSpec),
        ) {
            // The let gives a non-null value to pass to asString, since errorText is a nullable
            // property of the state.
            state.errorText?.let { errorText ->
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = asString(errorText),
                    color = errorColor,
                    style = AppTheme.typography.caption.toTextStyle(),
                )
            }
        }
    }
}
