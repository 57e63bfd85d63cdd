package com.jalveno.app.sdk.api.kyc.entity

sealed interface TokenState {
    object None : TokenState
    object Loading : TokenState
    data class Data(val token: String) : TokenState
    data class Error(val error: KycError) : TokenState
}
