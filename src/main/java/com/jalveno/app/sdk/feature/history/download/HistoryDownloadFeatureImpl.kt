/*
 * Exposes the history download feature by passing on the redux store's state and events unchanged,
 * and by turning each download() call into one Download action dispatched to that store.
 */
package com.jalveno.app.sdk.feature.history.download

import com.jalveno.app.sdk.api.history.download.HistoryDownloadFeature
import com.jalveno.app.sdk.feature.history.download.domain.redux.HistoryDownloadAction
import com.jalveno.app.sdk.feature.history.download.domain.redux.HistoryDownloadReduxStore
import javax.inject.Inject

internal class HistoryDownloadFeatureImpl @Inject constructor(
    private val reduxStore: HistoryDownloadReduxStore
) : HistoryDownloadFeature {

    override val state = reduxStore.state
    override val events = reduxStore.events

    override fun download() = reduxStore.dispatch(HistoryDownloadAction.Download)
}
