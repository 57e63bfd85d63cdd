/*
 * styledRanges applies both a bold style and a clickable annotation for one part of the text. It
 * returns the style ranges and the annotation ranges, and the test expects the two to match.
 */
package com.jalveno.app.compose.common.text

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

class SpansTest {

    private val bold = SpanStyle(fontWeight = FontWeight.Bold)

    private fun styledRanges(full: String, part: String, direction: SearchDirection) = buildAnnotatedString {
        append(full)
        addStyle(full, part, bold, direction)
        addClickableAnnotation(full, part, tag = part, annotation = "", searchDirection = direction)
    }.let { s -> s.spanStyles.map { it.start..it.end } to s.getStringAnnotations(0, full.length).map { it.start..it.end } }

    @Test
    fun `a span styles the first or the last occurrence of its text, and nothing when it is absent`() {
        // "BTC to BTC" holds BTC at 0..3 and 7..10, with the end index exclusive. StartToEnd picks
        // the first occurrence and EndToStart the last.
        assertEquals(listOf(0..3) to listOf(0..3), styledRanges("BTC to BTC", "BTC", SearchDirection.StartToEnd))
        assertEquals(listOf(7..10) to listOf(7..10), styledRanges("BTC to BTC", "BTC", SearchDirection.EndToStart))
        // ETH does not occur, so neither call adds anything, and neither throws.
        assertEquals(emptyList<IntRange>() to emptyList<IntRange>(), styledRanges("BTC to BTC", "ETH", SearchDirection.StartToEnd))
    }
}
