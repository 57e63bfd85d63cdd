/*
 * Holds one category as read from JSON and maps it to the domain Category, with the type derived
 * from the slug. The id is parsed but never reaches the payload.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.entity.Category
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CategoryDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String
) : Dto<Category> {

    /**
     * Builds a fresh Category on each read.
     */
    override val payload: Category
        get() = Category(name = name, slug = slug, type = CategoryType.fromSlug(slug))
}
