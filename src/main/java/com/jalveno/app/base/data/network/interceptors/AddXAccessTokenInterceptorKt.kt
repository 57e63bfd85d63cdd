@file:JvmName("AddXAccessTokenInterceptorKt")

package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.sdk.api.auth.data.entity.AuthData

/**
 * Both AuthData variants expose accessToken. A new variant makes this when non-exhaustive.
 */
internal fun AuthData.toAccessToken(): String = when (this) {
  is AuthData.User -> accessToken
  is AuthData.Anonymus -> accessToken
}
