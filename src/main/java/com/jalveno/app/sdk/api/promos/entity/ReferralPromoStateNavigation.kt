/*
 * Describes the referral promo as a five-case load state, where data stays shown while refreshing,
 * alongside a separate RefreshError event type; the state has no case combining data with an
 * error.
 */
package com.jalveno.app.sdk.api.promos.entity

internal sealed interface ReferralPromoState {
    object None : ReferralPromoState
    object NoneAndLoading : ReferralPromoState
    data class NoneAndError(val error: ReferralPromoError) : ReferralPromoState
    data class Data(val data: ReferralPromoData) : ReferralPromoState
    data class DataAndRefreshing(val data: ReferralPromoData) : ReferralPromoState
}

internal sealed interface ReferralPromoEvent {
    data class RefreshError(val error: ReferralPromoError) : ReferralPromoEvent
}

// Есть ли в загруженных данных промо сведения о получателе
internal val ReferralPromoState.hasRecipient: Boolean
    get() {
        // Only Data and DataAndRefreshing carry data; None, NoneAndLoading and NoneAndError return
        // false early.
        val promoData = when (this) {
            is ReferralPromoState.Data -> data
            is ReferralPromoState.DataAndRefreshing -> data
            else -> return false
        }
        // Loaded data whose recipient is null, such as a sender-only user, still yields false.
        return promoData.userPromoData.recipient != null
    }
