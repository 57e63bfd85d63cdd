/*
 * Holds one category as read from JSON, with all three fields required, and maps it to the domain
 * Category through its payload.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.entity.Category
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "slug")
    val slug: String
) : Dto<Category> {

    /**
     * A new Category is built on each read. The id is dropped, and the type is derived from the
     * slug through CategoryType.fromSlug.
     */
    override val payload: Category
        get() = Category(
            title = name,
            slug = slug,
            type = CategoryType.fromSlug(slug)
        )

}
