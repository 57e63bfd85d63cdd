/*
 * Storage for whether the offer has already been shown.
 */
package com.jalveno.app.sdk.feature.welcomebonus.domain

internal interface UserWelcomeBonusRepository {
    fun isOfferShown(): Boolean
    fun setOfferShown(offerShown: Boolean)
}
