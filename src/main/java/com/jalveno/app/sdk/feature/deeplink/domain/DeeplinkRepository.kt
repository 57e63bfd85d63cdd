package com.jalveno.app.sdk.feature.deeplink.domain

import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import state.DeeplinkState

/**
 * Keeps a deep link and exposes its DeeplinkState, activity and loading flags.
 */
interface DeeplinkRepository {

    fun storeDeepLink(deeplink: DeepLink?)

    fun refresh()

    fun load()

    fun clear()

	fun getState(): DeeplinkState

	fun isActive(): Boolean

	fun isLoading(): Boolean
}
