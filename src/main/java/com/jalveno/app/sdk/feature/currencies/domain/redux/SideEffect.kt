/*
 * Side effects of the currencies store; Load carries whether the cache should be skipped for that
 * load.
 */
package com.jalveno.app.sdk.feature.currencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal object SideEffect {

	class Load(val skipCache: Boolean) : ReduxSideEffect
}
