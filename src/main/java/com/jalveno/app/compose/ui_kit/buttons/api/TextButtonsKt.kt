package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.core.TextButton
import g1.f3_2
import g1.i_2
import j4.c4_2

/**
 * Shared by the public text buttons. The same backgroundColor fills all four ButtonStateColors
 * slots, so the background never changes with state. Only the style, such as its content opacity,
 * can show a state change.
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
    colors = ButtonStateColors(backgroundColor, backgroundColor, backgroundColor, backgroundColor),
    textColor = textColor,
    label = label,
    modifier = modifier,
    onClick = onClick,
)

/**
 * The only text button here that takes an icon and a per-state contentOpacity function. A
 * borderWidth of 0.dp is the default.
 */
@Composable
fun TextButtonCustom(
    icon: f3_2,
    label: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    borderWidth: Dp = 0.dp,
    horizontalArrangement: i_2.e_2 = i_2.a.j(),
    contentOpacity: (ButtonState) -> Float = ::woBackgroundContentOpacity,
    backgroundColor: Color = colorResource(R.color.v),
    textColor: Color = colorResource(R.color.J),
    textStyle: c4_2? = null,
    onClick: () -> Unit,
) = StandardTextButton(
    style = ButtonStyle.Text.Custom(
        borderWidth = borderWidth,
        iconVectorResource = icon,
        horizontalArrangement = horizontalArrangement,
        contentOpacity = contentOpacity,
        textStyle = textStyle,
    ),
    state = state,
    label = label,
    modifier = modifier,
    backgroundColor = backgroundColor,
    textColor = textColor,
    onClick = onClick,
)

/**
 * Same shape as TextButtonCustom but without an icon, and the caller cannot set contentOpacity.
 */
@Composable
fun TextButtonL(
    label: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    borderWidth: Dp = 0.dp,
    horizontalArrangement: i_2.e_2 = i_2.a.j(),
    backgroundColor: Color = colorResource(R.color.v),
    textColor: Color = colorResource(R.color.J),
    textStyle: c4_2? = null,
    onClick: () -> Unit,
) = StandardTextButton(
    style = ButtonStyle.Text.L(
        borderWidth = borderWidth,
        horizontalArrangement = horizontalArrangement,
        textStyle = textStyle,
    ),
    state = state,
    label = label,
    modifier = modifier,
    backgroundColor = backgroundColor,
    textColor = textColor,
    onClick = onClick,
)
