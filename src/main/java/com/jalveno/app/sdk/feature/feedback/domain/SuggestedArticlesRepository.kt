/*
 * Fetches suggested articles that match a list of feedback form tags.
 */
package com.jalveno.app.sdk.feature.feedback.domain

import com.jalveno.app.sdk.feature.feedback.api.Article
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag

internal interface SuggestedArticlesRepository {

    suspend fun load(tags: List<FeedbackFormTag>): List<Article>
}
