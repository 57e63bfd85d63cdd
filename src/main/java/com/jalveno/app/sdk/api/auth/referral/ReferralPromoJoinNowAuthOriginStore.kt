/*
 * Holds a boolean flag that can be read, set, and cleared.
 */
package com.jalveno.app.sdk.api.auth.referral

interface ReferralPromoJoinNowAuthOriginStore {

    fun isFromJoinNow(): Boolean

    fun setFromJoinNow(fromJoinNow: Boolean)

    fun clear()

}
