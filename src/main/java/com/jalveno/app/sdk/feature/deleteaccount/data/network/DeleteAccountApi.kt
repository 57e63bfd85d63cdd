package com.jalveno.app.sdk.feature.deleteaccount.data.network

import com.jalveno.app.sdk.feature.deleteaccount.data.network.entity.DeleteAccountRequest
import com.jalveno.app.sdk.feature.deleteaccount.data.network.entity.DeleteAccountResponseDto
import kb0.a_2
import kb0.h_2
import kb0.i_2

internal interface DeleteAccountApi {

    /**
     * The password travels in the body of a DELETE, hence hasBody; the captcha header may be null.
     */
    @h_2(method = "DELETE", path = "/v3/auth/account", hasBody = true)
    suspend fun deleteAccount(
        @i_2("h-captcha-response") captchaToken: String?,
        @a_2 request: DeleteAccountRequest
    ): DeleteAccountResponseDto
}
