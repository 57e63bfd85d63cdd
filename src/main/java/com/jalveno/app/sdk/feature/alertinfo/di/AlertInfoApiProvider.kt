/*
 * Supplies the alert info network API by asking the shared ApiFactory to build it from the
 * interface type.
 */
package com.jalveno.app.sdk.feature.alertinfo.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.alertinfo.data.network.AlertInfoApi
import javax.inject.Inject
import javax.inject.Provider

internal class AlertInfoApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<AlertInfoApi> {

    /**
     * Each call builds a new API object, so the data module binds this provider as a singleton to
     * reuse one instance per scope.
     */
    override fun get(): AlertInfoApi = apiFactory.createApi(AlertInfoApi::class)
}
