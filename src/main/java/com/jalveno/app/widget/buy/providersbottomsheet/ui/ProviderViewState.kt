/*
 * Describes one provider row: its card display state, numeric provider id, amount text, optional
 * error text and a string key. Equality covers all five constructor values, and hasError is
 * derived from errorMessage.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.buy.ProviderCardViewState

class ProviderViewState(
    val uniqueKey: String,
    val cardState: ProviderCardViewState.Data,
    val providerId: Int,
    val amount: TextResource,
    val errorMessage: TextResource? = null,
) {
    val hasError = errorMessage != null

    companion object {
        /**
         * uniqueKey defaults to the provider name and the string form of each payment method,
         * joined by underscores. For example, the name "Alpha" with methods printing as "m1" and
         * "m2" gives "Alpha_m1_m2", and an empty list gives "Alpha_". cardState is declared first
         * so that this default can read it.
         */
        fun create(
            cardState: ProviderCardViewState.Data = ProviderCardViewState.Data.create(),
            uniqueKey: String = listOf(
                cardState.providerName,
                cardState.paymentMethodsList.joinToString("_")
            ).joinToString("_"),
            providerId: Int = 1,
            amount: TextResource = "0.002999 BTC".toTextResource(),
            errorMessage: TextResource? = null,
        ): ProviderViewState = ProviderViewState(
            cardState = cardState,
            uniqueKey = uniqueKey,
            providerId = providerId,
            amount = amount,
            errorMessage = errorMessage,
        )
    }

    /**
     * hasError is left out of equals and hashCode because it follows from errorMessage.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderViewState) return false
        if (uniqueKey != other.uniqueKey) return false
        if (cardState != other.cardState) return false
        if (providerId != other.providerId) return false
        if (amount != other.amount) return false
        if (errorMessage != other.errorMessage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uniqueKey.hashCode()
        result = 31 * result + cardState.hashCode()
        result = 31 * result + providerId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProviderViewState(uniqueKey=$uniqueKey, cardState=$cardState, providerId=$providerId, amount=$amount, errorMessage=$errorMessage)"
    }
}
