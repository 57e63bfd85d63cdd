/*
 * The single side effect of the history filters store, which passes the chosen HistoryFilter on so
 * the history can be reloaded with it.
 */
package com.jalveno.app.sdk.feature.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.history.entity.HistoryFilter

/**
 * History filters side effects.
 */
internal sealed class HistoryFiltersSideEffect : ReduxSideEffect {
    data class ReloadHistory(val filter: HistoryFilter) : HistoryFiltersSideEffect()
}
