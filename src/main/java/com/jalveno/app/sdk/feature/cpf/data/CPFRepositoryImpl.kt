package com.jalveno.app.sdk.feature.cpf.data

import android.content.Context
import com.jalveno.app.sdk.feature.cpf.domain.CPFRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

/**
 * Purpose: Implementation of the [CPFRepository] interface for storing and retrieving a user's CPF number.
 *
 * @param context A context object used to access shared preferences.
 */
internal class CPFRepositoryImpl @Inject constructor(
    context: Context,
) : CPFRepository {

    /**
     * The key comes from CPF_NUMBER_KEY, so reads and writes both use the same stored entry.
     */
    private val prefs = PrefDelegate(context, "", "CPFNumber", CPF_NUMBER_KEY)

    /**
     * Changing this key leaves previously saved CPF values unreachable.
     */
    private companion object {
        private const val CPF_NUMBER_KEY = "cpfNumber"
    }

    /**
     * The CPF number stored in shared preferences.
     */
    private var cpfNumber: String by prefs

    /**
     * Saves the CPF number to shared preferences.
     *
     * @param cpfNumber The CPF number to save
     */
    override fun saveCpfNumber(cpfNumber: String) {
        // clearCpf writes an empty string here as well, so this setter also covers clearing.
        this.cpfNumber = cpfNumber
    }

    /**
     * Retrieves the stored CPF number from shared preferences.
     *
     * @return The stored CPF number.
     */
    override fun loadCpfNumber(): String {
        return cpfNumber
    }
}
