/*
 * Side effects the buy operation reducer emits to start or cancel the operation.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal object BuyOperationSideEffect {

    object Cancel : ReduxSideEffect

    object Start : ReduxSideEffect

}
