package com.jalveno.app.sdk.feature.xuseragent.di

import com.jalveno.app.sdk.api.xuserageent.BuildConfigInfo
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.xuseragent.XUserAgentFeatureImpl
import nb0.b_2
import pb0.a_2

internal fun userAgentFeatureModule(buildConfigInfo: BuildConfigInfo): b_2 = a_2.b { module ->
  a_2.a(module, BuildConfigInfo::class).d(buildConfigInfo)
  a_2.a(module, XUserAgentFeature::class).c(XUserAgentFeatureImpl::class).a()
}
