/*
 * Lets the injector build FeedbackApi on demand by asking the shared ApiFactory for an
 * implementation.
 */
package com.jalveno.app.sdk.feature.feedback.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<FeedbackApi> {

    override fun get(): FeedbackApi =
        apiFactory.createApi(FeedbackApi::class)

}
