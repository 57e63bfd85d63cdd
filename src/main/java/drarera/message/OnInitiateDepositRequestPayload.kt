/*
 * Serializable request data for starting a deposit: transaction ID, both currencies, amounts held
 * as strings, and the destination wallet address.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because fiatCurrencyAmount defaults to null, decoding accepts input without it.
 */
@Serializable
@SerialName("com.drarera.sdk.OnInitiateDepositRequestPayload")
data class OnInitiateDepositRequestPayload
(
    val transactionId: String,
    val cryptoCurrency: CryptoCurrency,
    val fiatCurrency: FiatCurrency,
    val cryptoCurrencyAmount: String,
    val cryptoCurrencyAmountSmallestDenomination: String,
    val fiatCurrencyAmount: String? = null,
    val depositWalletAddress: String

): RequestPayload()
