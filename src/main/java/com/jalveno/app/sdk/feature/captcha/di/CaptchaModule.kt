/*
 * Toothpick module for the captcha feature: it binds the public feature, the log tag and the
 * repository.
 */
package com.jalveno.app.sdk.feature.captcha.di

import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.feature.captcha.CaptchaFeatureImpl
import com.jalveno.app.sdk.feature.captcha.data.CaptchaRepositoryImpl
import com.jalveno.app.sdk.feature.captcha.domain.CaptchaRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun captchaModule(logTag: String) = module {
    bind(CaptchaFeature::class).toClass(CaptchaFeatureImpl::class).singleton()

    // The tag is bound under LogTagName, so only injections qualified with it receive this String.
    bind(String::class).withName(LogTagName::class).toInstance(logTag)

    // No singleton here, unlike the feature binding above.
    bind(CaptchaRepository::class).toClass(CaptchaRepositoryImpl::class)
}
