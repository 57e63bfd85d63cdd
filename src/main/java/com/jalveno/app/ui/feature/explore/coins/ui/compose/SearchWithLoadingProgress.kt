/*
 * Renders a single-line search input on a rounded, filled background, with a leading search icon
 * and a trailing button that fades in and out. The caller owns the text: each edit goes out
 * through onTextChanged, and the field shows only what the caller passes back as text. The
 * trailing slot shows a spinner while shouldShowBtn is true, and otherwise a clear button wired to
 * onActionBtnClicked once the text is non-empty. When the field gains focus, it asks the
 * BringIntoViewRequester to scroll it into view, and the Done key clears focus.
 */
package com.jalveno.app.ui.feature.explore.coins.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.toTextStyle

/**
 * A caller can pass its own requester to share it with other code; the default is remembered, so
 * the same instance survives recomposition.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun SearchWithLoadingProgress(
    text: String,
    hint: String,
    modifier: Modifier = Modifier,
    bringIntoView: BringIntoViewRequester = remember { BringIntoViewRequester() },
    shouldShowBtn: Boolean = false,
    onTextChanged: (String) -> Unit,
    onActionBtnClicked: () -> Unit,
) {
    // Read once and used both for the drawn background and for the field's colors, so the two
    // always match.
    val backgroundColor = colorResource(R.color.input_background)
    // drawRoundRect works in pixels, so the radius is converted here; at density 2.0 this gives
    // 20f.
    val cornerRadiusPx = with(LocalDensity.current) { 10.dp.toPx() }
    // Only these three slots are overridden; every other color keeps the Material default.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = colorResource(R.color.input_text),
        backgroundColor = backgroundColor,
        cursorColor = colorResource(R.color.input_cursor),
    )
    // Disabling font padding removes extra space above and below the glyphs, which helps text fit
    // the fixed 36 dp row; the placeholder reuses this style but sets its own color.
    val textStyle = AppTheme.typography.body.toTextStyle().merge(
        TextStyle(
            color = colors.textColor(enabled = true).value,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        )
    )
    // onFocusChanged is not a suspend context, so the suspending bringIntoView call needs this
    // scope, which is cancelled when the composable leaves composition.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // drawBehind comes before padding in the chain, so the rounded background covers the full row,
    // including the 8 dp start inset.
    Row(
        modifier = modifier
            .height(36.dp)
            .drawBehind {
                drawRoundRect(color = backgroundColor, cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx))
            }
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the hint color, so it matches the placeholder.
        Icon(
            imageVector = Icons.Filled.Search,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.hint)
        )
        // weight(1f) gives the field all the width left after the icon and the trailing slot; the
        // decoration box supplies the Material placeholder and colors with zero content padding.
        BasicTextField(
            value = text, onValueChange = {
                onTextChanged(it)
            }, modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f)
                .bringIntoViewRequester(bringIntoView)
                .onFocusChanged {
                    // Only gaining focus triggers a scroll; losing focus does nothing.
                    if (it.isFocused) {
                        scope.launch { bringIntoView.bringIntoView() }
                    }
                },
            enabled = true,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.input_cursor)),
            decorationBox = { innerTextField ->
                val interactionSource = remember { MutableInteractionSource() }
                TextFieldDefaults.TextFieldDecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = {
                        Text(
                            hint,
                            color = colorResource(R.color.hint),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle
                        )
                    },
                    colors = colors,
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                )
            },
        )

        // Shown when there is text or loading is requested; for example, empty text with
        // shouldShowBtn false fades the slot out.
        AnimatedVisibility(visible = text.isNotEmpty() || shouldShowBtn, enter = fadeIn(), exit = fadeOut()) {
            // Branch order matters: when loading and text are both present, the spinner takes the
            // place of the clear button.
            when {
                // This button's onClick is empty, so taps during loading have no effect.
                shouldShowBtn ->
                    ContentButtonCustom(
                        contentPadding = PaddingValues(8.dp),
                        modifier = Modifier.width(IntrinsicSize.Min),
                        backgroundColor = colorResource(R.color.button_background),
                        height = ButtonHeight.Preferred(32.dp),
                        onClick = {},
                        content = {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp).padding(2.dp),
                                color = AppTheme.colors.primary,
                                strokeWidth = 2.dp
                            )
                        })
                // The button only calls onActionBtnClicked; the field empties only once the caller
                // passes empty text back.
                text.isNotEmpty() ->
                    ContentButtonCustom(
                        contentPadding = PaddingValues(8.dp),
                        modifier = Modifier.width(IntrinsicSize.Min),
                        backgroundColor = colorResource(R.color.button_background),
                        height = ButtonHeight.Preferred(32.dp),
                        onClick = onActionBtnClicked,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_clear),
                                modifier = Modifier.size(24.dp),
                                tint = colorResource(R.color.hint)
                            )
                        })
            }
        }
    }
}
