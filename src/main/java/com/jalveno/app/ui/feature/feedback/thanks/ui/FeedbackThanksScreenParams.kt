/*
 * Parcelable fragment argument holding the transaction id for FeedbackThanksFragment.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackThanksScreenParams(
    val transactionId: String,
) : Parcelable
