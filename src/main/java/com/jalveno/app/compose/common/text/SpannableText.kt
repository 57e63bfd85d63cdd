/*
 * Renders a SpannableString as Compose text by resolving its text to a plain string and then
 * styling or annotating each span's range, found by searching for the span's text in that string.
 * When any span is clickable it uses ClickableText, which maps a tap offset back to a click
 * annotation and then to the matching Span.Clickable's callback; otherwise it uses plain Text. The
 * extension properties at the end build a SpannableString from a TextResource, a nullable Int or a
 * String.
 */
package com.jalveno.app.compose.common.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R

@Composable
fun SpannableText(
    text: SpannableString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = colorResource(id = R.color.i),
    animatedColor: Color? = null,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Spans are located by searching this resolved string, so a span's text must appear in it
    // verbatim or that span is silently ignored.
    val stringText = asString(text.text)
    val annotatedString = buildAnnotatedString {
        append(stringText)
        for (span in text.spans) {
            when (span) {
                is Span.Clickable -> {
                    // The span's own text doubles as the annotation tag, which onClick later uses
                    // to find the callback.
                    addStyle(stringText, span.text, SpanStyle(color = colorResource(id = span.colorId)), span.searchDirection)
                    addClickableAnnotation(stringText, span.text, tag = span.text, annotation = "", searchDirection = span.searchDirection)
                }
                is Span.Color -> {
                    // An explicit color wins; colorId is resolved only when color is null.
                    addStyle(stringText, span.text, SpanStyle(color = span.color ?: colorResource(id = span.colorId)), span.searchDirection)
                }
                is Span.Weight -> addStyle(stringText, span.text, SpanStyle(fontWeight = span.fontWeight), span.searchDirection)
                is Span.AnimatedColor -> animatedColor?.let {
                    addStyle(stringText, span.text, SpanStyle(color = it), span.searchDirection)
                }
            }
        }
    }
    // Click handling is only needed when at least one span is clickable
    if (remember(text.spans) { derivedStateOf { hasClickableSpans(text) } }.value) {
        ClickableText(
            text = annotatedString,
            modifier = modifier,
            style = style.merge(TextStyle(color = color, textAlign = textAlign)),
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = {
                annotatedString.getStringAnnotations(it, it).firstOrNull()?.let { range ->
                    text.spans
                        .filterIsInstance<Span.Clickable>()
                        .firstOrNull { it.text == range.tag }
                        ?.onClick
                        ?.invoke()
                }
            }
        )
    } else {
        Text(
            text = annotatedString,
            modifier = modifier,
            style = style.merge(TextStyle(color = color, textAlign = textAlign)),
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
        )
    }
}

private fun hasClickableSpans(text: SpannableString): Boolean {
    return text.spans.any { it is Span.Clickable }
}

val TextResource.spannableString get() = SpannableString.fromTextResource(this)
val Int?.spannableString get() = this.toTextResource().spannableString
val String.spannableString get() = SpannableString.fromString(this)
