/*
 * Wraps content in an Accompanist SwipeRefresh that slides the content down and shows a small
 * circular spinner in the gap above it, instead of drawing an indicator on top. On each pull the
 * indicator lambda writes a pixel offset into shared state. A spring animates that offset, and
 * both the spinner and the content box read the animated value. Overscroll effects are switched
 * off inside so they do not compete with the pull.
 */
package com.jalveno.app.compose.common.pulltorefresh

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlin.math.roundToInt

/**
 * refreshing drives both the swipe state and the spinner's rotation. threshold only shifts the
 * spinner down, since the trigger distance is fixed at 75 dp. indicatorPadding is the shape the
 * content box is clipped to.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomPullToRefresh(
    refreshing: Boolean,
    threshold: Dp,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    indicatorPadding: RoundedCornerShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
    content: @Composable BoxScope.() -> Unit
) {
    // Built from refreshing, so SwipeRefresh knows when a refresh is running.
    val state = rememberSwipeRefreshState(refreshing)
    // Target content offset in pixels, written by the indicator lambda and starting at 0 so the
    // content rests in place.
    var offset by remember { mutableStateOf(0) }
    // Springs toward offset, so on release the content eases back instead of snapping.
    val animatedOffset by animateIntAsState(
        targetValue = offset,
        animationSpec = spring(stiffness = 400f)
    )

    val density = LocalDensity.current
    val indicatorSize = remember { 75.dp }
    // Remembered pixel form of the trigger distance, used as the threshold in the offset rules
    // below.
    val indicatorSizePx = remember { with(density) { indicatorSize.toPx() } }

    // Providing null turns off the overscroll effect for everything inside.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        SwipeRefresh(
            state = state,
            onRefresh = onRefresh,
            modifier = modifier,
            refreshTriggerDistance = indicatorSize,
            indicator = { swipeState, _ ->
                // Past the trigger distance the content only follows the pull at a tenth of its speed;
                // while refreshing it stays at the trigger distance.
                val pastTrigger = swipeState.indicatorOffset.roundToInt() > indicatorSizePx
                offset = swipeState.indicatorOffset.roundToInt() + if (pastTrigger) 100 else 0
                offset = if (pastTrigger) {
                    // At density 2 indicatorSizePx is 150, so a 300 px pull gives 150 + 30 = 180.
                    indicatorSizePx.roundToInt() + (swipeState.indicatorOffset.roundToInt() * 0.1f).roundToInt()
                } else if (swipeState.isRefreshing) {
                    indicatorSizePx.roundToInt()
                } else {
                    // Below the trigger the content follows the pull exactly, so a 100 px pull
                    // moves it 100 px.
                    swipeState.indicatorOffset.roundToInt()
                }
            }
        ) {
            // This background shows through the gap that opens above the content.
            Box(
                Modifier.background(MaterialTheme.colors.background),
                contentAlignment = Alignment.TopCenter
            ) {
                // Grows from 0.8 to full size once the target offset passes the trigger; the low
                // damping ratio makes it overshoot and wobble.
                val scale by animateFloatAsState(
                    targetValue = if (offset > indicatorSizePx) 1.0f else 0.8f,
                    animationSpec = spring(dampingRatio = 0.2f)
                )
                // While refreshing it turns once a second at an even speed; otherwise the target
                // is 0, so it stays still.
                val rotation by rememberInfiniteTransition().animateFloat(
                    initialValue = 0f,
                    targetValue = if (refreshing) 360f else 0f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1000, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart
                    )
                )
                // Declared before the content box, so it is drawn beneath it and only shows once
                // the content moves down.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    val progressSize = 24.dp
                    // While not refreshing, progress tracks the pull: an animated offset of 75
                    // with indicatorSizePx 150 shows 0.5, and it is capped at 0.8.
                    val progress = if (refreshing) 0.8f else minOf(animatedOffset / indicatorSizePx, 0.8f)
                    // With animatedOffset 150, a 24 dp spinner and threshold 0 at density 2, the y
                    // offset is 75 - 24 + 0 = 51 px. animatedOffset / 2 is integer division, and
                    // the result is clamped at 0.
                    CircularProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .offset {
                                // Keeps the indicator vertically centred in the space revealed above the content.
                                IntOffset(
                                    x = 0,
                                    y = (animatedOffset / 2 - progressSize.toPx() / 2 + threshold.toPx() / 2).toInt().coerceAtLeast(0)
                                )
                            }
                            .rotate(rotation)
                            .scale(scale)
                            .size(progressSize),
                        color = MaterialTheme.colors.primary,
                        strokeWidth = 2.dp
                    )
                }
                // Moves the content down by the animated offset and clips it to indicatorPadding.
                // The surface fill hides the spinner behind it, except in the gap above.
                Box(
                    Modifier
                        .offset { IntOffset(0, animatedOffset) }
                        .clip(indicatorPadding)
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.surface),
                    contentAlignment = Alignment.TopCenter
                ) {
                    content()
                }
            }
        }
    }
}
