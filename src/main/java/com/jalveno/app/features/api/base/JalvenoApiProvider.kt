/*
 * Creates JalvenoApi for injection by passing the interface class to ApiFactory.createApi.
 */
package com.jalveno.app.features.api.base

import com.jalveno.app.base.data.api.ApiFactory
import javax.inject.Inject
import javax.inject.Provider

class JalvenoApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<JalvenoApi> {
    override fun get(): JalvenoApi {
        return apiFactory.createApi(JalvenoApi::class)
    }
}
