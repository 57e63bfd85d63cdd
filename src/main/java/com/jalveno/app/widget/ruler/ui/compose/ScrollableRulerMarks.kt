/*
 * Draws a horizontally scrolling ruler of thin marks with percent labels over every tenth mark,
 * padded by half a screen on each side. Each mark writes its scroll range into a shared state map
 * as it is laid out. Once the map holds one entry per mark from `from` to `to`, effects build the
 * labels, jump to the initial mark and start turning scroll offsets into the selected mark. Each
 * change of selected mark calls onValueChange and vibrates. When a scroll gesture ends, the center
 * of the nearest mark's range becomes a MarkToScroll target, which a separate effect animates to.
 */
package com.jalveno.app.widget.ruler.ui.compose

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import kotlinx.coroutines.flow.distinctUntilChanged
import theme.AppTheme

/**
 * Horizontally scrollable ruler of marks from [from] to [to] with percent labels over every tenth mark.
 * Reports the mark under the screen center through [onValueChange] with a short vibration
 * and snaps to the nearest mark when scrolling stops.
 *
 * @param initialScrollValue mark scrolled to once all marks are laid out.
 */
@Composable
fun ScrollableRulerMarks(
    initialScrollValue: Int,
    from: Int,
    to: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp

    val horizontalScrollState = rememberScrollState()
    val textMeasurer = rememberTextMeasurer()
    val vibrator = remember { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    // Starts at initialScrollValue, so the effect below reports that value and vibrates once on
    // first composition, before any scrolling.
    var scrollValue by remember { mutableIntStateOf(initialScrollValue) }
    var markToScroll by remember { mutableStateOf<MarkToScroll?>(null) }
    // Keyed on the range, so changing from or to clears the labels until the new map is complete.
    var marks by remember(from, to) { mutableStateOf<List<Percent>>(emptyList()) }
    // Keyed on the range as well: a new range gives a fresh empty map, the marks record themselves
    // again, and the stop-snapping effect, which is keyed on this map instance, restarts.
    val marksOffsetsMap = remember(to, from) { mutableStateMapOf<Int, Pair<Int, Int>>() }

    val baseTextStyle = AppTheme.typography.label

    // Notify parent when [scrollValue] changes.
    LaunchedEffect(scrollValue) {
        onValueChange(scrollValue)
        // For example, 30 gives a 6 ms pulse at full amplitude and 31 gives a 3 ms pulse at
        // amplitude 150.
        vibrateForMark(vibrator, isTenPercentMark = scrollValue % ONE_TEN_PERCENT == 0)
    }

    // Scroll position in px → mark whose range contains it.
    LaunchedEffect(marksOffsetsMap.size) {
        // Keyed on the map size, so this reruns as each mark records itself; with from = 0 and to
        // = 100 it waits for 101 entries.
        if (marksOffsetsMap.size != to - from + 1) return@LaunchedEffect

        // Uses the first entry whose inclusive range holds the offset. Ranges leave gaps between
        // marks, and an offset inside a gap keeps the previous value.
        snapshotFlow { horizontalScrollState.value }.collect { scrollPx ->
            marksOffsetsMap.entries
                .firstOrNull { scrollPx >= it.value.first && scrollPx <= it.value.second }
                ?.let { scrollValue = it.key }
        }
    }

    // Scrolling stopped: fix the nearest mark and request a smooth scroll.
    LaunchedEffect(horizontalScrollState, marksOffsetsMap) {
        snapshotFlow { horizontalScrollState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { isScrollInProgress ->
                if (isScrollInProgress || marksOffsetsMap.isEmpty()) return@collect

                val nearestMarkRange = findNearestEntry(horizontalScrollState.value, marksOffsetsMap).value
                // The center of a range is the center of its mark. At density 1, the range [-2, 4]
                // gives 1, the middle of a 2 px mark starting at 0.
                val rangeCenterPx = (nearestMarkRange.first + nearestMarkRange.second) / 2
                markToScroll = MarkToScroll(rangeCenterPx)
            }
    }

    // After setting [markToScroll] — animated scroll to the target px.
    LaunchedEffect(markToScroll) {
        markToScroll?.let { horizontalScrollState.animateScrollTo(it.markOffsetPx) }
    }

    // Full map ready: percent labels and scroll to [initialScrollValue].
    LaunchedEffect(from, to, marksOffsetsMap.entries.size) {
        if (marksOffsetsMap.size != to - from + 1) return@LaunchedEffect

        marks = buildPercents(
            marksOffsetsMap = marksOffsetsMap,
            density = density,
            textMeasurer = textMeasurer,
            textStyle = baseTextStyle,
            screenWidthDp = screenWidthDp,
        )

        // A value outside from..to has no entry, so no jump happens and the ruler stays at offset
        // 0.
        marksOffsetsMap[initialScrollValue]?.let { markBounds ->
            val targetScrollPx = (markBounds.first + markBounds.second) / 2
            horizontalScrollState.scrollTo(targetScrollPx)
        }
    }

    Column(
        modifier = modifier
            .padding(bottom = 17.dp)
            .horizontalScroll(state = horizontalScrollState),
    ) {
        // A label is only selected while a tenth mark is centered, and that label fades out.
        Percents(
            selected = if (scrollValue % ONE_TEN_PERCENT == 0) scrollValue else null,
            percents = marks,
            textStyle = baseTextStyle,
        )

        // The labels and marks sit in the same scrolling Column, so label offsets and mark ranges
        // share one coordinate space.
        Marks(
            from = from,
            to = to,
            marksOffsetsMap = marksOffsetsMap,
        )
    }
}

/** Every tenth mark gets a percent label (10, 20, …). */
private const val ONE_TEN_PERCENT: Int = 10

/**
 * A 2 dp mark followed by a 6 dp gap puts mark starts 8 dp apart.
 */
private const val MARK_SIZE_DP: Int = 2
private const val MARK_HEIGHT_DP: Int = 40
private const val TEN_PERCENT_MARK_HEIGHT_DP: Int = 56
private const val MARK_GAP_DP: Int = 6
private const val PERCENT_LABELS_BOTTOM_PADDING_DP: Int = 8
private const val PERCENT_SUFFIX: String = "%"

/**
 * Entry whose range contains [scrollValue]; between two ranges the closer neighbour, otherwise the last entry.
 */
private fun findNearestEntry(
    scrollValue: Int,
    marksOffsetsMap: Map<Int, Pair<Int, Int>>
): Map.Entry<Int, Pair<Int, Int>> {
    // Sorted by range start because the map's iteration order is not its on-screen order; this
    // makes list neighbours screen neighbours.
    val sortedEntries = marksOffsetsMap.entries.sortedWith { o1, o2 -> o1.value.first.compareTo(o2.value.first) }

    sortedEntries.forEachIndexed { index, entry ->
        if (scrollValue <= entry.value.second && entry.value.first <= scrollValue) {
            return entry
        }

        val previousEntry = sortedEntries.getOrNull(index - 1) ?: sortedEntries.first()
        val nextEntry = sortedEntries.getOrNull(index + 1) ?: sortedEntries.last()

        // Handles an offset in the gap after this entry. A tie goes to the lower entry: with [-2,
        // 4] and [6, 12], an offset of 5 is 1 from each and picks the first.
        if (scrollValue <= nextEntry.value.first && entry.value.second <= scrollValue) {
            return if (scrollValue - entry.value.second <= nextEntry.value.first - scrollValue) {
                entry
            } else {
                nextEntry
            }
        }
    }

    // Reached when the offset lies past every range.
    return sortedEntries.last()
}

/**
 * Row of marks from [from] to [to], taller on every tenth one, padded by half a screen on both sides.
 * Records each mark's scroll range (px) in [marksOffsetsMap] once it is laid out.
 */
@Composable
private fun Marks(
    from: Int,
    to: Int,
    marksOffsetsMap: MutableMap<Int, Pair<Int, Int>>,
) {
    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp

    // markSizePx and markWidthPx are equal because both come from MARK_SIZE_DP. The first widens a
    // range on both sides, the second covers the mark itself.
    val screenWidthPx = with(density) { screenWidthDp.toPx() }
    val markSizePx = with(density) { MARK_SIZE_DP.dp.toPx() }
    val markWidth = MARK_SIZE_DP.dp
    val markWidthPx = with(density) { markWidth.toPx() }

    // Half a screen of padding on each side lets the first and last marks reach the screen center.
    val paddingHalfScreen = screenWidthDp / 2

    Row(verticalAlignment = Alignment.CenterVertically) {
        sizedSpacer(width = paddingHalfScreen)

        // The range is inclusive, giving to - from + 1 boxes, the count the effects wait for.
        for (i in from..to) {
            Box(
                modifier = Modifier
                    .size(
                        width = markWidth,
                        height = if (i % ONE_TEN_PERCENT == 0) TEN_PERCENT_MARK_HEIGHT_DP.dp else MARK_HEIGHT_DP.dp,
                    )
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorResource(R.color.ruler_mark))
                    .onGloballyPositioned { coordinates ->
                        recordMarkPosition(
                            marksOffsetsMap = marksOffsetsMap,
                            index = i,
                            screenWidthPx = screenWidthPx,
                            markSizePx = markSizePx,
                            markWidthPx = markWidthPx,
                            coordinates = coordinates,
                        )
                    },
            )
            // There is no gap after the last mark, so the trailing padding follows it directly.
            if (i != to) {
                sizedSpacer(width = MARK_GAP_DP.dp)
            }
        }

        sizedSpacer(width = paddingHalfScreen)
    }
}

/**
 * Stores once the scroll range (start/end px) of mark [index]; does not overwrite existing ones.
 */
private fun recordMarkPosition(
    marksOffsetsMap: MutableMap<Int, Pair<Int, Int>>,
    index: Int,
    screenWidthPx: Float,
    markSizePx: Float,
    markWidthPx: Float,
    coordinates: LayoutCoordinates,
) {
    // The first recorded position wins. Each new key grows the map size by one, which is what the
    // effects count.
    if (marksOffsetsMap.containsKey(index)) return

    // positionInParent is relative to the Row, so taking off half the screen gives the scroll
    // offset that places the mark's left edge at the screen center when the ruler spans the screen
    // width.
    val markXInContentPx = coordinates.positionInParent().x - screenWidthPx / 2

    // With density 1 and a mark whose offset is 0, the range is [-2, 4]. The next mark, at 8, gets
    // [6, 12].
    marksOffsetsMap[index] =
        (markXInContentPx - markSizePx).toInt() to (markXInContentPx + markSizePx + markWidthPx).toInt()
}

/** Percent labels, one text per [Percent]; [selected] is the tenth under focus — its label fades out. */
@Composable
private fun Percents(
    selected: Int?,
    percents: List<Percent>,
    textStyle: TextStyle,
) {
    // A Box stacks the texts, and each one is placed only by its own x offset from the Box's left
    // edge.
    Box(
        modifier = Modifier.padding(bottom = PERCENT_LABELS_BOTTOM_PADDING_DP.dp),
    ) {
        percents.forEach { percent ->
            val markNumber = percent.markNumber

            // The target is 0 only for the selected tenth, and the default tween animates the fade
            // both ways.
            val labelAlpha by animateFloatAsState(
                targetValue = if (selected != null && markNumber == selected) 0f else 1f,
                animationSpec = tween(),
            )

            Text(
                text = percent.percentText,
                modifier = Modifier
                    .offset(x = percent.offset)
                    .alpha(labelAlpha),
                color = colorResource(R.color.ruler_percent_text),
                style = textStyle,
            )
        }
    }
}

/**
 * Builds one label per tenth mark, with a dp offset that centers its text over that mark. The list
 * keeps the map's iteration order.
 */
private fun buildPercents(
    marksOffsetsMap: Map<Int, Pair<Int, Int>>,
    density: Density,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
    screenWidthDp: Dp,
): List<Percent> = marksOffsetsMap.entries
    .filter { it.key % ONE_TEN_PERCENT == 0 }
    .map { (markNumber, bounds) ->
        val percentText = "$markNumber$PERCENT_SUFFIX"

        val percentTextWidthPx = textMeasurer.measure(
            text = percentText,
            style = textStyle,
        ).size.width

        val percentTextWidthDp = with(density) { percentTextWidthPx.toDp() }

        // Integer division halves the pixel range before it is converted to dp.
        val markBoundsCenterXDp =
            with(density) { ((bounds.first + bounds.second) / 2).toDp() }

        val paddingWithHalfScreenWidth = screenWidthDp / 2
        // With density 1, a 400 dp screen, range [-2, 4] and a 30 dp wide text, the offset is 1 +
        // 200 - 15 = 186 dp. That centers the text on the mark, whose middle is at 201.
        val offsetToCenter = markBoundsCenterXDp + paddingWithHalfScreenWidth - percentTextWidthDp / 2

        Percent(
            markNumber = markNumber,
            percentText = percentText,
            offset = offsetToCenter,
        )
    }

/**
 * Tenth marks get a longer pulse at the maximum one-shot amplitude of 255, and all other marks get
 * a shorter and weaker one.
 */
private fun vibrateForMark(vibrator: Vibrator, isTenPercentMark: Boolean) {
    vibrator.vibrate(
        VibrationEffect.createOneShot(
            if (isTenPercentMark) 6L else 3L,
            if (isTenPercentMark) 255 else 150,
        )
    )
}
