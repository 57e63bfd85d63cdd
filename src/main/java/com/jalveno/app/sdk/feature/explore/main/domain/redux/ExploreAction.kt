/*
 * Actions for the explore store: load or refresh, reload after an error, and the load outcome as
 * data or as an ExploreError.
 */
package com.jalveno.app.sdk.feature.explore.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.main.entity.ExploreData
import com.jalveno.app.sdk.api.explore.main.entity.ExploreError

internal sealed interface ExploreAction : ReduxAction {
    object LoadOrRefresh : ExploreAction
    /**
     * Only a reload-if-error here; coin chart and coin info pair it with a refresh.
     */
    object ReloadIfError : ExploreAction
    class DataDidLoad(val data: ExploreData) : ExploreAction
    class DataLoadError(val cause: ExploreError) : ExploreAction
}
