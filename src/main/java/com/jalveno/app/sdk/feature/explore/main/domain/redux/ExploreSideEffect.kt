/*
 * Side effects of the explore store: a Load request and refresh events for progress, success and
 * failure.
 */
package com.jalveno.app.sdk.feature.explore.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.main.entity.ExploreError

internal sealed interface ExploreSideEffect : ReduxSideEffect {
    object Load : ExploreSideEffect
    object Refreshing : ExploreSideEffect
    object RefreshSuccess : ExploreSideEffect
    /**
     * One error case only, unlike coin chart and coin info, which split Recoverable and
     * Unrecoverable.
     */
    class RefreshError(val cause: ExploreError) : ExploreSideEffect
}
