/*
 * Chooses help articles to show after feedback, based on the tags the user picked. Each tag maps
 * to at most one article from a fixed set, and load collects those articles in tag order. When
 * nothing matches, it falls back to two general articles.
 */
package com.jalveno.app.sdk.feature.feedback.data

import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.feedback.R
import com.jalveno.app.sdk.feature.feedback.api.Article
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag
import com.jalveno.app.sdk.feature.feedback.domain.SuggestedArticlesRepository
import javax.inject.Inject

class SuggestedArticlesRepositoryImpl @Inject constructor() : SuggestedArticlesRepository {

    /**
     * Articles are built once per instance from string and drawable resources plus a link; ids 1
     * to 6 are reached through articleFor, while podcastsArticle and mistakesArticle (ids 7 and 8)
     * serve only as the fallback in load.
     */
    private val transactionSpeedArticle = Article(
        id = 1,
        title = R.string.feedback_article_transaction_speed_title.toTextResource(),
        description = R.string.feedback_article_transaction_speed_description.toTextResource(),
        iconResource = R.drawable.ic_article_transaction_speed,
        url = "https://support.vendor.example/en/support/solutions/articles/14000132490-what-affects-transaction-speed"
    )
    private val ratesArticle = Article(
        id = 2,
        title = R.string.feedback_article_rates_title.toTextResource(),
        description = R.string.feedback_article_rates_description.toTextResource(),
        iconResource = R.drawable.ic_article_rates,
        url = "https://support.vendor.example/en/support/solutions/articles/14000132493-what-is-an-exchange-rate"
    )
    private val commissionArticle = Article(
        id = 3,
        title = R.string.feedback_article_commission_title.toTextResource(),
        description = R.string.feedback_article_commission_description.toTextResource(),
        iconResource = R.drawable.ic_article_commission,
        url = "https://support.vendor.example/en/support/solutions/articles/14000132496-how-do-commissions-work"
    )
    private val coinsAvailabilityArticle = Article(
        id = 4,
        title = R.string.feedback_article_coins_availability_title.toTextResource(),
        description = R.string.feedback_article_coins_availability_description.toTextResource(),
        iconResource = R.drawable.ic_article_coins_availability,
        url = "https://support.vendor.example/en/support/solutions/articles/14000132495-why-some-coins-aren%E2%80%99t-available"
    )
    private val supportArticle = Article(
        id = 5,
        title = R.string.feedback_article_support_title.toTextResource(),
        description = R.string.feedback_article_support_description.toTextResource(),
        iconResource = R.drawable.ic_article_support,
        url = "https://support.vendor.example/en/support/solutions/articles/14000132497-how-does-support-work"
    )
    private val limitsArticle = Article(
        id = 6,
        title = R.string.feedback_article_limits_title.toTextResource(),
        description = R.string.feedback_article_limits_description.toTextResource(),
        iconResource = R.drawable.ic_article_limits,
        url = "https://support.vendor.example/en/support/solutions/articles/14000132494-what-affects-the-limits-we-have"
    )
    private val podcastsArticle = Article(
        id = 7,
        title = R.string.feedback_article_podcasts_title.toTextResource(),
        description = R.string.feedback_article_podcasts_description.toTextResource(),
        iconResource = R.drawable.ic_article_podcasts,
        url = "https://vendor.example/blog/best-btc-cryptocurrency-podcasts/"
    )
    private val mistakesArticle = Article(
        id = 8,
        title = R.string.feedback_article_mistakes_title.toTextResource(),
        description = R.string.feedback_article_mistakes_description.toTextResource(),
        iconResource = R.drawable.ic_article_mistakes,
        url = "https://vendor.example/blog/common-crypto-mistakes-to-avoid/"
    )

    /**
     * The when has no else branch, so adding a FeedbackFormTag value stops compilation until it is
     * mapped here; returning null means the tag suggests nothing.
     */
    private fun articleFor(tag: FeedbackFormTag): Article? = when (tag) {
        FeedbackFormTag.Transaction_speed -> transactionSpeedArticle
        // High_limits does not share limitsArticle with Limits; it and Easy_to_use yield null and
        // are dropped by load.
        FeedbackFormTag.High_limits -> null
        FeedbackFormTag.Rates -> ratesArticle
        FeedbackFormTag.Commission -> commissionArticle
        FeedbackFormTag.Coins_availability -> coinsAvailabilityArticle
        FeedbackFormTag.Easy_to_use -> null
        FeedbackFormTag.Support -> supportArticle
        FeedbackFormTag.Limits -> limitsArticle
    }

    // Falls back to general articles when no tag has a matching article
    override suspend fun load(tags: List<FeedbackFormTag>): List<Article> {
        // mapNotNull keeps tag order and duplicates: [Rates, High_limits, Support] gives
        // [ratesArticle, supportArticle], and [Rates, Rates] gives ratesArticle twice.
        val articles = tags.mapNotNull { articleFor(it) }
        // For [High_limits, Easy_to_use] or an empty list every lookup is null, so the result is
        // podcastsArticle followed by mistakesArticle.
        return articles.ifEmpty { listOf(podcastsArticle, mistakesArticle) }
    }
}
