/*
 * Defines the inputs that CoinsListDataReducer accepts: reload and paging requests that carry no
 * payload, and the success or failure result of a load.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.coins.CoinsData

internal sealed class CoinsListAction : ReduxAction {
    object Refresh : CoinsListAction()

    object RefreshFilter : CoinsListAction()

    object ReloadCurrent : CoinsListAction()

    object LoadMore : CoinsListAction()

    data class DataDidLoad(val data: CoinsData) : CoinsListAction()

    data class DataLoadError(val error: Throwable) : CoinsListAction()
}
