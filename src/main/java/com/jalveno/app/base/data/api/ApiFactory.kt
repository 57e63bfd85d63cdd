package com.jalveno.app.base.data.api

import kotlin.reflect.KClass

/**
 * Creates a service for apiClass. Callers cast the returned Any to that type.
 */
interface ApiFactory {
    fun createApi(apiClass: KClass<*>): Any
}
