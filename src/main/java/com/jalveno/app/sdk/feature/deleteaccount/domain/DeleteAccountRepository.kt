/*
 * Contract for deleting the account by password, with captcha off by default.
 */
package com.jalveno.app.sdk.feature.deleteaccount.domain

interface DeleteAccountRepository {

    suspend fun deleteAccount(password: String, requiresCaptcha: Boolean = false)
}
