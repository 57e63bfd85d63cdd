package com.jalveno.app.sdk.feature.deeplink.domain

import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps a deep link and exposes its pending state, activity and loading flags.
 */
interface DeeplinkRepository {

    fun storeDeepLink(deeplink: DeepLink)

    fun refresh()

    fun load()

    fun clear()

	fun getState(): StateFlow<Boolean>

	fun isActive(): Boolean

	fun isLoading(): Boolean
}
