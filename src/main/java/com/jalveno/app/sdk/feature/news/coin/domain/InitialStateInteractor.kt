/*
 * Supplies NewsDataState.None as the starting state, returned from the getter on every read.
 */
package com.jalveno.app.sdk.feature.news.coin.domain

import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor() {
    val initialState: NewsDataState
        get() = NewsDataState.None
}
