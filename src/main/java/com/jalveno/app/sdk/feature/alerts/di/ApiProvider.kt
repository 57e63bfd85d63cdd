/*
 * Supplies AlertsApi by asking the injected ApiFactory to create it; the alerts module binds this
 * provider as a singleton.
 */
package com.jalveno.app.sdk.feature.alerts.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.alerts.data.network.AlertsApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<AlertsApi> {

    override fun get() = apiFactory
        .createApi(AlertsApi::class)
}
