/*
 * Converts address-related server failures and validation results into domain exceptions.
 * wrapAddressErrors runs a suspend block and maps a caught ApiErrorExceptionOld by error code and
 * message text. throwIfInvalid applies the same message signatures to a ValidateAddressResult.
 * Exceptions of any other type thrown by the block pass through unchanged.
 */
package com.jalveno.app.sdk.feature.addresses.data

import com.jalveno.app.base.data.network.errors.ApiErrorExceptionOld
import com.jalveno.app.sdk.feature.addresses.data.entity.ValidateAddressResult
import com.jalveno.app.sdk.feature.addresses.domain.entity.AddressDuplicationException
import com.jalveno.app.sdk.feature.addresses.domain.entity.AddressValidationException
import com.jalveno.app.sdk.feature.addresses.domain.entity.ExtraIdValidationException
import org.json.JSONArray
import org.json.JSONException

/**
 * Code 7 alone marks a duplicate, and no message is inspected.
 */
private fun isDuplicationError(e: ApiErrorExceptionOld) = e.error?.code == 7

private fun isInvalidAddressError(e: ApiErrorExceptionOld) = hasErrorMessage(e, "Invalid address")

/**
 * This is a substring match, and a null message counts as not invalid.
 */
private fun isInvalidAddressResult(v: ValidateAddressResult) = v.message?.contains("Invalid address") == true

private fun isInvalidExtraIdError(e: ApiErrorExceptionOld) = hasErrorMessage(e, "Invalid extraId")

private fun isInvalidExtraIdResult(v: ValidateAddressResult) = v.message?.contains("Invalid extraId") == true

// Error code 4 carries a JSON array whose first element holds the message text.
private fun hasErrorMessage(e: ApiErrorExceptionOld, signature: String) = e.error?.code == 4 && try {
    // Only the first array element is read. A malformed array, an empty one or a missing "message"
    // key raises JSONException, which counts as no match.
    JSONArray(e.error?.extra).getJSONObject(0).getString("message").contains(signature)
} catch (je: JSONException) {
    false
}

/**
 * The address check runs first, so a message containing both signatures raises
 * AddressValidationException.
 */
fun ValidateAddressResult.throwIfInvalid() {
    if (isInvalidAddressResult(this)) throw AddressValidationException()
    if (isInvalidExtraIdResult(this)) throw ExtraIdValidationException()
}

suspend fun <T> wrapAddressErrors(block: suspend () -> T): T =
    try {
        block()
    } catch(e: ApiErrorExceptionOld) {
        // Checks run in order, so code 7 wins over the message checks. Any unmatched API error
        // becomes a plain Exception without the original attached as cause.
        when {
            isDuplicationError(e) -> throw AddressDuplicationException()
            isInvalidAddressError(e) -> throw AddressValidationException()
            isInvalidExtraIdError(e) -> throw ExtraIdValidationException()
            else -> throw Exception("server incorrect error")
        }
    }
