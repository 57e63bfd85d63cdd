/*
 * Defines the actions the buy-providers reducer handles: a request to refresh, and the success and
 * failure outcomes of a load.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersError
import com.jalveno.app.sdk.api.buy.providers.entity.ProviderInfo

sealed class BuyProvidersAction : ReduxAction {

  object RefreshIfNeeded : BuyProvidersAction()

  class DataLoadError(val error: BuyProvidersError) : BuyProvidersAction()

  class DataDidLoad(val providers: List<ProviderInfo>) : BuyProvidersAction()
}
