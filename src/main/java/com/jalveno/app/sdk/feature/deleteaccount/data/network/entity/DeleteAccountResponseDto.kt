package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import f30.g_2
import f30.i_2

@i_2(generateAdapter = true)
internal class DeleteAccountResponseDto(

    @g_2(name = "success")
    val isSuccess: Boolean

) : Dto<Boolean> {

    /**
     * The payload is only the success flag; no other response field is read.
     */
    override fun getPayload(): Boolean = isSuccess

}
