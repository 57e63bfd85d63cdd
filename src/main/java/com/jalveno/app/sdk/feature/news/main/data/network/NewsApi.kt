/*
 * Declares the Retrofit call that posts a NewsRequest as the JSON body to /v1/news and returns the
 * parsed NewsResponse.
 */
package com.jalveno.app.sdk.feature.news.main.data.network

import com.jalveno.app.sdk.feature.news.main.data.network.entity.NewsRequest
import com.jalveno.app.sdk.feature.news.main.data.network.entity.NewsResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface NewsApi {

    @POST("/v1/news")
    suspend fun fetchNews(@Body body: NewsRequest): NewsResponse
}
