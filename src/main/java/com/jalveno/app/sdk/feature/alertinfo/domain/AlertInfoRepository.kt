/*
 * Domain contract for fetching the single alert that a feature scope is bound to.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain

import com.jalveno.app.sdk.api.alerts.entity.Alert

interface AlertInfoRepository {

    suspend fun loadAlert(): Alert
}
