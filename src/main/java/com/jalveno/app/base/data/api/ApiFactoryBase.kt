package com.jalveno.app.base.data.api

import f30.t_2
import gb0.y_2
import kotlin.reflect.KClass
import y90.d0_2

open class ApiFactoryBase(private val moshi: t_2) {

    /**
     * Shared by both factories, so services differ only in base URL and client. The rest of the
     * builder setup stays identical.
     */
    protected fun buildService(apiClass: KClass<*>, url: String, client: d0_2): Any {
        val retrofit = y_2.b_2()
            .c(url)
            .g(client)
            .b(
                ib0.a_2.f(moshi)
            )
            .a(x10.a_2.b.a())
            .e()
        // A new builder and service are created on every call, and nothing here caches them.
        return retrofit.b(k60.a_2.b(apiClass))
    }
}
