/*
 * Shows a tooltip bubble with a small triangular arrow in a popup above or below an anchor
 * composable. The outer TooltipPopup holds visibility and position state: the anchor's modifier
 * recomputes the position through calculatePosition on every layout, and the anchor's click
 * callback toggles visibility. While visible, the position-based TooltipPopup turns that position
 * into a popup offset and a position provider, which reports the arrow's x coordinate back through
 * a callback. BubbleLayout then draws the background and an arrow on the edge that faces the
 * anchor.
 */
package com.jalveno.app.compose.common.tooltip

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.jalveno.app.compose.R
import kotlin.math.roundToInt

/**
 * The caller must apply the modifier passed to content to the anchor, or the position is never
 * measured; the second argument is a click callback that shows or hides the tooltip.
 */
@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.tooltip_background),
    shape: Shape = RoundedCornerShape(4.dp),
    dismissOnTooltipClick: Boolean = false,
    content: @Composable (modifier: Modifier, onClick: () -> Unit) -> Unit,
    tooltip: @Composable () -> Unit
) {
    val isVisible = remember { mutableStateOf(false) }
    // Updated on each global positioning of the anchor, even while hidden, so it is current when
    // the tooltip opens.
    val position = remember { mutableStateOf(TooltipPopupPosition()) }

    val localView = LocalView.current
    val rootView = localView.rootView

    if (isVisible.value) {
        // The popup is in composition only while visible, so its remembered state starts fresh
        // each time it opens; every dismissal path toggles, which from the visible state means
        // hiding.
        TooltipPopup(
            position = position.value,
            shape = shape,
            color = color,
            onDismissRequest = {
                isVisible.value = !isVisible.value
            },
            content = {
                if (dismissOnTooltipClick) {
                    // A remembered interaction source with no indication lets a tap on the tooltip
                    // hide it without a ripple.
                    val contentModifier = Modifier
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null
                        ) {
                            isVisible.value = !isVisible.value
                        }

                    Box(
                        modifier = contentModifier,
                        content = {
                            tooltip()
                        }
                    )
                } else {
                    tooltip()
                }
            }
        )
    }

    // This modifier only measures the anchor; clicks arrive through the second argument of
    // content.
    val onContentClick =
        modifier
            .onGloballyPositioned {
                val newPosition = calculatePosition(rootView, it)
                position.value = newPosition
            }

    content(onContentClick) {
        isVisible.value = !isVisible.value
    }
}

/**
 * Places content in a Popup relative to a precomputed position. The arrow x starts at the anchor's
 * centre and is then overwritten by whatever the position provider reports through updateOffset.
 */
@Composable
fun TooltipPopup(
    position: TooltipPopupPosition,
    shape: Shape = MaterialTheme.shapes.small,
    color: Color = colorResource(R.color.tooltip_background),
    arrowSize: Dp = 4.dp,
    horizontalPadding: Dp = 16.dp,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val horizontalPaddingPx = with(density) { horizontalPadding.toPx() }
    val offset =
        remember {
            // Remembered without a key, so a new position passed later does not reset it; only the
            // provider's callback changes it.
            mutableStateOf(position.centerPositionX)
        }
    val updateOffset = { pos: Float ->
        offset.value = pos
    }
    // Moves the popup away from the anchor so the arrow fits between them
    val shadowPadding = with(density) { arrowSize.toPx() }.roundToInt() * 3
    // Pushes the popup three arrow sizes further from the anchor: a 4dp arrow at density 2 is 8px,
    // giving 24px, added to y for a tooltip below and subtracted for one above.
    val newOffset =
        when (position.alignment) {
            TooltipAlignment.TopCenter -> position.offset.copy(y = position.offset.y + shadowPadding)
            TooltipAlignment.BottomCenter -> position.offset.copy(y = position.offset.y - shadowPadding)
        }
    val alignment =
        when (position.alignment) {
            TooltipAlignment.TopCenter -> Alignment.TopCenter
            TooltipAlignment.BottomCenter -> Alignment.BottomCenter
        }
    // Rebuilt only when the alignment or the shifted offset changes, so the provider and its
    // callback survive recompositions caused by arrow-position updates.
    val arrowGravity = remember(alignment, newOffset) {
        TooltipAlignmentOffsetPositionProvider(
            alignment = alignment,
            offset = newOffset,
            centerPositionX = position.centerPositionX,
            horizontalPaddingInPx = horizontalPaddingPx,
            onArrowPositionX = updateOffset
        )
    }
    // Back press does not dismiss; outside taps still reach onDismissRequest through the Popup
    // default.
    val popupProperties = PopupProperties(
        dismissOnBackPress = false
    )
    Popup(
        popupPositionProvider = arrowGravity,
        onDismissRequest = onDismissRequest,
        properties = popupProperties,
        content = {
            BubbleLayout(
                color = color,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .background(
                        color = color,
                        shape = shape,
                    ),
                alignment = position.alignment,
                arrowWidth = arrowSize,
                arrowPositionX = offset.value
            ) {
                content()
            }
        }
    )
}

