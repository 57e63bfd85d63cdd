/*
 * Builds services for a caller-given URL on the public client, whose chain has no auth-data
 * injection or unauthorized handling.
 */
package com.jalveno.app.base.data.api

import com.jalveno.app.base.data.network.ClientFactory
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlin.reflect.KClass

class PublicApiFactoryImpl @Inject constructor(
    private val clientFactory: ClientFactory,
    moshi: Moshi
) : ApiFactoryBase(moshi), PublicApiFactory {

    override fun <T : Any> createPublicApi(apiClass: KClass<T>, url: String): T {
        return buildService(apiClass, url, clientFactory.getPublicClient())
    }
}
