@file:JvmName("PasswordResetInteractorKt")

package com.jalveno.app.feature.passwordreset.domain

/**
 * Thirty seconds, in getCurrentTime's milliseconds.
 */
internal const val EMAIL_REQUEST_TIMEOUT = 30_000L

internal fun getCurrentTime() = System.currentTimeMillis()
