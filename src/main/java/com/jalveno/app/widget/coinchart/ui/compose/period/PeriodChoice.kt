/*
 * Lays out five period buttons, hour through year, in one padded row. Each button gets its own
 * lambda that calls the shared state supplier and picks one field of PeriodChoiceState, so the
 * supplier runs only where PeriodButton invokes it. Each click goes straight to the matching
 * callback in PeriodChoiceCallbacks.
 */
package com.jalveno.app.widget.coinchart.ui.compose.period

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.widget.coinchart.R

/**
 * The caller's modifier comes first and the 16dp/9dp padding is chained after it, so anything the
 * caller sets applies outside that padding.
 */
@Composable
internal fun PeriodChoice(
    state: () -> PeriodChoiceState,
    callbacks: PeriodChoiceCallbacks,
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier.padding(horizontal = 16.dp, vertical = 9.dp),
    horizontalArrangement = Arrangement.spacedBy(14.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // Weight 1 on all five buttons splits the width left after the four 14dp gaps evenly.
    PeriodButton(
        text = stringResource(R.string.period_hour),
        state = { state().hourButtonState },
        modifier = Modifier.weight(1f),
        onClick = callbacks.onHour
    )
    PeriodButton(
        text = stringResource(R.string.period_day),
        state = { state().dayButtonState },
        modifier = Modifier.weight(1f),
        onClick = callbacks.onDay
    )
    PeriodButton(
        text = stringResource(R.string.period_week),
        state = { state().weekButtonState },
        modifier = Modifier.weight(1f),
        onClick = callbacks.onWeek
    )
    PeriodButton(
        text = stringResource(R.string.period_month),
        state = { state().monthButtonState },
        modifier = Modifier.weight(1f),
        onClick = callbacks.onMonth
    )
    PeriodButton(
        text = stringResource(R.string.period_year),
        state = { state().yearButtonState },
        modifier = Modifier.weight(1f),
        onClick = callbacks.onYear
    )
}

/**
 * Fixed sample state: hour chosen, week loading and the other three idle.
 */
internal fun defaultState(): PeriodChoiceState =
    PeriodChoiceState(
        hourButtonState = PeriodButtonState.Chosen,
        dayButtonState = PeriodButtonState.Idle,
        weekButtonState = PeriodButtonState.Loading,
        monthButtonState = PeriodButtonState.Idle,
        yearButtonState = PeriodButtonState.Idle
    )
