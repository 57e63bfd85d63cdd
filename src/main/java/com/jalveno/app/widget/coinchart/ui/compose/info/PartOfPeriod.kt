/*
 * Renders a stretch of time as a column: a start-to-end time line on top, then, 4 dp below, a
 * vertically centred row holding the highlighted price change and its percentage 8 dp to the
 * right.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.presentation.asString

@Composable
internal fun PartOfPeriod(
    partOfPeriod: () -> InfoState.PartOfPeriod,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TimeRange(getStartDate = { partOfPeriod().startTime }, getEndDate = { partOfPeriod().endTime })
        Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // As with the dates, partOfPeriod is invoked inside each child's lambda rather than
            // here, so each value is read where it is displayed.
            HighlightedPrice(text = { partOfPeriod().priceChange })
            PriceChangePercent(
                state = { partOfPeriod().priceChangePercentState },
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }
}

@Composable
private fun TimeRange(getStartDate: () -> DateResource, getEndDate: () -> DateResource) {
    val start = getStartDate().asString()
    val end = getEndDate().asString()

    // Both dates are resolved before the lambda is built; for example, a start of "10:00" and an
    // end of "11:00" give the text "10:00 - 11:00".
    Time(
        text = {
            "$start - $end"
        }
    )
}
