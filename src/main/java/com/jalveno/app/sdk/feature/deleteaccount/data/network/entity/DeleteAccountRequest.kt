package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import f30.g_2
import f30.i_2

/**
 * Serialized as the single JSON field "password" by DeleteAccountRequestJsonAdapter.
 */
@i_2(generateAdapter = true)
internal class DeleteAccountRequest(

    @g_2(name = "password")
    val password: String
)
