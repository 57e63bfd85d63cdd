/*
 * Validates a promocode for the C2C or F2C scope through the repository and maps the outcome to a
 * PromocodesResult, logging each path under the injected tag. Cancellation is logged and rethrown
 * so coroutine cancellation still propagates. Any other exception becomes PromocodesResult.Error
 * instead of reaching the caller.
 */
package com.jalveno.app.sdk.feature.promocodes.domain

import android.util.Log
import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult
import com.jalveno.app.sdk.feature.promocodes.data.network.entity.PromocodeScope
import com.jalveno.app.sdk.feature.promocodes.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class PromocodesInteractor @Inject constructor(
    private val repository: PromocodesRepository,
    @LogTagName private val logTag: String,
) {

    suspend fun validatePromocodeForC2C(promoKey: String): PromocodesResult {
        return try {
            val response = repository.validatePromocode(promoKey, PromocodeScope.C2C)
            Log.i(logTag, "Successfully validate promocode=$promoKey for c2c: valid=${response.valid}")
            // An invalid code still gives Success(false); only a thrown exception gives Error.
            PromocodesResult.Success(response.valid)
        } catch (e: CancellationException) {
            Log.d(logTag, "Cancelled validationg promocode=$promoKey for c2c")
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on validationg promocode=$promoKey for c2c", e)
            PromocodesResult.Error
        }
    }

    /**
     * Same flow as the C2C variant, differing only in the scope sent and the log text.
     */
    suspend fun validatePromocodeForF2C(promoKey: String): PromocodesResult {
        return try {
            val response = repository.validatePromocode(promoKey, PromocodeScope.F2C)
            Log.i(logTag, "Successfully validate promocode=$promoKey for f2c: valid=${response.valid}")
            PromocodesResult.Success(response.valid)
        } catch (e: CancellationException) {
            Log.d(logTag, "Cancelled validationg promocode=$promoKey for f2c")
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on validationg promocode=$promoKey for f2c", e)
            PromocodesResult.Error
        }
    }
}
