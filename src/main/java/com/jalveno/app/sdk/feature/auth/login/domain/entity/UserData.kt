/*
 * Bundles a user's auth data with their social profile data.
 */
package com.jalveno.app.sdk.feature.auth.login.domain.entity

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData

class UserData(
    val authData: UserAuthData,
    val socialsData: UserSocialsData,
)
