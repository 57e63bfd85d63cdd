/*
 * Creates a floating-rate exchange transaction that needs only a payout address. The address is
 * validated, the transaction is created through createDirectTransaction, and the address is saved
 * as recent. Failures come back as CreateFloatTransactionResult values, while cancellation is
 * rethrown.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.R
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.exchange.domain.entity.CreateFloatTransactionData
import com.jalveno.app.features.exchange.domain.entity.CreateFloatTransactionResult
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation
import com.jalveno.app.sdk.api.exchange.entity.Address
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class CreateFloatTransactionInteractor @Inject constructor(
    private val transactionsRepository: TransactionsRepository,
    private val addressesFeature: AddressesFeature,
) {

    /**
     * A normal return means Valid, and the two repository exceptions map to AddressInvalid or
     * ExtraIdInvalid. Other exceptions propagate to the caller uncaught.
     */
    private suspend fun validateAddress(coinTicker: String, address: Address) = try {
        transactionsRepository.validateAddress(coinTicker, address.address, address.extraId)
        AddressValidationStatus.Valid
    } catch (e: TransactionsRepository.AddressValidationException) {
        AddressValidationStatus.AddressInvalid
    } catch (e: TransactionsRepository.ExtraIdValidationException) {
        AddressValidationStatus.ExtraIdInvalid
    }

    internal suspend fun createFloatTransaction(
        data: CreateFloatTransactionData,
    ): CreateFloatTransactionResult {
        // The extra id is dropped unless the address requires one, so a value given for a coin
        // without extra ids is neither validated nor sent.
        val destAddress = data.destAddress.copy(extraId = if (data.destAddress.isExtraIdRequired) data.destAddress.extraId else null)
        val destAddressValidationStatus = validateAddress(data.toCoinTicker, destAddress)
        if (destAddressValidationStatus.isNotValid) {
            // There is no refund address on this path, so validation ends after the payout check,
            // and this error carries only the status.
            return CreateFloatTransactionResult.DestAddressValidationError(destAddressValidationStatus)
        }
        return try {
            val dto = transactionsRepository.createDirectTransaction(
                fromCurrencyTicker = data.fromCoinTicker,
                toCurrencyTicker = data.toCoinTicker,
                amountFrom = data.amount,
                payoutAddress = destAddress.address,
                payoutExtraId = destAddress.extraId,
                promocode = data.promocode
            )
            // This save shares the try block with creation, so if it throws, the handler below
            // returns Error even though the transaction was already created.
            addressesFeature.saveRecentAddress(
                recentAddress = RecentAddressCreation(
                    address = destAddress.address,
                    coinTicker = data.toCoinTicker,
                    extraId = destAddress.extraId,
                )
            )
            CreateFloatTransactionResult.Success(data, dto.id)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // BaseInternalException messages are passed through. Any other exception yields the
            // generic error text with the final flag set to true.
            if (e is BaseInternalException) {
                CreateFloatTransactionResult.Error(data, e.textMessage, e, true, false)
            } else {
                CreateFloatTransactionResult.Error(data, R.string.Error_General.toTextResource(), e, true, true)
            }
        }
    }

}
