/*
 * Names the two auth tabs, sign-up and log-in, in that declaration order.
 */
package com.jalveno.app.ui.feature.auth.ui.auth

enum class AuthPage {
    SignUp, LogIn
}
