package com.jalveno.app.compose.common.text

import androidx.annotation.ColorRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontWeight
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * A text and the spans that SpannableText styles in it; each span finds its part by its text.
 */
@Immutable
data class SpannableString(
    val text: TextResource,
    val spans: PersistentList<Span> = persistentListOf(),
) {
    companion object {
        fun fromTextResource(text: TextResource) = SpannableString(text)
        fun fromString(text: String) = SpannableString(text.toTextResource())
    }
}

/** Which occurrence of a span's text is styled: the first or the last. */
enum class SearchDirection { StartToEnd, EndToStart }

@Immutable
sealed class Span {
    abstract val text: String
    abstract val searchDirection: SearchDirection

    data class Clickable(
        override val text: String,
        @ColorRes val colorId: Int,
        val onClick: () -> Unit,
        override val searchDirection: SearchDirection = SearchDirection.StartToEnd,
    ) : Span()

    /** color, when given, is used instead of colorId. */
    data class Color(
        override val text: String,
        @ColorRes val colorId: Int = R.color.text_primary,
        override val searchDirection: SearchDirection = SearchDirection.StartToEnd,
        val color: androidx.compose.ui.graphics.Color? = null,
    ) : Span()

    data class Weight(
        override val text: String,
        val fontWeight: FontWeight,
        override val searchDirection: SearchDirection = SearchDirection.StartToEnd,
    ) : Span()

    /** Takes the animatedColor that SpannableText is given. */
    data class AnimatedColor(
        override val text: String,
        override val searchDirection: SearchDirection = SearchDirection.StartToEnd,
    ) : Span()
}
