/*
 * Side effects that AlertInfoReducer can request; Load asks the store to fetch the alert.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed interface AlertInfoSideEffect : ReduxSideEffect {
    data object Load : AlertInfoSideEffect
}
