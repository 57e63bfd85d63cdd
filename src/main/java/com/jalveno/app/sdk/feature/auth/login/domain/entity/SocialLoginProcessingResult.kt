/*
 * Pairs the server login request with the social profile data built alongside it.
 */
package com.jalveno.app.sdk.feature.auth.login.domain.entity

class SocialLoginProcessingResult(
    val serverLoginRequest: ServerLoginRequest,
    val userSocialsData: UserSocialsData,
)
