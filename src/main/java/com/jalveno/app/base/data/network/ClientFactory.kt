/*
 * Supplies two OkHttp clients: a public one and an authorized one.
 */
package com.jalveno.app.base.data.network

import okhttp3.OkHttpClient

interface ClientFactory {
    fun getPublicClient(): OkHttpClient
    fun getAuthorizedClient(): OkHttpClient
}
