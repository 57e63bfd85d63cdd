/*
 * A Parcelable pairing of the mapped flow and Mode, handed to the fragment.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Code2FaScreenParams(
    val flow: CurrentFlow,
    val mode: Mode,
) : Parcelable
