/*
 * Keeps the buy banner availability flag in shared preferences; each property read and write goes
 * through PrefDelegate.
 */
package com.jalveno.app.sdk.feature.buybanner.data.repository

import android.content.Context
import com.jalveno.app.sdk.feature.buybanner.domain.repository.BuyBannerDataRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class BuyBannerDataRepositoryImpl @Inject constructor(context: Context) : BuyBannerDataRepository {

    /**
     * The delegate receives true alongside the two string names.
     */
    override var isBuyBannerAvailable: Boolean by PrefDelegate(
        context,
        true,
        "BuyBannerPrefs",
        "halvingBannerAvailability",
    )

    private companion object
}
