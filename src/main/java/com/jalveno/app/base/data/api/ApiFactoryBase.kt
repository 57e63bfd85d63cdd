/*
 * Turns an OkHttp client, a base URL and the shared Moshi into a Retrofit service for the given
 * interface; subclasses choose the URL and the client.
 */
package com.jalveno.app.base.data.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class ApiFactoryBase(private val moshi: Moshi) {

    protected fun <T : Any> buildService(apiClass: KClass<T>, url: String, client: OkHttpClient): T {
        // A new Retrofit is built on each call; Retrofit throws if url is malformed or lacks a
        // trailing slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(
                MoshiConverterFactory.create(moshi)
            )
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        return retrofit.create(apiClass.java)
    }
}
