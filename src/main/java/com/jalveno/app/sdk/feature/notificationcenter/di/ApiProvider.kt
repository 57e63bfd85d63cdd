/*
 * Supplies the notification center network API to dependency injection by asking the shared
 * ApiFactory to build a NotificationCenterApi on each get call.
 */
package com.jalveno.app.sdk.feature.notificationcenter.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.notificationcenter.data.network.NotificationCenterApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(private val factory: ApiFactory) :
    Provider<NotificationCenterApi> {
    override fun get(): NotificationCenterApi =
        factory.createApi(NotificationCenterApi::class)
}
