/*
 * Holds an optional ticker for filtering history and counts as a ReduxState.
 */
package com.jalveno.app.sdk.api.history.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class HistoryFilter(
    val ticker: String?
) : ReduxState
