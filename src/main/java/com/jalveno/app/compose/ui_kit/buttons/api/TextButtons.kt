/*
 * Text-only Compose buttons that build a ButtonStyle.Text variant and hand it to the core
 * TextButton through one private helper. The public functions differ only in which style they
 * build: Custom takes full padding, corner radius and an opacity function, while L takes just
 * horizontal padding. The helper fixes the color handling for both.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.core.TextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle

/**
 * Fills all four ButtonStateColors slots with the same textColor, so the label color does not vary
 * by ButtonState. backgroundColor is passed only as pressedColor.
 */
@Composable
private fun StandardTextButton(
    style: ButtonStyle.Text,
    state: ButtonState,
    label: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(R.color.v),
    textColor: Color = colorResource(R.color.J),
    onClick: () -> Unit,
) = TextButton(
    style = style,
    state = state,
    stateColors = ButtonStateColors(textColor, textColor, textColor, textColor),
    pressedColor = backgroundColor,
    text = label,
    modifier = modifier,
    onClick = onClick,
)

/**
 * Exposes every ButtonStyle.Text.Custom field. The corner radius defaults to 0.dp and
 * contentOpacity maps each ButtonState to an opacity, defaulting to woBackgroundContentOpacity. A
 * null textStyle is forwarded unchanged as pureTextStyle.
 */
@Composable
fun TextButtonCustom(
    contentPadding: PaddingValues,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    cornerRadius: Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    contentOpacity: (ButtonState) -> Float = ::woBackgroundContentOpacity,
    backgroundColor: Color = colorResource(R.color.v),
    color: Color = colorResource(R.color.J),
    textStyle: TextStyle? = null,
    onClick: () -> Unit,
) = StandardTextButton(
    style = ButtonStyle.Text.Custom(
        radius = cornerRadius,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        contentOpacity = contentOpacity,
        pureTextStyle = textStyle,
    ),
    state = state,
    label = text,
    modifier = modifier,
    backgroundColor = backgroundColor,
    textColor = color,
    onClick = onClick,
)

/**
 * Unlike TextButtonCustom, this takes only a horizontal padding value (0.dp by default) and has no
 * radius or opacity parameters. ButtonStyle.Text.L receives just padding, arrangement and text
 * style.
 */
@Composable
fun TextButtonL(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    horizontalContentPadding: Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    backgroundColor: Color = colorResource(R.color.v),
    textColor: Color = colorResource(R.color.J),
    textStyle: TextStyle? = null,
    onClick: () -> Unit,
) = StandardTextButton(
    style = ButtonStyle.Text.L(
        horizontalContentPadding = horizontalContentPadding,
        horizontalArrangement = horizontalArrangement,
        pureTextStyle = textStyle,
    ),
    state = state,
    label = text,
    modifier = modifier,
    backgroundColor = backgroundColor,
    textColor = textColor,
    onClick = onClick,
)
