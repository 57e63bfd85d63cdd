package com.jalveno.app.sdk.feature.feedback.api

import com.jalveno.app.base.domain.redux.ReduxState

/**
 * The help articles suggested after a feedback is submitted.
 */
data class SuggestedArticlesState(
    val articles: List<Article>,
) : ReduxState {

    fun withArticles(articles: List<Article>) = copy(articles = articles)
}
