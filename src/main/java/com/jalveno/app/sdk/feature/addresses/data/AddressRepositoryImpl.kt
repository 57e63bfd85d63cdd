/*
 * Implements the address repository on top of AddressApi. Each operation switches to the
 * unconfined dispatcher, sends a request DTO built from the domain input, and turns the response
 * into a domain value or an exception. Create, update and validate run inside baseErrorWrapper and
 * wrapAddressErrors, while delete and list check the response's ok flag and data themselves.
 * Listing also asks the crypto currency feature to fill each address's coin and to drop extra IDs
 * that its currency does not name.
 */
package com.jalveno.app.sdk.feature.addresses.data

import com.jalveno.app.base.data.network.response.convert.unwrapData
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressCreation
import com.jalveno.app.sdk.api.addresses.entity.AddressType
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.feature.addresses.data.network.AddressApi
import com.jalveno.app.sdk.feature.addresses.data.network.entity.DeleteAddressRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.GetAddressesRequestDto
import com.jalveno.app.sdk.feature.addresses.domain.AddressRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AddressRepositoryImpl @Inject constructor(
    private val api: AddressApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature
) : AddressRepository {

    override suspend fun deleteAddress(id: Long) {
        withContext(dispatchers.unconfinedDispatcher()) {
            api.deleteAddress(DeleteAddressRequestDto(id)).run {
                val result = data
                // Success needs both ok == true and non-null data. ok == false becomes the
                // response's own API exception, and anything else (ok null, or ok true with no
                // data) raises a generic error.
                if (ok == true && result != null) {
                    // noop
                } else if (ok == false) {
                    throw this.toApiException()
                } else{
                    throw Exception("Unknown Error")
                }
            }
        }
    }

    override suspend fun createAddress(newAddress: AddressCreation): Address {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapAddressErrors {
                    // The !! turns a response with no data into a NullPointerException, which is
                    // raised inside the wrappers.
                    api.createAddress(newAddress.toCreateRequestDto()).unwrapData()!!
                }
            }
        }
    }

    override suspend fun updateAddress(updatedAddress: AddressUpdate): Address {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapAddressErrors {
                    // The unwrapped data is itself called with updatedAddress to produce the
                    // returned Address.
                    api.updateAddress(updatedAddress.toUpdateRequestDto())
                        .unwrapData()!!(updatedAddress)
                }
            }
        }
    }

    override suspend fun getAddressesByType(type: AddressType): List<Address> {
        return withContext(dispatchers.unconfinedDispatcher()) {
            // The same ok and data rules as in deleteAddress apply here; only the success branch
            // differs, mapping each returned entry.
            api.getAddresses(
                GetAddressesRequestDto("", type.value)
            ).run {
                val result = data
                if (ok == true && result != null) {
                    return@withContext result.map {
                        val currency = currenciesDataFeature.getCurrency(it.currency.lowercase())
                        // If the currency is unknown or has no extraIdName, extraId is cleared
                        // before payload is taken. coin is then set from the currency, or to null
                        // when the currency is unknown.
                        if (currency?.extraIdName == null) {
                            it.copy(extraId = null).payload
                        } else {
                            it.payload
                        }.copy(
                            coin = currency?.getUpperCaseCoin()
                        )
                    }
                } else if (ok == false) {
                    throw this.toApiException()
                } else{
                    throw Exception("Unknown Error")
                }
            }
        }
    }

    override suspend fun validateAddress(addressValidation: AddressValidation) {
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapAddressErrors {
                    // When there is no data, the validity check is skipped and the call returns
                    // normally; otherwise throwIfInvalid decides.
                    api.validateAddress(addressValidation.toValidateRequestDto()).unwrapData()?.throwIfInvalid()
                }
            }
        }
    }
}
