/*
 * Toothpick module binding the supplied BuildConfigInfo instance, and binding XUserAgentFeature to
 * XUserAgentFeatureImpl.
 */
package com.jalveno.app.sdk.feature.xuseragent.di

import com.jalveno.app.sdk.api.xuserageent.BuildConfigInfo
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.xuseragent.XUserAgentFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun userAgentFeatureModule(buildConfigInfo: BuildConfigInfo): Module = module {
  bind(BuildConfigInfo::class).toInstance(buildConfigInfo)
  // Singleton, so one cached string and one language collector exist per scope.
  bind(XUserAgentFeature::class).toClass(XUserAgentFeatureImpl::class).singleton()
}
