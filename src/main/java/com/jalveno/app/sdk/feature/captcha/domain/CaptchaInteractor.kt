/*
 * Loads a captcha result by delegating to the repository's runCaptcha.
 */
package com.jalveno.app.sdk.feature.captcha.domain

import javax.inject.Inject

internal class CaptchaInteractor @Inject constructor(
    private val repository: CaptchaRepository,
) {

    suspend fun loadCaptcha(): String = repository.runCaptcha()
}
