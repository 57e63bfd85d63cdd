/*
 * Names the source of an error. tag is the class's simple name, and bookmark mutations append the
 * news id, for example IdsListMutation-42.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

sealed class ErrorTag {
    open val tag: String = this::class.java.simpleName

    object Chart: ErrorTag()
    object CoinOverviewInfo: ErrorTag()
    object NewsList: ErrorTag()
    object IdsList: ErrorTag()
    data class IdsListMutation(val id: Long): ErrorTag() {
        override val tag: String = "${IdsListMutation::class.java.simpleName}-$id"
    }
}
