/*
 * Parcelable email and code passed into the set-password screen inside fragment arguments.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SetPasswordScreenParams(
    val email: String,
    val code: String
) : Parcelable
