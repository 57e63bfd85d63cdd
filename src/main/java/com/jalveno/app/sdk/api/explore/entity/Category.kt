/*
 * An explore category with a title, a slug and a type.
 */
package com.jalveno.app.sdk.api.explore.entity

data class Category(
    val title: String,
    val slug: String,
    val type: CategoryType,
)
