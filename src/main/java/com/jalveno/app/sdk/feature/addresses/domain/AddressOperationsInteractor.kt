package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.base.data.network.response.ApiException
import com.jalveno.app.base.data.network.response.safeApiMessage
import com.jalveno.app.base.data.network.response.safeNetworkMessage
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ConnectionException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.addresses.entity.AddressCreation
import com.jalveno.app.sdk.api.addresses.entity.AddressLoadError
import com.jalveno.app.sdk.api.addresses.entity.AddressType
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.api.addresses.entity.AddressValidationResult
import com.jalveno.app.sdk.api.addresses.entity.ValidationState
import com.jalveno.app.sdk.feature.addresses.domain.entity.AddressDuplicationException
import com.jalveno.app.sdk.feature.addresses.domain.entity.AddressValidationException
import com.jalveno.app.sdk.feature.addresses.domain.entity.ExtraIdValidationException
import com.valsarex.system.utils.logDebug
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Высокоуровневый интерактор операций с адресами/контактами.
 *
 * Обеспечивает единый интерфейс для UI-слоя с локальной валидацией,
 * преобразованием списков и обработкой ошибок.
 *
 * @property repository Репозиторий для работы с адресами
 * @property dispatchers Кастомные диспетчеры для корутин
 */
class AddressOperationsInteractor @Inject constructor(
    private val repository: AddressRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Получает все адреса/контакты заданного типа.
     *
     * @param type Тип запрашиваемых адресов
     * @return [AddressesLoadResult] с результатом операции
     */
    private suspend fun getAddresses(type: AddressType): AddressesLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val addresses = repository.getAddressesByType(type)
            AddressesLoadResult.Success(addresses)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into an error result. The general
            // Exception branch below would otherwise catch it, since this is the type kotlinx
            // coroutines uses for cancellation.
            throw e
        } catch (e: ApiException) {
            // ApiException is caught before the general branch. Server replies therefore map to
            // ServerError with the API message, and every other failure maps to NetworkError.
            logDebug(e)
            AddressesLoadResult.Error(AddressLoadError.ServerError(e.safeApiMessage()))
        } catch (e: Exception) {
            logDebug(e)
            AddressesLoadResult.Error(AddressLoadError.NetworkError(e.safeNetworkMessage()))
        }
    }

    /**
     * Валидация адреса с учётом существующих адресов в списке.
     *
     * Если передан список адресов для проверки на дубликаты,
     * сначала выполняется локальная проверка. Если дубликат не найден,
     * выполняется валидация через репозиторий.
     *
     * @param validation Данные для валидации адреса
     * @param listValidation Список адресов для проверки на дубликаты
     * @return [ValidationState] с результатом валидации
     */
    private suspend fun validateWithList(
        validation: AddressValidation,
        listValidation: LocalAddressListValidation,
    ): ValidationState = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            when (listValidation) {
                is LocalAddressListValidation.None -> { /* skip */ }
                is LocalAddressListValidation.NotPresentInList -> {
                    // A null address list gives null here, and the `== true` check below treats
                    // that as no duplicate. The entry with the same id is dropped first, so an
                    // update is not reported as a duplicate of its own stored record.
                    val isPresent = listValidation.addresses
                        ?.filterNot { it.id == validation.id }
                        ?.any { address -> validation.areValidationsEqual(address.toAddressValidation()) }

                    if (isPresent == true) {
                        return@withContext ValidationState.Error.AddressAlreadySaved
                    }
                }
            }
            // Throws when validation fails. Reaching the next line means both the local list check
            // and the repository check passed.
            repository.validateAddress(validation)

            ValidationState.Success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the two validation failures become states. Any other error is rethrown, so the
            // calling method's own catch decides how it is reported.
            when (e) {
                is AddressValidationException -> ValidationState.Error.InvalidAddress
                is ExtraIdValidationException -> ValidationState.Error.InvalidExtraId
                else -> throw e
            }
        }
    }

    /**
     * Создаёт новый адрес/контакт.
     *
     * Выполняет локальную проверку на дубликаты по списку,
     * затем валидацию и создание адреса.
     *
     * @param address Данные для создания адреса
     * @param listValidation Список адресов для проверки на дубликаты
     * @return [AddressUpsertResult] с результатом операции
     */
    suspend fun createAddress(
        address: AddressCreation,
        localValidation: LocalAddressListValidation,
    ): AddressUpsertResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            // Success is not listed, so it falls through to creation. Every error state returns
            // before the repository is asked to create anything.
            when (validateWithList(address.creationToValidation(), localValidation)) {
                is ValidationState.Error.InvalidAddress -> return@withContext AddressUpsertResult.InvalidAddress
                is ValidationState.Error.AddressAlreadySaved -> return@withContext AddressUpsertResult.AddressAlreadySaved
                is ValidationState.Error.InvalidExtraId -> return@withContext AddressUpsertResult.InvalidExtraId
                else -> Unit
            }
            AddressUpsertResult.Success(repository.createAddress(address))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Errors rethrown by validateWithList land here too. A connection failure during
            // validation is therefore reported as NetworkError, just like one during creation.
            when (exception) {
                is AddressDuplicationException -> AddressUpsertResult.AddressAlreadySaved
                is ConnectionException -> AddressUpsertResult.NetworkError("сеть")
                is BaseInternalException -> AddressUpsertResult.ServerError("сервер")
                else -> AddressUpsertResult.ServerError(exception.safeNetworkMessage())
            }
        }
    }

    /**
     * Удаляет адрес/контакт по ID.
     *
     * @param id ID адреса для удаления
     */
    suspend fun deleteAddress(id: Long) {
        withContext(dispatchers.unconfinedDispatcher()) {
            repository.deleteAddress(id)
        }
    }

    /**
     * Возвращает список последних использованных адресов.
     *
     * @return [AddressesLoadResult] с результатом операции
     */
    suspend fun getRecentAddresses(): AddressesLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        getAddresses(AddressType.RECENT)
    }

    /**
     * Возвращает список сохранённых адресов.
     *
     * @return [AddressesLoadResult] с результатом операции
     */
    suspend fun getSavedAddresses(): AddressesLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        getAddresses(AddressType.SAVED)
    }

    /**
     * Обновляет данные сохранённого адреса/контакта.
     *
     * @param address Данные для обновления адреса
     * @param listValidation Список адресов для проверки на дубликаты
     * @return [AddressUpsertResult] с результатом операции
     */
    suspend fun updateSavedAddress(
        address: AddressUpdate,
        localValidation: LocalAddressListValidation,
    ): AddressUpsertResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {

            // Same gate as in creation: any error state returns before the repository update, and
            // Success falls through.
            when (validateWithList(address.updateToValidation(), localValidation)) {
                is ValidationState.Error.InvalidAddress -> return@withContext AddressUpsertResult.InvalidAddress
                is ValidationState.Error.AddressAlreadySaved -> return@withContext AddressUpsertResult.AddressAlreadySaved
                is ValidationState.Error.InvalidExtraId -> return@withContext AddressUpsertResult.InvalidExtraId
                else -> Unit
            }
            AddressUpsertResult.Success(repository.updateAddress(address))
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // Here errors rethrown by validateWithList are split only by ApiException. A
            // BaseInternalException or ConnectionException from validation becomes NetworkError
            // with the network message, unlike in createAddress.
            logDebug(e)
            AddressUpsertResult.ServerError(e.safeApiMessage())
        } catch (e: Exception) {
            logDebug(e)
            AddressUpsertResult.NetworkError(e.safeNetworkMessage())
        }
    }

    /**
     * Валидация адреса без учёта списка адресов.
     *
     * Использует валидацию через [AddressRepository.validateAddress].
     *
     * @param validation Данные для валидации адреса
     * @return [AddressValidationResult] с результатом валидации
     */
    suspend fun validateAddress(
        validation: AddressValidation,
    ): AddressValidationResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            repository.validateAddress(validation)
            AddressValidationResult.Success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // BaseInternalException supplies its own text message. For other exceptions the raw
            // message is used, and it may be null, giving Other(null).
            when (e) {
                is AddressValidationException -> AddressValidationResult.Error.InvalidAddress
                is ExtraIdValidationException -> AddressValidationResult.Error.InvalidExtraId
                is BaseInternalException -> AddressValidationResult.Error.Other(e.textMessage)
                else -> AddressValidationResult.Error.Other(e.message?.toTextResource())
            }
        }
    }
}

/**
 * addressId is not compared, so a new address and a saved one with the same ticker, address and
 * extraId count as equal.
 */
internal fun AddressValidation.areValidationsEqual(other: AddressValidation): Boolean =
    areFieldsEqual(other)

private fun AddressValidation.areFieldsEqual(other: AddressValidation): Boolean =
    address == other.address &&
            extraId == other.extraId &&
            currencyTicker == other.currencyTicker
