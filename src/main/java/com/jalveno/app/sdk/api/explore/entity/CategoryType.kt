/*
 * Coin categories, each keyed by a slug string, with a lookup from slug back to category.
 */
package com.jalveno.app.sdk.api.explore.entity

enum class CategoryType(val slug: String) {
    All("all"),
    Popular("popular"),
    Gainers("gainers"),
    Losers("losers"),
    Recent("recent"),
    Other("-other");

    companion object {
        /**
         * Any unmatched slug falls back to Other, so "trending" yields Other, and so does
         * "-other".
         */
        fun fromSlug(slug: String) = when (slug) {
            All.slug -> All
            Popular.slug -> Popular
            Gainers.slug -> Gainers
            Losers.slug -> Losers
            Recent.slug -> Recent
            else -> Other
        }
    }
}
