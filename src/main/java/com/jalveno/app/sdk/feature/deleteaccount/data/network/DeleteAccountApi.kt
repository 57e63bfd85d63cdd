/*
 * Retrofit call that deletes the account, sending the password in a JSON body and an optional
 * captcha token in a header.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data.network

import com.jalveno.app.sdk.feature.deleteaccount.data.network.entity.DeleteAccountRequest
import com.jalveno.app.sdk.feature.deleteaccount.data.network.entity.DeleteAccountResponseDto
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header

internal interface DeleteAccountApi {

    /**
     * The generic HTTP annotation with hasBody is used because Retrofit's DELETE annotation
     * rejects a request body.
     */
    @HTTP(method = "DELETE", path = "/v3/auth/account", hasBody = true)
    suspend fun deleteAccount(
        @Header("h-captcha-response") captchaToken: String?,
        @Body request: DeleteAccountRequest
    ): DeleteAccountResponseDto
}
