/*
 * Loads one alert from the alerts API and returns it as a domain Alert; the alert's id is injected
 * under the AlertId qualifier. The call runs on the unconfined dispatcher inside baseErrorWrapper
 * with the critical error handler. The DTO's payload getter does the conversion, so its mapping
 * rules apply to every result.
 */
package com.jalveno.app.sdk.feature.alertinfo.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.feature.alertinfo.data.network.AlertInfoApi
import com.jalveno.app.sdk.feature.alertinfo.di.AlertId
import com.jalveno.app.sdk.feature.alertinfo.domain.AlertInfoRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AlertInfoRepositoryImpl @Inject constructor(
    @AlertId private val alertId: String,
    private val api: AlertInfoApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : AlertInfoRepository {

    override suspend fun loadAlert(): Alert = withContext(dispatchers.unconfinedDispatcher()){
        baseErrorWrapper(criticalErrorHandler) { api.fetchAlert(alertId).payload }
    }
}
