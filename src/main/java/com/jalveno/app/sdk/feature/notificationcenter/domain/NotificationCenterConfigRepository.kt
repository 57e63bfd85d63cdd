/*
 * Read and write contract for the on/off flags of price changes, product updates and marketing
 * messages.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

internal interface NotificationCenterConfigRepository {
    fun isPriceChangesEnabled(): Boolean
    fun isProductUpdatesEnabled(): Boolean
    fun isMarketingMessagesEnabled(): Boolean

    fun setPriceChangesEnabled(enabled: Boolean)
    fun setProductUpdatesEnabled(enabled: Boolean)
    fun setMarketingMessagesEnabled(enabled: Boolean)
}
