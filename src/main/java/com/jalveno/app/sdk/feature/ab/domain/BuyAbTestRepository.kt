/*
 * Declares storage for the buy variant, which is null when unset, and a flag that the interactor
 * sets once the A/B event has been sent.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue

interface BuyAbTestRepository {

    fun setTriggeringScreenOpened(value: Boolean)
    fun isTriggeringScreenOpened(): Boolean
    fun saveBuyVisibility(value: DefaultNewValue)
    fun getBuyVisibility2(): DefaultNewValue?
}
