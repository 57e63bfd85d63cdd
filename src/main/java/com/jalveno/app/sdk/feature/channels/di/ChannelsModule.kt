package com.jalveno.app.sdk.feature.channels.di

import com.jalveno.app.sdk.api.notifications.channels.NotificationChannelsFeature
import com.jalveno.app.sdk.feature.channels.NotificationChannelsFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The logTag given here is the String bound next to LogTagName, which NotificationChannelsInteractor
 * asks for.
 */
internal fun channelsModule(logTag: String): Module = module {
    bind(NotificationChannelsFeature::class).toClass(NotificationChannelsFeatureImpl::class).singleton()
    bind(String::class).withName(LogTagName::class).toInstance(logTag)
}
