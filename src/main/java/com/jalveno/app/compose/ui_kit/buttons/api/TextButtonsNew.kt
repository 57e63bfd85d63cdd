/*
 * Public text buttons that choose a ButtonStyle.TextNew variant and forward everything through one
 * private helper to TextButtonNew. Both public functions share the same yellow and grey state
 * colours and critical20 contentAlpha defaults, so callers who override nothing differ only in
 * style.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.buttons.core.TextButtonNew
import g1.f3_2
import theme.AppTheme

/**
 * Only reorders its arguments into TextButtonNew's positional order, and both public variants go
 * through here.
 */
@Composable
private fun StandardTextButtonNew(
    style: ButtonStyle.TextNew,
    state: ButtonState,
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonStateColors,
    contentAlpha: Color,
    onClick: () -> Unit,
) = TextButtonNew(modifier, style, state, colors, contentAlpha, text, onClick)

/**
 * size defaults to 0.dp and goes with fontSize into the Custom style.
 */
@Composable
fun TextButtonNewCustom(
    fontSize: f3_2,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    size: Dp = 0.dp,
    colors: ButtonStateColors = ButtonStateColors(
        hover = AppTheme.colors.yellow,
        active = AppTheme.colors.grey,
        disabled = AppTheme.colors.yellow,
        idle = AppTheme.colors.yellow,
    ),
    contentAlpha: Color = AppTheme.colors.critical20,
    onClick: () -> Unit,
) = StandardTextButtonNew(ButtonStyle.TextNew.Custom(size, fontSize), state, text, modifier, colors, contentAlpha, onClick)

/**
 * Uses the fixed L style, so unlike the custom variant it takes no size or fontSize.
 */
@Composable
fun TextButtonNewL(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    colors: ButtonStateColors = ButtonStateColors(
        hover = AppTheme.colors.yellow,
        active = AppTheme.colors.grey,
        disabled = AppTheme.colors.yellow,
        idle = AppTheme.colors.yellow,
    ),
    contentAlpha: Color = AppTheme.colors.critical20,
    onClick: () -> Unit,
) = StandardTextButtonNew(ButtonStyle.TextNew.L, state, text, modifier, colors, contentAlpha, onClick)
