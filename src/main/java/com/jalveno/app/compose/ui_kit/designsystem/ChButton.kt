/*
 * Draws a pill-shaped button whose colors, sizes and text style come from its size, type and
 * enabled state, all applied through one chained modifier on an outer Box. The Box holds a padded
 * Row containing an optional leading icon, single-line scrolling text and an optional trailing
 * icon. While loading, a centered progress indicator is drawn over the Row, which is hidden.
 * Clicks are wired only when the state is not DISABLED and nothing is loading. A remembered
 * interaction source drives the ripple.
 */
package com.jalveno.app.compose.ui_kit.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.sizedSpacer
import theme.AppTheme

@Composable
public fun ChButton(
    size: ChButtonSize,
    type: ChButtonType,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    state: ChButtonEnabledState? = ChButtonEnabledState.ENABLED,
    icon: ChButtonIcon? = null,
    trailingIcon: ChButtonIcon? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {

    // Size M gives 42dp height, 112dp minimum width, 20dp icons and 12dp side padding. Any other
    // size, which means L, gives 48, 132, 24 and 16.
    val height = if (size == ChButtonSize.M) 42.dp else 48.dp
    val width = if (size == ChButtonSize.M) 112.dp else 132.dp
    val iconSize = if (size == ChButtonSize.M) 20.dp else 24.dp
    val loadingIconSize = if (size == ChButtonSize.M) 13.3.dp else 16.dp
    val horizontalPadding = if (size == ChButtonSize.M) 12.dp else 16.dp
    val borderShape = RoundedCornerShape(24.dp)

    val borderSize = BorderStroke(1.dp, AppTheme.colors.outline)
    // Only an exact ENABLED state gets the accent or secondary fill. For PRIMARY and SECONDARY,
    // DISABLED, CLICKABLE_DISABLED and a null state all fall to grey. PROMO stays yellow in every
    // state.
    val mainColor = when (type) {
        ChButtonType.PRIMARY -> {
            if (state == ChButtonEnabledState.ENABLED) AppTheme.colors.accent else AppTheme.colors.grey
        }

        ChButtonType.SECONDARY -> {
            if (state == ChButtonEnabledState.ENABLED) AppTheme.colors.backgroundSecondary else AppTheme.colors.grey
        }

        ChButtonType.OUTLINE,
        ChButtonType.TEXT -> Color.Transparent

        ChButtonType.PROMO -> AppTheme.colors.yellow
    }

    val textColor = when (type) {
        ChButtonType.PRIMARY -> AppTheme.colors.textOnAccent
        ChButtonType.SECONDARY -> AppTheme.colors.textPrimary
        ChButtonType.OUTLINE,
        ChButtonType.TEXT -> AppTheme.colors.textPrimary
        ChButtonType.PROMO -> AppTheme.colors.textPrimary
    }

    val rippleColor = when (type) {
        ChButtonType.PRIMARY -> AppTheme.colors.defaultRipple
        else -> AppTheme.colors.defaultRipple
    }

    val typography = if (size == ChButtonSize.M) {
        AppTheme.typography.SubheaderMedium14
    } else {
        AppTheme.typography.HeadlineMedium16
    }

    // Only DISABLED fades the content to half opacity, so CLICKABLE_DISABLED and null keep full
    // opacity despite the grey fill.
    val alpha = if (state == ChButtonEnabledState.DISABLED) 0.5f else 1.0f

    // An icon trims 4dp from the padding on its side. For example, size L with only a leading icon
    // gives 12dp start and 16dp end. The 8dp spacer beside the icon separates it from the text.
    val paddingStart = if (icon != null) {
        horizontalPadding - 4.dp
    } else {
        horizontalPadding
    }

    val paddingEnd = if (trailingIcon != null) {
        horizontalPadding - 4.dp
    } else {
        horizontalPadding
    }

    // Remembered so the same source, and with it the pressed state shown by the ripple, survives
    // recomposition.
    val internalSource = remember {
        MutableInteractionSource()
    }

    // The caller's modifier comes first, and clipping comes before the border, click and
    // background modifiers, so the ripple stays inside the 24dp rounded shape.
    var localModifier = modifier
        .defaultMinSize(minWidth = width)
        .height(height)
        .clip(borderShape)

    if (type == ChButtonType.OUTLINE) {
        localModifier = localModifier.border(border = borderSize, shape = borderShape)
    }

    // DISABLED and loading both leave out the clickable modifier entirely, so there is no ripple
    // and no Button role, and onClick never fires. CLICKABLE_DISABLED still clicks.
    if (state != ChButtonEnabledState.DISABLED && !isLoading) {
        localModifier = localModifier.clickable(
            interactionSource = internalSource,
            indication = ripple(
                color = rippleColor
            ),
            role = Role.Button,
            onClick = onClick
        )
    }

    // OUTLINE and TEXT get no background modifier, so their transparent main color is never drawn.
    localModifier = if (type != ChButtonType.OUTLINE && type != ChButtonType.TEXT) {
        localModifier.background(color = mainColor, shape = borderShape)
    } else {
        localModifier
    }

    Box(
        modifier = localModifier,
        contentAlignment = Alignment.Center
    ) {

        // The Row keeps its measured size while hidden, so the button does not shrink when the
        // loader replaces the content.
        Row(
            modifier = Modifier
                .padding(start = paddingStart, end = paddingEnd)
                .then(
                    // Content stays laid out but invisible while the loader is shown
                    if (isLoading) {
                        Modifier.alpha(0f)
                    } else {
                        Modifier.alpha(alpha)
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (icon) {
                null -> Unit
                is ChButtonIcon.ResId -> {
                    Icon(
                        painter = painterResource(id = icon.resId),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = textColor
                    )
                    sizedSpacer(width = 8.dp)
                }

                is ChButtonIcon.Content -> {
                    // Custom content runs in the Row scope and gets no tint or size, unlike
                    // resource icons.
                    icon.content(this)
                    sizedSpacer(width = 8.dp)
                }
            }

            // Weight with fill false lets the text use at most the space left after the icons
            // without stretching. The marquee scrolls it endlessly when the single line is wider
            // than that space.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .basicMarquee(iterations = Int.MAX_VALUE),
                color = textColor,
                style = typography,
                textAlign = TextAlign.Center,
                maxLines = 1,
                onTextLayout = onTextLayout
            )

            when (trailingIcon) {
                null -> Unit
                is ChButtonIcon.ResId -> {
                    sizedSpacer(width = 8.dp)
                    Icon(
                        painter = painterResource(id = trailingIcon.resId),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = textColor
                    )
                }

                is ChButtonIcon.Content -> {
                    sizedSpacer(width = 8.dp)
                    trailingIcon.content(this)
                }
            }
        }

        // Drawn after the Row in the centered Box, so the indicator sits over the middle of the
        // hidden content in the text color, at 13.3dp for M and 16dp for L.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(loadingIconSize),
                color = textColor,
                strokeWidth = 2.dp,
            )
        }
    }
}
