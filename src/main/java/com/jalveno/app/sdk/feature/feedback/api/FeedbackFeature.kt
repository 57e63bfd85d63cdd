/*
 * Declares one observable FeedbackState flow and seven commands that return nothing; a command's
 * effect shows only through that flow.
 */
package com.jalveno.app.sdk.feature.feedback.api

import kotlinx.coroutines.flow.StateFlow

interface FeedbackFeature {

    val state: StateFlow<FeedbackState>

    fun selectRate(rate: Int)

    fun changeComment(text: String)

    fun changeEmail(value: String)

    fun refresh()

    fun setAvailable()

    fun submit()

    fun changeTags(tags: Set<FeedbackFormTag>)
}
