/*
 * Positions a tooltip popup by lining up the anchor and the popup on the same alignment point and
 * adding an offset. It then moves the popup sideways to keep it around centerPositionX within the
 * window, and reports the arrow's x through onArrowPositionX during the same call.
 */
package com.jalveno.app.compose.common.tooltip

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class TooltipAlignmentOffsetPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset,
    private val centerPositionX: Float,
    private val horizontalPaddingInPx: Float,
    private val onArrowPositionX: (Float) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        var resultPosition = IntOffset.Zero

        // Aligning a zero size gives the alignment point inside each box; subtracting the popup's
        // point from the anchor's puts the two points on top of each other.
        val anchor = alignment.align(IntSize.Zero, IntSize(anchorBounds.width, anchorBounds.height), layoutDirection)
        val content = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        resultPosition += IntOffset(anchorBounds.left, anchorBounds.top) + anchor - content

        // The x offset is mirrored in right-to-left layouts. Only y carries through the branches
        // below, which replace x.
        val popupOffset = if (layoutDirection == LayoutDirection.Ltr) offset.x else -offset.x
        resultPosition += IntOffset(popupOffset, offset.y)

        // setup arrow position
        val leftBorder = centerPositionX - horizontalPaddingInPx
        val rightBorder = windowSize.width - centerPositionX - horizontalPaddingInPx
        // Each branch reports centerPositionX minus the popup's left edge minus the padding.
        // Example: window 1000, center 500, padding 16, width 300 gives both borders 484, so x =
        // 200 and arrow = 284.
        if (popupContentSize.width <= leftBorder && popupContentSize.width <= rightBorder) {
            resultPosition = IntOffset(x = centerPositionX.toInt() - popupContentSize.width, y = resultPosition.y)
            onArrowPositionX(popupContentSize.width - horizontalPaddingInPx)
        } else if (popupContentSize.width >= windowSize.width - horizontalPaddingInPx * 2 ||
            popupContentSize.width > rightBorder
        ) {
            // Example: center 800 in the same window gives a right border of 184, which is less
            // than 300, so x = 700 and arrow = 84.
            resultPosition = IntOffset(x = windowSize.width - popupContentSize.width, y = resultPosition.y)
            onArrowPositionX(centerPositionX - resultPosition.x - horizontalPaddingInPx)
        } else if (popupContentSize.width > leftBorder) {
            // Example: center 200 gives a left border of 184, which is less than 300, so x = 0 and
            // arrow = 184.
            resultPosition = IntOffset(x = 0, y = resultPosition.y)
            onArrowPositionX(centerPositionX - horizontalPaddingInPx)
        } else {
            onArrowPositionX(centerPositionX)
        }

        return resultPosition
    }
}
