/*
 * Names error snackbars so that a later event can dismiss the one it refers to. Singleton tags use
 * their class simple name, while IdsListMutation tags are per id.
 */
package com.jalveno.app.ui.feature.explore.news.ui

sealed class ErrorTag {

    open val tagName: String get() = javaClass.simpleName

    object IdsList : ErrorTag()

    class IdsListMutation(
        private val id: Long,
    ) : ErrorTag() {

        /**
         * The tag is built once per instance; for example, id 42 gives "IdsListMutation-42".
         */
        private val cachedTag = "${javaClass.simpleName}-$id"

        override val tagName: String
            get() = cachedTag

        /**
         * Equality and hash use only id, so tags built separately for the same id match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IdsListMutation) return false
            return id == other.id
        }

        override fun hashCode(): Int = id.hashCode()

        override fun toString(): String = "IdsListMutation(id=$id)"
    }

    object NewsList : ErrorTag()
}
