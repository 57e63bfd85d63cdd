/*
 * Draws a single-line search bar that holds no text of its own: the caller passes the current text
 * in as value and gets each edit back through onSearchTextChange. A Row paints a rounded
 * background and lays out a leading search icon, the text field and a clear button. When the field
 * gains focus, it asks its parents to scroll it into view through the given
 * BringIntoViewRequester. The Done key on the keyboard only clears focus. The clear button is
 * shown while value is not empty, and it only calls onSearchClear, so emptying the text is left to
 * the caller.
 */
package com.jalveno.app.compose.ui_kit.topnav

import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.toTextStyle

/**
 * The opt-ins are needed because bringIntoViewRequester and TextFieldDecorationBox are
 * experimental Foundation and Material APIs.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun Search(
    value: String,
    hint: String,
    modifier: Modifier = Modifier,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    onSearchTextChange: (String) -> Unit,
    onSearchClear: () -> Unit,
) {
    val backgroundColor = colorResource(R.color.c)
    // drawRoundRect in the draw scope takes pixels, so the 10dp radius is converted with the
    // current density; at density 2.0 this gives 20px.
    val cornerRadius = with(LocalDensity.current) { 10.dp.toPx() }
    val activeColor = colorResource(R.color.i)
    val cursorColor = colorResource(R.color.v)

    // The text style and the decoration box both read this one colors object, so the typed text
    // and the field decoration use the same text color.
    val defaults = TextFieldDefaults.textFieldColors(
        textColor = activeColor,
        backgroundColor = backgroundColor,
        cursorColor = cursorColor,
    )

    // merge keeps the theme's body font and size and overrides only the color and font padding;
    // turning off includeFontPadding removes the extra space above and below the glyphs so the
    // text sits centred in the fixed 36dp row.
    val textStyle = AppTheme.typography.body.toTextStyle().merge(
        TextStyle(
            color = defaults.textColor(enabled = true).value,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        )
    )

    // The scope belongs to this composition, so a pending bringIntoView call is cancelled if
    // Search leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    val focusManager = LocalFocusManager.current

    // drawBehind comes before padding in the chain, so the rounded background covers the whole
    // 36dp row, including the 8dp start inset where the icon sits.
    Row(
        modifier = modifier
            .height(36.dp)
            .drawBehind {
                drawRoundRect(
                    color = backgroundColor,
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                )
            }
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Default.Search,
            Modifier.size(24.dp),
            colorResource(R.color.g),
        )
        // The field always shows the value parameter; if the caller does not feed the new text
        // back as value, the next recomposition discards what was typed.
        BasicTextField(
            value = value,
            onValueChange = { onSearchTextChange(it) },
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // bringIntoView is a suspend function, so it must be launched in a
                        // coroutine; it runs on every focus gain and requests the bounds of the
                        // field, which the requester modifier is attached to.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            enabled = true,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.v)),
            decorationBox = { innerTextField ->
                val interactionSource = remember { MutableInteractionSource() }
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = {
                        Text(
                            text = hint,
                            color = colorResource(R.color.g),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                    },
                    colors = defaults,
                    contentPadding = PaddingValues(),
                )
            },
        )
        // value.isNotEmpty() controls the fade; after onSearchClear the button fades out only once
        // the caller passes an empty value back in.
        AnimatedVisibility(
            visible = value.isNotEmpty(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // IntrinsicSize.Min makes the button only as wide as the icon plus its 8dp padding on
            // each side, so the text field's weight(1f) takes the rest of the row.
            ContentButtonCustom(
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier.width(IntrinsicSize.Min),
                backgroundColor = colorResource(R.color.e),
                height = ButtonHeight.Preferred(32.dp),
                onClick = onSearchClear,
                content = { Icon(Icons.Default.Close, contentDescription = null) },
            )
        }
    }
}
