/*
 * Builds round 40.dp icon buttons on SimpleButton from a drawable resource, an ImageVector or free
 * composable content, plus a toggle variant whose icon shrinks and springs back on each press. The
 * resource and vector overloads pass R.color.e to SimpleButton and tint a 24.dp icon with
 * R.color.i. The content overload lets the caller choose that value, including null.
 * ToggleIconButton builds on the content overload and keeps its press animation in a remembered
 * MutableTransitionState that every click replaces.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon

@Composable
public fun IconButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Caller modifiers are applied first, then the circle clip and the fixed 40.dp width.
    SimpleButton(
        modifier.clip(CircleShape).width(40.dp),
        40.dp,
        colorResource(id = R.color.e),
        onClick,
    ) {
        Icon(
            painterResource(iconRes),
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.i)
        )
    }
}

@Composable
public fun IconButton(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Matches the resource overload; only the icon source differs.
    SimpleButton(
        modifier.clip(CircleShape).width(40.dp),
        40.dp,
        colorResource(id = R.color.e),
        onClick,
    ) {
        Icon(
            imageVector,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.i)
        )
    }
}

/**
 * A null tint is passed unchanged to SimpleButton.
 */
@Composable
public fun IconButton(
    modifier: Modifier = Modifier,
    tint: Color? = colorResource(id = R.color.e),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    SimpleButton(
        modifier.clip(CircleShape).width(40.dp),
        40.dp,
        tint,
        onClick,
    ) {
        content()
    }
}

/**
 * checked only picks the icon and color. The button keeps no checked state of its own, so the
 * caller must flip checked in onClick.
 */
@Composable
public fun ToggleIconButton(
    checked: Boolean,
    checkedIconRes: Int,
    checkedColor: Color,
    uncheckedIconRes: Int,
    uncheckedColor: Color,
    tint: Color? = colorResource(id = R.color.e),
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Because the transition state is held in mutableStateOf, replacing it on click recomposes the
    // content with a fresh transition.
    var toggleState by remember { mutableStateOf(MutableTransitionState(AnimationState.Initial)) }
    // The state is replaced before the caller's onClick runs, so the animation restarts on every
    // press, even rapid repeats.
    IconButton(
        modifier = modifier,
        tint = tint,
        onClick = {
            toggleState = MutableTransitionState(AnimationState.Start)
            onClick()
        }
    ) {
        // Once the press animation has started, let it run on to its end state
        if (toggleState.currentState == AnimationState.Start) {
            // Only a state created by a click starts at Start. The first composition stays at
            // Initial, so nothing animates until the first press.
            toggleState.targetState = AnimationState.End
        }
        val transition = rememberTransition(toggleState, label = "")
        val iconColor by transition.animateColor(
            transitionSpec = {
                when {
                    AnimationState.Initial isTransitioningTo AnimationState.Start ->
                        spring(dampingRatio = 0.5f, stiffness = 400f)
                    AnimationState.Start isTransitioningTo AnimationState.End ->
                        spring(dampingRatio = 0.5f, stiffness = 400f)
                    else -> snap()
                }
            },
            label = ""
        ) { state ->
            when (state) {
                // Every state resolves to the same checked-based color, so the color follows
                // checked rather than the press.
                AnimationState.Initial -> if (checked) checkedColor else uncheckedColor
                else -> if (checked) checkedColor else uncheckedColor
            }
        }
        // Traced press: the new state begins at Start (12.dp) and is retargeted to End, so the
        // icon springs back to 24.dp. A dampingRatio of 0.5 is below 1, so the size overshoots
        // slightly before it settles.
        val iconSize by transition.animateDp(
            transitionSpec = {
                when {
                    AnimationState.Initial isTransitioningTo AnimationState.Start ->
                        spring(dampingRatio = 0.5f, stiffness = 400f)
                    AnimationState.Start isTransitioningTo AnimationState.End ->
                        spring(dampingRatio = 0.5f, stiffness = 400f)
                    else -> snap()
                }
            },
            label = ""
        ) { state ->
            when (state) {
                AnimationState.Initial -> 24.dp
                AnimationState.Start -> 12.dp
                AnimationState.End -> 24.dp
            }
        }
        // The painter is picked directly from checked, so the icon swaps at once and only its size
        // animates.
        Icon(
            painterResource(if (checked) checkedIconRes else uncheckedIconRes),
            modifier = Modifier.size(iconSize),
            tint = iconColor
        )
    }
}
