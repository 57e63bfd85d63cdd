/*
 * Declares suspending load, add and delete operations on bookmarked news ids.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain

internal interface IdsRepository {

    suspend fun loadIds(): List<Long>

    suspend fun addId(id: Long)

    suspend fun deleteId(id: Long)

}
