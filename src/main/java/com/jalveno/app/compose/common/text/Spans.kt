/*
 * Marks one occurrence of a substring inside the full text, either as a string annotation or as a
 * style, choosing the first occurrence for StartToEnd and the last for EndToStart.
 */
package com.jalveno.app.compose.common.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

fun AnnotatedString.Builder.addClickableAnnotation(fullText: String, text: String, tag: String, annotation: String, searchDirection: SearchDirection) {
    val start = when (searchDirection) {
        SearchDirection.StartToEnd -> fullText.indexOf(text)
        SearchDirection.EndToStart -> fullText.lastIndexOf(text)
    }
    // Text not found: no annotation is added
    if (start == -1) return
    // The range end is exclusive: for "Terms" in "Read Terms", start is 5 and end is 10.
    addStringAnnotation(tag, annotation, start, start + text.length)
}

fun AnnotatedString.Builder.addStyle(fullText: String, text: String, style: SpanStyle, searchDirection: SearchDirection) {
    val start = when (searchDirection) {
        SearchDirection.StartToEnd -> fullText.indexOf(text)
        SearchDirection.EndToStart -> fullText.lastIndexOf(text)
    }
    // As with annotations, text that is not found leaves the builder unchanged.
    if (start == -1) return
    addStyle(style, start, start + text.length)
}
