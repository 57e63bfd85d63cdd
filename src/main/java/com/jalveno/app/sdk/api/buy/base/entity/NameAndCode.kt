/*
 * A plain pair of a name and a code, compared by value.
 */
package com.jalveno.app.sdk.api.buy.base.entity

data class NameAndCode(
    val name: String,
    val code: String,
)
