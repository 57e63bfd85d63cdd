/*
 * Holds the saved end of the reset-email cooldown, in epoch milliseconds.
 */
package com.jalveno.app.feature.passwordreset.domain

interface TimerRepository {
    var emailTimeoutEndTime: Long
}
