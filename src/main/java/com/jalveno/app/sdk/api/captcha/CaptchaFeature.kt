package com.jalveno.app.sdk.api.captcha

/**
 * Captcha entry point; solve suspends, so it must run inside a coroutine, and gives the token to
 * send with the request.
 */
internal interface CaptchaFeature {

    suspend fun solve(): String?
}
