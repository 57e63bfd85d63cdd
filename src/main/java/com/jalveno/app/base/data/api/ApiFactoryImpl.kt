/*
 * Creates services at the configured base URL, sending their calls through the authorized client.
 */
package com.jalveno.app.base.data.api

import com.jalveno.app.base.data.network.ClientFactory
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlin.reflect.KClass

class ApiFactoryImpl @Inject constructor(
    private val clientFactory: ClientFactory,
    private val configFeature: ConfigFeature,
    moshi: Moshi
) : ApiFactoryBase(moshi), ApiFactory {

    override fun <T : Any> createApi(apiClass: KClass<T>): T {
        // Config is read on every call and not cached, so each service gets the baseUrl current
        // when it is created.
        val config = configFeature.config
        return buildService(apiClass, config.baseUrl, clientFactory.getAuthorizedClient())
    }
}
