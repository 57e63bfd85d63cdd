/*
 * Turns the feedback feature's suggested-articles data into state for the thanks screen and
 * handles that screen's actions. A feedback feature is created for the transaction id from the
 * screen params. Its state stream is narrowed to the suggested articles and converted into a view
 * state that the screen collects. Close and "got it" both leave the flow through the router. An
 * article click looks the article up in the feature's current state and opens it in a custom tab.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.feature.feedback.api.Article
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.feedback.api.SuggestedArticlesState
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.feedback.thanks.ui.compose.SuggestedArticleState
import com.valsarex.system.navigation.FlowRouter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

class FeedbackThanksViewModel @Inject constructor(
    feedbackFeatureFactory: FeedbackFeatureFactory,
    params: FeedbackThanksScreenParams,
    private val customTabsFeature: UiCustomTabsFeature,
    private val router: FlowRouter,
) : ViewModel() {

    /**
     * The same transaction id serves as both the scope id and the feedback params, so this view
     * model is tied to one transaction's feature instance.
     */
    private val feedbackFeature: FeedbackFeature =
        feedbackFeatureFactory.create(
            scopeId = params.transactionId,
            params = FeedbackParams(params.transactionId),
        )

    /**
     * distinctUntilChanged runs before the conversion, so a new view state is built only when
     * suggestedArticles changes by equality. The initial value is computed synchronously from the
     * current feature state, so the first frame already shows articles. Eagerly keeps collecting
     * until viewModelScope is cancelled.
     */
    val state: StateFlow<FeedbackThanksViewState> = feedbackFeature
        .state
        .map { it.suggestedArticles }
        .distinctUntilChanged()
        .map { state -> state.toViewState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, feedbackFeature.state.value.suggestedArticles.toViewState())

    fun onCloseClick() {
        onClose()
    }

    fun onClose() {
        router.exit()
    }

    fun onGotIt() {
        router.exit()
    }

    fun onArticleClick(id: Long) {
        // This reads the feature state, not the view state, because the URL is only there. An
        // unknown id returns silently, and with duplicate ids find takes the first match.
        val article = feedbackFeature.state.value.suggestedArticles.articles.find { it.id == id } ?: return
        customTabsFeature.createScreen(CustomTabsParams(article.url, actionButtonMode = ActionButtonMode.Share)).also(router::navigateTo)
    }

    /**
     * Every input becomes SuggestedArticles; an empty article list gives an empty immutable list,
     * not a different state.
     */
    private fun SuggestedArticlesState.toViewState() =
        articles
            .map { article -> article.toArticleState() }
            .let { articles -> FeedbackThanksViewState.SuggestedArticles(articles.toImmutableList()) }

    /**
     * The URL is dropped here; the id is the key for finding it again on click.
     */
    private fun Article.toArticleState() =
        SuggestedArticleState(
            id = id,
            title = title,
            subtitle = subtitle,
            shortContent = shortContent,
        )
}
