package com.jalveno.app.sdk.feature.alertinfo.domain

import com.jalveno.app.sdk.api.alerts.entity.Alert

interface AlertInfoRepository {

    /**
     * Null means there is no alert; DataLoadInteractor still reports it as a successful load.
     */
    suspend fun loadAlert(): Alert?
}
