/*
 * Two composable wrappers build a ButtonStyle.Content variant from their parameters and hand it,
 * with the remaining settings, to ContentButton, which draws the button. ContentButtonCustom
 * exposes nearly every setting, while ContentButtonL exposes only a few. Both default the content
 * color to R.color.J and take contentOpacity, a function from ButtonState to Float that defaults
 * to woBackgroundContentOpacity.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.core.ContentButton

/**
 * cornerRadius, contentPadding, height and the arrangements go into the Custom style, while colors
 * and flags go to ContentButton directly. clickable differs from enabled: with clickable false,
 * the button keeps its enabled state and ContentButton still gets an onClick lambda, but that
 * lambda skips the caller's onClick. The default interactionSource is remembered at this call
 * site, so it survives recomposition unless the caller passes its own.
 */
@Composable
fun ContentButtonCustom(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    height: ButtonHeight = ButtonHeight.WrapContent,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = colorResource(id = R.color.J),
    borderColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    showBorder: Boolean = true,
    loading: Boolean = false,
    // A button that is not clickable ignores taps.
    clickable: Boolean = true,
    contentOpacity: (ButtonState) -> Float = ::woBackgroundContentOpacity,
    cornerRadius: Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // verticalAlignment goes both into the style and to ContentButton directly, so the two always
    // get the same value and must change together.
    ContentButton(
        style = ButtonStyle.Content.Custom(
            radius = cornerRadius,
            contentPadding = contentPadding,
            height = height,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        ),
        state = state,
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        borderColor = borderColor,
        enabled = enabled,
        showBorder = showBorder,
        loading = loading,
        contentOpacity = contentOpacity,
        verticalAlignment = verticalAlignment,
        interactionSource = interactionSource,
        onClick = { if (clickable) onClick() },
        content = content,
    )
}


/**
 * The width argument is passed as horizontalContentPadding of the L style, so the default 0.dp
 * adds no horizontal padding. onClick goes to ContentButton unwrapped, with no clickable gate. No
 * verticalAlignment is passed.
 */
@Composable
fun ContentButtonL(
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    width: Dp = 0.dp,
    contentColor: Color = colorResource(id = R.color.J),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    contentOpacity: (ButtonState) -> Float = ::woBackgroundContentOpacity,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Background, border, enabled, loading and interactionSource are not passed, so this variant
    // always uses ContentButton's own defaults for them.
    ContentButton(
        style = ButtonStyle.Content.L(
            horizontalContentPadding = width,
            horizontalArrangement = horizontalArrangement
        ),
        state = state,
        modifier = modifier,
        contentColor = contentColor,
        contentOpacity = contentOpacity,
        onClick = onClick,
        content = content
    )
}
