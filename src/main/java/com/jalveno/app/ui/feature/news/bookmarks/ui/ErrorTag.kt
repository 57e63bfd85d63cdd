/*
 * Tags name errors by their class's simple name; IdsListMutation appends its id, so id 42 gives
 * "IdsListMutation-42".
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui

internal sealed class ErrorTag {
    private val tag: String = this::class.java.simpleName
    open fun getTag(): String = tag

    object NewsList : ErrorTag()
    object IdsList : ErrorTag()

    data class IdsListMutation(val id: Long) : ErrorTag() {
        override fun getTag(): String = "${IdsListMutation::class.java.simpleName}-$id"
    }
}
