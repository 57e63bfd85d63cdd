/*
 * Passes notification center settings reads and writes straight through to the repository for
 * three categories (price changes, product updates and marketing messages) and adds no logic of
 * its own.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import javax.inject.Inject

internal class NotificationCenterConfigInteractor @Inject constructor(
    private val repository: NotificationCenterConfigRepository
) {

    fun isPriceChangesEnabled() = repository.isPriceChangesEnabled()
    fun isMarketingMessagesEnabled() = repository.isMarketingMessagesEnabled()
    fun isProductUpdatesEnabled() = repository.isProductUpdatesEnabled()

    fun setPriceChangesEnabled(enabled: Boolean) = repository.setPriceChangesEnabled(enabled)
    fun setProductUpdatesEnabled(enabled: Boolean) = repository.setProductUpdatesEnabled(enabled)
    fun setMarketingMessagesEnabled(enabled: Boolean) = repository.setMarketingMessagesEnabled(enabled)
}
