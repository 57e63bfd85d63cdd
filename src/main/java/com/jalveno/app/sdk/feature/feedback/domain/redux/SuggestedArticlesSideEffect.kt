/*
 * LoadArticles, the only effect here, makes the store load articles for the selected tags.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class SuggestedArticlesSideEffect {
    object LoadArticles : ReduxSideEffect
}
