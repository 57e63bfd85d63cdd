/*
 * Draws three 40dp circular status icons for an exchange flow: confirming, exchanging and sending.
 * Each composable first shows the black_100 background and black_400 tint, then a LaunchedEffect
 * flips a remembered flag so both colors tween over one second to green_100 and green_900; this
 * runs once each time the icon enters the composition. Inside the circle, an infinite transition
 * either bobs an arrow above a fixed base glyph or spins a single glyph without stopping. The
 * three functions share no state, and each keeps its own flag and transition.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon

@Composable
fun AnimatedConfirming() {
    // Both color animations use this one spec, so the background and the tint change together over
    // 1000 ms.
    val colorAnimationSpec = tween<Color>(durationMillis = 1000)

    // remember keeps the flag across recompositions. Starting at false gives the first frame the
    // black colors, so animateColorAsState has a change to animate toward.
    var isAnimated by remember { mutableStateOf(false) }
    // Switches to the highlighted colors once the icon enters the composition
    LaunchedEffect(Unit) {
        isAnimated = true
    }

    // animateColorAsState starts at the first target it sees (black_100). When isAnimated flips,
    // it tweens toward green_100 instead of jumping.
    val animatedImageBgColor by animateColorAsState(
        targetValue = colorResource(if (isAnimated) R.color.green_100 else R.color.black_100),
        animationSpec = colorAnimationSpec
    )
    val animatedImageColor by animateColorAsState(
        targetValue = colorResource(if (isAnimated) R.color.green_900 else R.color.black_400),
        animationSpec = colorAnimationSpec
    )

    // With BottomCenter alignment, each child's bottom padding is its distance above the circle's
    // lower edge.
    Box(
        modifier = Modifier
            .background(animatedImageBgColor, CircleShape)
            .size(40.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "")

        // The padding goes from 14dp to 18dp in 1000 ms, and RepeatMode.Reverse brings it back, so
        // one up-and-down cycle takes 2000 ms. The overshoot easing can pass 1 before it settles,
        // so the arrow briefly rises past 18dp.
        val animatedIconBottomPadding by infiniteTransition.animateValue(
            initialValue = 14.dp,
            targetValue = 18.dp,
            typeConverter = Dp.VectorConverter,
            animationSpec = infiniteRepeatable(
                tween(durationMillis = 1000, easing = { OvershootInterpolator().getInterpolation(it) }),
                RepeatMode.Reverse
            ),
            label = ""
        )

        // Box draws later children on top, so the base glyph below covers the lower part of this
        // arrow where the two overlap.
        Icon(
            painterResource(id = R.drawable.ic_icon_up),
            Modifier
                .padding(bottom = animatedIconBottomPadding)
                .height(14.dp)
                .width(10.dp),
            animatedImageColor
        )
        // This glyph is fixed at 10dp with an 8dp height, so it spans 10dp to 18dp. The arrow's
        // lower edge moves between 14dp and 18dp, so the two overlap by up to 4dp at the arrow's
        // lowest point.
        Icon(
            painterResource(id = R.drawable.ic_source),
            Modifier
                .padding(bottom = 10.dp)
                .height(8.dp)
                .width(20.dp),
            animatedImageColor
        )
    }
}

/**
 * Uses the same color change as AnimatedConfirming, with a centered spinning glyph in place of the
 * bobbing arrow.
 */
@Composable
fun AnimatedExchanging() {
    val colorAnimationSpec = tween<Color>(durationMillis = 1000)

    var isAnimated by remember { mutableStateOf(false) }
    // Switches to the highlighted colors once the icon enters the composition
    LaunchedEffect(Unit) {
        isAnimated = true
    }

    val animatedImageBgColor by animateColorAsState(
        targetValue = colorResource(if (isAnimated) R.color.green_100 else R.color.black_100),
        animationSpec = colorAnimationSpec
    )
    val animatedImageColor by animateColorAsState(
        targetValue = colorResource(if (isAnimated) R.color.green_900 else R.color.black_400),
        animationSpec = colorAnimationSpec
    )

    // The glyph is centered because it rotates in place and does not move up and down.
    Box(
        modifier = Modifier
            .background(animatedImageBgColor, CircleShape)
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "")

        // The angle runs linearly from 0 to 360 over 2000 ms with the default Restart mode. The
        // jump from 360 back to 0 shows no seam, since both angles give the same orientation.
        val animatedIconBgAngle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 2000, easing = LinearEasing)),
            label = ""
        )

        // rotate turns the glyph around the center of its own bounds.
        Icon(
            painterResource(id = R.drawable.ic_exchange_2),
            Modifier.rotate(animatedIconBgAngle),
            animatedImageColor
        )
    }
}

/**
 * Matches AnimatedConfirming in every step except the arrow drawable.
 */
@Composable
fun AnimatedSending() {
    val colorAnimationSpec = tween<Color>(durationMillis = 1000)

    var isAnimated by remember { mutableStateOf(false) }
    // Switches to the highlighted colors once the icon enters the composition
    LaunchedEffect(Unit) {
        isAnimated = true
    }

    val animatedImageBgColor by animateColorAsState(
        targetValue = colorResource(if (isAnimated) R.color.green_100 else R.color.black_100),
        animationSpec = colorAnimationSpec
    )
    val animatedImageColor by animateColorAsState(
        targetValue = colorResource(if (isAnimated) R.color.green_900 else R.color.black_400),
        animationSpec = colorAnimationSpec
    )

    Box(
        modifier = Modifier
            .background(animatedImageBgColor, CircleShape)
            .size(40.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "")

        // This is the same bob as in AnimatedConfirming: 14dp to 18dp and back with overshoot, for
        // a 2000 ms cycle.
        val animatedIconBottomPadding by infiniteTransition.animateValue(
            initialValue = 14.dp,
            targetValue = 18.dp,
            typeConverter = Dp.VectorConverter,
            animationSpec = infiniteRepeatable(
                tween(durationMillis = 1000, easing = { OvershootInterpolator().getInterpolation(it) }),
                RepeatMode.Reverse
            ),
            label = ""
        )

        // Drawn before the base glyph, so the overlap is handled as in AnimatedConfirming.
        Icon(
            painterResource(id = R.drawable.ic_icon_down),
            Modifier
                .padding(bottom = animatedIconBottomPadding)
                .height(14.dp)
                .width(10.dp),
            animatedImageColor
        )
        Icon(
            painterResource(id = R.drawable.ic_source),
            Modifier
                .padding(bottom = 10.dp)
                .height(8.dp)
                .width(20.dp),
            animatedImageColor
        )
    }
}
