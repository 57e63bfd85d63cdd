/*
 * Sealed, Parcelable parent of the flows, so one can travel in a Bundle.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import android.os.Parcelable

sealed interface CurrentFlow : Parcelable
