/*
 * Declares the actions the buy operation reducer handles: start, cancel, and completion with a
 * result URL or an error.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationError

internal object BuyOperationAction {

    object Cancel : ReduxAction

    class Error(val error: BuyOperationError) : ReduxAction

    object Start : ReduxAction

    class Success(val url: String) : ReduxAction

}
