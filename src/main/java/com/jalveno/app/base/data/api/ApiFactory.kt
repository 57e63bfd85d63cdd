package com.jalveno.app.base.data.api

import kotlin.reflect.KClass

/**
 * Creates a service for apiClass.
 */
interface ApiFactory {
    fun <T : Any> createApi(apiClass: KClass<T>): T
}
