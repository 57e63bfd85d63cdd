/*
 * Names three account operations: changing email, changing password and deletion.
 */
package com.jalveno.app.features.settings.ui.account

enum class AccountAction {
    ChangeEmail, ChangePassword, DeleteAccount
}
