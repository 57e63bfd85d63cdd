/*
 * Renders a single point in time as a column: the formatted date on top and the highlighted price
 * 4 dp below it, both aligned to the start edge.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.presentation.asString

@Composable
private fun DateTime(getDate: () -> DateResource) {
    // The date is turned into text once in this call, so the lambda handed to Time only returns
    // that already-resolved string.
    val text = getDate().asString()

    Time(
        text = { text },
    )
}

@Composable
internal fun Moment(moment: () -> InfoState.Moment, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // moment is called inside each child's lambda, so the state is read where each value is
        // shown rather than when Moment itself runs.
        DateTime(getDate = { moment().time })
        HighlightedPrice(text = { moment().price }, modifier = Modifier.padding(top = 4.dp))
    }
}
