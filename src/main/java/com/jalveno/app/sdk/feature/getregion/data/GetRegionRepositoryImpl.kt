/*
 * Loads the region from the network and keeps the last result in memory. fetchRegion serves
 * cachedRegion unless skipCache is set or nothing is cached yet. Otherwise getFromRemote calls the
 * API inside baseErrorWrapper with criticalErrorHandler and maps the response DTO to RegionInfo
 * through payload. The result is then cached and logged as an OnGetRegion app event.
 */
package com.jalveno.app.sdk.feature.getregion.data

import com.jalveno.app.base.data.network.utils.Once
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.feature.getregion.data.network.GetRegionApi
import com.jalveno.app.sdk.feature.getregion.domain.GetRegionRepository
import com.jalveno.app.sdk.feature.getregion.domain.entity.RegionInfo
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetRegionRepositoryImpl @Inject constructor(
    private val api: GetRegionApi,
    private val appEventsFeature: AppEventsFeature,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
) : GetRegionRepository {

    /**
     * Null until the first successful fetch; it is written only inside the once block.
     */
    private var cachedRegion: RegionInfo? = null

    private val once: Once = Once()

    private suspend fun getFromRemote(): RegionInfo = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            api.fetchRegion().payload
        }
    }

    override suspend fun fetchRegion(skipCache: Boolean): RegionInfo {
        // Serve the cached region unless a refresh is requested; concurrent fetches go through Once
        if (skipCache || cachedRegion == null) {
            return once.run {
                // The cache write and the event run only after getFromRemote returns, so a request
                // that throws leaves the previous cachedRegion in place.
                getFromRemote().also {
                    cachedRegion = it
                    appEventsFeature.logEvent(
                        AppEvent.OnGetRegion(
                            countryCode = it.countryCode,
                        ),
                    )
                }
            }
        }

        // Reached only when skipCache is false and cachedRegion was non-null at the check above.
        return cachedRegion!!
    }
}
