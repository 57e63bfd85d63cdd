/*
 * Shows an upper-cased label on a rounded, coloured background that fades and changes colour as
 * its ReliabilityLevelNameState changes. The composable keeps the last Visible state in remembered
 * state. When the input turns Invisible, the old text and colour therefore stay drawn while alpha
 * animates to zero. A LaunchedEffect keyed on the input copies each new Visible value into that
 * remembered state. The colour and alpha targets are recomputed from the input on every
 * recomposition.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.withDefaults
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R

@Composable
fun ReliabilityLevelName(
    state: ReliabilityLevelNameState,
    modifier: Modifier = Modifier
) {
    // Remembered so that every recomposition passes the same spec instances to the animations
    // below.
    val colorAnimationSpec = remember { tween<Color>(durationMillis = 500) }
    val sizeAnimationSpec = remember { tween<IntSize>(durationMillis = 300) }
    val alphaAnimationSpec = remember { tween<Float>(durationMillis = 500) }
    // Keeps the last visible content so it stays shown while fading out
    var visibleState: ReliabilityLevelNameState.Visible by remember {
        mutableStateOf(
            when (state) {
                ReliabilityLevelNameState.Invisible -> ReliabilityLevelNameState.Visible(
                    "".toTextResource(), R.color.a
                )

                is ReliabilityLevelNameState.Visible -> state
            }
        )
    }
    // Only Visible inputs are copied, so an Invisible input leaves the previous text and colour in
    // place for the fade-out.
    LaunchedEffect(state) {
        if (state is ReliabilityLevelNameState.Visible) {
            visibleState = state
        }
    }
    // Reusing the stored colour while Invisible keeps the background from changing colour during
    // the 500 ms fade.
    val backgroundColorId = when (state) {
        ReliabilityLevelNameState.Invisible -> visibleState.backgroundColorId
        is ReliabilityLevelNameState.Visible -> state.backgroundColorId
    }
    val indicatorColor by animateColorAsState(
        targetValue = colorResource(id = backgroundColorId),
        animationSpec = colorAnimationSpec
    )
    // Alpha only hides the label; it still takes up its measured space while invisible.
    val alpha by animateFloatAsState(
        targetValue = when (state) {
            ReliabilityLevelNameState.Invisible -> 0f
            is ReliabilityLevelNameState.Visible -> 1f
        },
        animationSpec = alphaAnimationSpec
    )
    // Modifier order matters: alpha also covers the background drawn after it, animateContentSize
    // animates size changes of the padded coloured box, and the padding sits inside the
    // background.
    Text(
        modifier = modifier
            .alpha(alpha)
            .animateContentSize(
                animationSpec = sizeAnimationSpec
            )
            .background(
                color = indicatorColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        text = asString(visibleState.name).uppercase(),
        color = colorResource(id = R.color.i),
        style = AppTheme.typography.caption.withDefaults(),
    )
}
