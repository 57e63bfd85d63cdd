/*
 * Creates a fixed-rate exchange transaction. The payout and refund addresses are validated in that
 * order, the transaction is created with the rate id, and then both addresses are saved as recent
 * ones. Every outcome comes back as a CreateFixedTransactionResult value. Only cancellation, and
 * validation exceptions other than the two handled ones, leave the method as exceptions.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.R
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.exchange.domain.entity.CreateFixedTransactionData
import com.jalveno.app.features.exchange.domain.entity.CreateFixedTransactionResult
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation
import com.jalveno.app.sdk.api.exchange.entity.Address
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class CreateFixedTransactionInteractor @Inject constructor(
    private val transactionsRepository: TransactionsRepository,
    private val addressesFeature: AddressesFeature,
) {

    /**
     * A normal return from the repository means Valid, and each of the two repository exceptions
     * maps to its own invalid status. Any other exception is not caught here.
     */
    private suspend fun validateAddress(coinTicker: String, address: Address) = try {
        transactionsRepository.validateAddress(coinTicker, address.address, address.extraId)
        AddressValidationStatus.Valid
    } catch (e: TransactionsRepository.AddressValidationException) {
        AddressValidationStatus.AddressInvalid
    } catch (e: TransactionsRepository.ExtraIdValidationException) {
        AddressValidationStatus.ExtraIdInvalid
    }

    internal suspend fun createFixedTransaction(
        data: CreateFixedTransactionData,
    ): CreateFixedTransactionResult {
        // An extra id is kept only when the address requires one. For example, extraId "123" with
        // isExtraIdRequired false becomes null, so validation, creation and the saved recent
        // address all omit it.
        val destAddress = data.destAddress.copy(extraId = if (data.destAddress.isExtraIdRequired) data.destAddress.extraId else null)
        val refundAddress = data.refundAddress.copy(extraId = if (data.refundAddress.isExtraIdRequired) data.refundAddress.extraId else null)
        // The payout address is checked against the target coin and the refund address against the
        // source coin. When both are invalid, only the destination error is returned, because the
        // refund check is skipped.
        val destAddressValidationStatus = validateAddress(data.toCoinTicker, destAddress)
        if (destAddressValidationStatus.isNotValid) {
            return CreateFixedTransactionResult.DestAddressValidationError(data, destAddressValidationStatus)
        }
        val refrundAddressValidationStatus = validateAddress(data.fromCoinTicker, refundAddress)
        if (refrundAddressValidationStatus.isNotValid) {
            return CreateFixedTransactionResult.RefundAddressValidationError(data, refrundAddressValidationStatus)
        }
        return try {
            val dto = transactionsRepository.createTransaction(
                fromCurrencyTicker = data.fromCoinTicker,
                toCurrencyTicker = data.toCoinTicker,
                fixRateId = data.rateId,
                amountFrom = data.amount,
                payoutAddress = destAddress.address,
                payoutExtraId = destAddress.extraId,
                refundAddress = refundAddress.address,
                refundExtraId = refundAddress.extraId,
                promocode = data.promocode
            )
            // Saving recent addresses is best-effort, so a failing save still returns Success once
            // the transaction was created.
            try {
                addressesFeature.saveRecentAddress(
                    recentAddress = RecentAddressCreation(
                        address = destAddress.address,
                        coinTicker = data.toCoinTicker,
                        extraId = destAddress.extraId,
                    )
                )
                // Suspends for 100 ms between the two saves. Cancellation during this pause
                // throws, and that exception is rethrown by both handlers below.
                delay(100)
                addressesFeature.saveRecentAddress(
                    recentAddress = RecentAddressCreation(
                        address = refundAddress.address,
                        coinTicker = data.fromCoinTicker,
                        extraId = refundAddress.extraId,
                    )
                )
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                // The created transaction is still reported below.
            }
            CreateFixedTransactionResult.Success(data, dto.id)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // A BaseInternalException supplies its own message text. Any other exception gets the
            // generic error text, and only in that case is the last flag true.
            if (e is BaseInternalException) {
                CreateFixedTransactionResult.Error(data, e.textMessage, e, true, false)
            } else {
                CreateFixedTransactionResult.Error(data, R.string.Error_General.toTextResource(), e, true, true)
            }
        }
    }

}
