/*
 * Declares the Retrofit suspend endpoints for bookmark ids. One endpoint posts paging parameters
 * and returns the favourite news ids as a list. The other two send an id list to add favourites or
 * to remove them.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network

import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity.IdsRequest
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity.MutationRequest

import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

internal interface IdsApi {

    @POST(value = "/v1/news/get-favourites-ids")
    suspend fun fetchFavouriteIds(@Body body: IdsRequest): List<Long>

    @POST(value = "/v1/news/favourites")
    suspend fun addFavourites(@Body body: MutationRequest)

    @HTTP(method = "DELETE", path = "/v1/news/favourites", hasBody = true)
    suspend fun removeFavourites(@Body body: MutationRequest)
}
