/*
 * Parcelable carrier that passes email, code and an optional upgrade token through fragment
 * arguments.
 */
package com.jalveno.app.ui.feature.confirmregistration.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ConfirmRegistrationScreenParams(
    val email: String,
    val code: String,
    val anonymUpgradeToken: String?
) : Parcelable
