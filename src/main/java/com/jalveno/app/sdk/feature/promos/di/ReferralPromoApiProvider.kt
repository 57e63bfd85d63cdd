/*
 * Supplies ReferralPromoApi by having the injected ApiFactory create it on each get() call; the
 * module's providesSingleton binding keeps the first result.
 */
package com.jalveno.app.sdk.feature.promos.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.promos.data.network.ReferralPromoApi
import javax.inject.Inject
import javax.inject.Provider

internal class ReferralPromoApiProvider @Inject constructor(
    private val apiFactory: ApiFactory,
) : Provider<ReferralPromoApi> {

    override fun get(): ReferralPromoApi {
        return apiFactory.createApi(ReferralPromoApi::class)
    }
}
