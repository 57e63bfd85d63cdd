package com.jalveno.app.sdk.feature.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.history.entity.HistoryFilter

/**
 * History filters redux actions.
 */
internal sealed class HistoryFiltersAction : ReduxAction {
    /** Apply new [filters]. */
    data class Set(
        val filters: HistoryFilter,
        val forceRefresh: Boolean = false,
        val isSilent: Boolean = false,
    ) : HistoryFiltersAction()
}
