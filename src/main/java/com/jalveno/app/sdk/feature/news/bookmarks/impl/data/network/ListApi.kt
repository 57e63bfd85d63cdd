/*
 * Declares one Retrofit suspend endpoint that posts a limit and offset and decodes the returned
 * page of favourite news into a ListResponse.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network

import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity.ListRequest
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity.ListResponse

import retrofit2.http.Body
import retrofit2.http.POST

internal interface ListApi {

    @POST(value = "/v1/news/get-favourites")
    suspend fun fetchFavourites(@Body body: ListRequest): ListResponse
}
