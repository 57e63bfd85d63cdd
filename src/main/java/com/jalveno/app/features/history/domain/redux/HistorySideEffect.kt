/*
 * Requests the reducer emits: fetch moreToLoad further items, refetch the first upTo items, or
 * signal that a load succeeded.
 */
package com.jalveno.app.features.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

sealed class HistorySideEffect : ReduxSideEffect {
    object LoadOrRefreshOrLoadMoreSuccess : HistorySideEffect()
    class ReloadAllUpTo(val upTo: Int) : HistorySideEffect()
    class LoadMore(val moreToLoad: Int) : HistorySideEffect()
}
