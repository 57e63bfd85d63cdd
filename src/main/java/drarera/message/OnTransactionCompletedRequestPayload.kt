/*
 * Holds a completed transaction's details as a serializable request payload: its id and creation
 * time, a fiat base and crypto quote currency, three Float fee amounts with an inclusion flag, the
 * wallet address and optional tag, and its status.
 */
package drarera.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When this is encoded polymorphically, the full dotted serial name identifies this RequestPayload
 * subtype. walletAddressTag is the only nullable field and may be null.
 */
@Serializable
@SerialName("com.drarera.sdk.OnTransactionCompletedRequestPayload")
data class OnTransactionCompletedRequestPayload(
    val id: String,
    val createdAt: String,
    val baseCurrency: FiatCurrency,
    val quoteCurrency: CryptoCurrency,
    val feeAmount: Float,
    val extraFeeAmount: Float,
    val networkFeeAmount: Float,
    val areFeesIncluded: Boolean,
    val walletAddress: String,
    val walletAddressTag: String?,
    val status: TransactionStatus
): RequestPayload()
