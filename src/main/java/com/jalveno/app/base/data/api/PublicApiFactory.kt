/*
 * Creates a service for any base URL the caller passes.
 */
package com.jalveno.app.base.data.api

import kotlin.reflect.KClass

interface PublicApiFactory {
    fun <T : Any> createPublicApi(apiClass: KClass<T>, url: String): T
}
