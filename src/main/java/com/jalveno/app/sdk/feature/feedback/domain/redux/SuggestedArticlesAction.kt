/*
 * Only action of the suggested articles store, replacing the article list in one step.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.feature.feedback.api.Article

internal sealed interface SuggestedArticlesAction : ReduxAction {
    data class SetArticles(val articles: List<Article>) : SuggestedArticlesAction
}
