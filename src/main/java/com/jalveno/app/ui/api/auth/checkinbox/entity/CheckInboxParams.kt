/*
 * Bundles an email, a flag, a suspending button callback and a Flow of Timeout values.
 */
package com.jalveno.app.ui.api.auth.checkinbox.entity

import kotlinx.coroutines.flow.Flow

data class CheckInboxParams(
    val email: String,
    val isCredsOnMail: Boolean,
    val onTextButtonClick: suspend () -> Unit,
    val timeoutState: Flow<Timeout>
)
