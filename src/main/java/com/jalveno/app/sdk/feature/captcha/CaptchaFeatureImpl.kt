/*
 * Exposes captcha solving as the public CaptchaFeature by passing each solve call to the
 * interactor and returning its string result.
 */
package com.jalveno.app.sdk.feature.captcha

import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.feature.captcha.domain.CaptchaInteractor
import javax.inject.Inject

internal class CaptchaFeatureImpl @Inject constructor(
    private val interactor: CaptchaInteractor,
) : CaptchaFeature {

    override suspend fun solve(): String {
        return interactor.loadCaptcha()
    }
}
