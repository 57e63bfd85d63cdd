@file:JvmName("BaseResponseKt")

package com.jalveno.app.base.data.network.response

fun ApiException.safeApiMessage(): String {
    return this.errorMessage ?: "Server error"
}

fun Exception.safeNetworkMessage(): String {
    return this.message ?: "Network error"
}
