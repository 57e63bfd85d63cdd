/*
 * Holds the single side effect that UpdateReducer emits to request saving the address.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

class UpdateSideEffect {

    object UpdateAddress : ReduxSideEffect
}
