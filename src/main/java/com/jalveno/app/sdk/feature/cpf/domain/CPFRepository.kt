package com.jalveno.app.sdk.feature.cpf.domain

/**
 * Purpose: Interface to access and store CPF in the local storage.
 */
internal interface CPFRepository {
    fun saveCpfNumber(cpfNumber: String)
    /**
     * Returns a non-null String; a cleared CPF comes back as an empty string.
     */
    fun loadCpfNumber(): String
}