/**
 * The background comes from the caller's modifier, and drawBehind adds a same-coloured triangle
 * outside the box bounds; because drawBehind follows the caller's padding, x and size are measured
 * within the padded area.
 */
@Composable
fun BubbleLayout(
    color: Color,
    modifier: Modifier = Modifier,
    alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    arrowWidth: Dp,
    arrowPositionX: Float,
    content: @Composable () -> Unit
) {
    val arrowPx = LocalDensity.current.run {
        arrowWidth.toPx()
    }
    Box(
        modifier = modifier
            .drawBehind {
                // A zero or negative arrow position means no arrow is drawn.
                if (arrowPositionX <= 0f) {
                    return@drawBehind
                }
                // Triangle on the top or bottom edge, centred on the arrow position
                val path = Path().apply {
                    val x = arrowPositionX
                    when (alignment) {
                        // TopCenter puts the bubble below the anchor, so the triangle points up
                        // from y = 0 into negative y; its base is twice arrowPx wide and it is
                        // arrowPx tall.
                        TooltipAlignment.TopCenter -> {
                            val y = 0f
                            moveTo(x, y)
                            lineTo(x - arrowPx, y)
                            lineTo(x, y - arrowPx)
                            lineTo(x + arrowPx, y)
                            lineTo(x, y)
                        }
                        else -> {
                            // Otherwise the triangle hangs below the bottom edge, pointing down
                            // toward an anchor above.
                            val y = size.height
                            moveTo(x, y)
                            lineTo(x + arrowPx, y)
                            lineTo(x, y + arrowPx)
                            lineTo(x - arrowPx, y)
                            lineTo(x, y)
                        }
                    }
                }
                drawPath(
                    path = path,
                    color = color
                )
                path.close()
            }
    ) {
        content()
    }
}

/**
 * Decides whether the tooltip goes below or above the anchor and how far the anchor's centre is
 * from the visible frame's centre. For example, with a frame top of 60, bottom of 2000 and width
 * of 1080, an anchor spanning 100..300 across and 300..400 down gives centerX 200 and x = -340.
 * The space above is 240 against 1940 - 400 = 1540 below, so the result is TopCenter with offset
 * (-340, 100).
 */
fun calculatePosition(view: View, layoutCoordinates: LayoutCoordinates?): TooltipPopupPosition {
    if (layoutCoordinates != null) {
        val window = Rect()
        view.getWindowVisibleDisplayFrame(window)
        val boundsInWindow = layoutCoordinates.boundsInWindow()
        val height = layoutCoordinates.size.height
        val anchorTop = boundsInWindow.top
        val windowTop = window.top
        // The height of the visible frame, compared below with the anchor's bottom in window
        // coordinates.
        val windowBottom = window.bottom - windowTop
        val bottomDiff = anchorTop - windowTop
        val centerX = boundsInWindow.right - (boundsInWindow.right - boundsInWindow.left) / 2
        val x = centerX - window.centerX()
        // More room below the anchor than above it: show the tooltip underneath
        if (bottomDiff < windowBottom - boundsInWindow.bottom) {
            // A y offset of plus the anchor height places the popup under the anchor.
            return TooltipPopupPosition(
                offset = IntOffset(x.toInt(), height),
                alignment = TooltipAlignment.TopCenter,
                centerPositionX = centerX
            )
        } else {
            // In the mirror case, a negative height moves the popup above the anchor, with the
            // arrow on the bubble's bottom edge.
            return TooltipPopupPosition(
                offset = IntOffset(x.toInt(), -height),
                alignment = TooltipAlignment.BottomCenter,
                centerPositionX = centerX
            )
        }
    } else {
        // Without coordinates, a default position is returned.
        return TooltipPopupPosition()
    }
}
