/*
 * Passes the Black Friday flag straight through to DiscountsRepository for both reads and writes,
 * keeping no state of its own.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain

import javax.inject.Inject

internal class BlackFridayInteractor @Inject constructor(
    private val discountsRepository: DiscountsRepository
) {

    fun isEnabled(): Boolean {
        return discountsRepository.isBlackFridayEnabled()
    }

    fun setEnabled(value: Boolean) {
        discountsRepository.setBlackFridayEnabled(value)
    }
}
