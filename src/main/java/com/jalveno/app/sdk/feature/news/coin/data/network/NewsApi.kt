/*
 * Declares the Retrofit endpoint that posts a NewsRequest as the JSON body to /v1/news and
 * suspends until the NewsResponse is parsed.
 */
package com.jalveno.app.sdk.feature.news.coin.data.network

import com.jalveno.app.sdk.feature.news.coin.data.network.entity.NewsRequest
import com.jalveno.app.sdk.feature.news.coin.data.network.entity.NewsResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface NewsApi {
    @POST("/v1/news")
    suspend fun fetchNews(@Body body: NewsRequest): NewsResponse
}
