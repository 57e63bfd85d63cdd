package com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.widget.exchange.shortprogressinfo.R

@Composable
internal fun ProgressBar(
    state: ProgressBarState,
    modifier: Modifier = Modifier
) {

    // A plain Box (the fill takes its share of the width): the card it sits in is a kit button,
    // which measures its content's intrinsic size, and a BoxWithConstraints cannot give one.
    Box(
        modifier = modifier
            .height(3.dp)
            .background(
                color = colorResource(R.color.progress_bar_background)
            )

    ) {
        // Fill width is current/total of the track, e.g. 3 of 4 gives 0.75 of the width. A total
        // of 0 gives Infinity or NaN from float division, not an exception.
        val ratio = state.current.toFloat() / state.total

        // Only the end corners are rounded, so the fill stays flush with the track's start edge.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(ratio)
                .clip(RoundedCornerShape(topEnd = 3.dp, bottomEnd = 3.dp))
                .background(
                    color = colorResource(R.color.progress_bar_foreground)
                ),
        )
    }

}
