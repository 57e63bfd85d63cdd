package com.jalveno.app.sdk.api.promos.entity

// Есть ли в загруженных данных промо сведения о получателе
internal val ReferralPromoState.hasRecipient: Boolean
    get() {
        // Only Data and DataAndRefreshing hold data; every other state counts as having no
        // recipient.
        val promoData = when (this) {
            is ReferralPromoState.Data -> data
            is ReferralPromoState.DataAndRefreshing -> data
            else -> return false
        }
        return promoData.userPromoData.recipient != null
    }
