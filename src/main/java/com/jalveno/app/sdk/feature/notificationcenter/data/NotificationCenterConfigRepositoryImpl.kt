/*
 * Stores three on/off switches for general notification kinds (price changes, product updates and
 * marketing messages) in a named shared preferences file. Each getter and setter pair reads or
 * writes one PrefDelegate-backed property, and each delegate is given true as its default value.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data

import android.content.Context
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterConfigRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class NotificationCenterConfigRepositoryImpl @Inject constructor(
    appContext: Context
) : NotificationCenterConfigRepository {

    // General notifications
    private var arePriceChangesEnabledInApp by PrefDelegate(appContext, true, PREFERENCES_NAME, "arePriceChangesEnabledInApp")
    private var areProductUpdatesEnabledInApp by PrefDelegate(appContext, true, PREFERENCES_NAME, "areProductUpdatesEnabledInApp")
    private var areMarketingMessagesEnabledInApp by PrefDelegate(appContext, true, PREFERENCES_NAME, "areMarketingMessagesEnabledInApp")

    /**
     * Every call goes through the delegate, so this class keeps no copy of the value between
     * calls.
     */
    override fun isPriceChangesEnabled(): Boolean {
        return arePriceChangesEnabledInApp
    }

    /**
     * The key strings passed to the delegates must stay unchanged, or values saved under the old
     * keys are no longer read.
     */
    override fun setPriceChangesEnabled(enabled: Boolean) {
        arePriceChangesEnabledInApp = enabled
    }

    override fun isProductUpdatesEnabled(): Boolean {
        return areProductUpdatesEnabledInApp
    }

    override fun setProductUpdatesEnabled(enabled: Boolean) {
        areProductUpdatesEnabledInApp = enabled
    }

    override fun isMarketingMessagesEnabled(): Boolean {
        return areMarketingMessagesEnabledInApp
    }

    override fun setMarketingMessagesEnabled(enabled: Boolean) {
        areMarketingMessagesEnabledInApp = enabled
    }

    private companion object {
        /**
         * All three keys share this file name, so renaming it leaves earlier saved values in the
         * old file.
         */
        const val PREFERENCES_NAME = "notification_center_prefs"
    }
}
