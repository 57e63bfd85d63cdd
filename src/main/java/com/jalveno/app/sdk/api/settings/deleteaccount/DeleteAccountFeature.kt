package com.jalveno.app.sdk.api.settings.deleteaccount

import i90.f0_2

interface DeleteAccountFeature {
    /**
     * deleteAccount suspends and returns Any?, so callers must check the result type.
     */
    suspend fun deleteAccount(password: String): Any?
    fun events(): f0_2
}
