package com.jalveno.app.sdk.feature.cpf.domain

import android.util.Log
import com.jalveno.app.sdk.feature.cpf.di.LogTagName
import javax.inject.Inject

/**
 * Purpose: Interactor class responsible for saving and retrieving the CPF number of the user.
 * @property logTag The log tag to use in the Log class.
 * @property repository The repository to use for saving and retrieving the CPF number.
 */
internal class CPFInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: CPFRepository,
) {

    /**
     * Saves the CPF number of the user in the repository.
     * @param cpf The CPF number to save.
     */
    fun saveCpf(cpf: String) {
        // Only the action is logged, never the CPF value.
        Log.i(logTag, "Save CPF number")
        repository.saveCpfNumber(cpf)
    }

    /**
     * Retrieves the CPF number of the user from the repository.
     * @return The CPF number of the user.
     */
    fun getCpf(): String {
        return repository.loadCpfNumber()
    }

    /**
     * Clears the CPF number of the user from the repository.
     */
    fun clearCpf() {
        Log.i(logTag, "Clear CPF number")
        // Clearing overwrites the value with an empty string instead of removing it, so getCpf
        // afterwards returns an empty string.
        repository.saveCpfNumber("")
    }
}
