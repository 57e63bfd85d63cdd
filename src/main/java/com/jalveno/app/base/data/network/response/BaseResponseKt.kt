@file:JvmName("BaseResponseKt")

package com.jalveno.app.base.data.network.response

/**
 * Extensions resolve statically, so an ApiException held as Exception gets "Network error"
 * instead.
 */
fun ApiException.safeApiMessage(): String {
    return this.errorMessage ?: "Server error"
}

fun Exception.safeApiMessage(): String {
    return this.message ?: "Network error"
}
