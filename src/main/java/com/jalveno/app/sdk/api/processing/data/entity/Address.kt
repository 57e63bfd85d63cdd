/*
 * Address with optional extraId and extraIdName, both null unless given.
 */
package com.jalveno.app.sdk.api.processing.data.entity

data class Address(
    val address: String = "",
    val extraId: String? = null,
    val extraIdName: String? = null
)
