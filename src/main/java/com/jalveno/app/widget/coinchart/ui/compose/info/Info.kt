/*
 * Picks which info panel to draw from the current InfoState: nothing for None, otherwise Period,
 * PartOfPeriod or Moment. The last three share one minimum height and padding. The state is read
 * once each time this function runs, and only the Period panel receives the alert callbacks.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun Info(
    infoState: () -> InfoState,
    modifier: Modifier = Modifier,
    onAlertsTooltipShown: () -> Unit,
    onCreateAlert: () -> Unit,
) {
    // The caller's modifier comes first, so its settings sit outside the 72dp minimum height and
    // the padding.
    val defaultModifier = modifier
        .defaultMinSize(minHeight = 72.dp)
        .padding(
            horizontal = 16.dp,
            vertical = 13.dp,
        )

    // Binding the subject keeps the smart cast, so each branch passes a lambda that returns its
    // exact subtype.
    when (val state = infoState()) {
        is InfoState.None -> {
            // nothing
        }
        is InfoState.Period -> {
            Period(
                periodState = { state },
                onTooltipHidden = onAlertsTooltipShown,
                onOpenAlerts = onCreateAlert,
                modifier = defaultModifier,
            )
        }
        is InfoState.PartOfPeriod -> {
            PartOfPeriod(
                partOfPeriod = { state },
                modifier = defaultModifier,
            )
        }
        is InfoState.Moment -> {
            Moment(
                moment = { state },
                modifier = defaultModifier,
            )
        }
    }
}
