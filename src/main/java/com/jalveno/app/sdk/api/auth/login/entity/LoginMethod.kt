package com.jalveno.app.sdk.api.auth.login.entity

/** Login method used to authenticate. */
enum class LoginMethod {
    EmailAndPassword,
    RegistrationConfirmCode,
    AnonymUpgradeConfirm,
    PasswordReset,
    /**
     * Shared by GoogleLogin and GoogleSignUp, so method alone cannot tell them apart.
     */
    Google,
    Anonym,
}
