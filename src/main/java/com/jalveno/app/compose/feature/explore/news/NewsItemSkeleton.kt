/*
 * Draws a placeholder news entry shown while content loads: a header row with a 40dp square and
 * text stubs, then poster, title and description blocks and a divider. Every block shares one
 * skeletonModifier. Text stub heights come from sp sizes turned into dp, and the header text area
 * picks a wide or narrow layout from its available width.
 */
package com.jalveno.app.compose.feature.explore.news

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import theme.AnimationsLocal
import com.jalveno.app.compose.common.sizedSpacer

/**
 * Skeleton placeholder for news item content
 */
@Composable
fun NewsItemSkeleton(
    modifier: Modifier = Modifier,
    skeletonModifier: Modifier = AnimationsLocal.current.skeletonModifier(),
    posterHeight: Dp,
    lineCount: Int = 2,
    descriptionLines: Int = 3,
) {
    // Converting through the current density makes text stubs follow the user's font scale; at
    // font scale 1 this is 18dp.
    val lineHeight = with(LocalDensity.current) { 18.sp.toDp() }
    val captionLineHeight = with(LocalDensity.current) { 14.sp.toDp() }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = skeletonModifier
                    .size(40.dp)
            )
            sizedSpacer(width = 10.dp)
            // In the Row this box is measured after the fixed 40dp square and 10dp spacer, so its
            // maxWidth is the width left for the header text.
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth()
            ) {
                NewsItemContent(captionLineHeight, skeletonModifier, lineHeight)
            }
        }
        sizedSpacer(height = 16.dp)
        Box(
            modifier = skeletonModifier
                .fillMaxWidth()
                .height(posterHeight)
        )
        sizedSpacer(height = 16.dp)
        Box(
            modifier = skeletonModifier
                .fillMaxWidth()
                .height(lineCount * lineHeight)
        )
        sizedSpacer(height = 6.dp)
        Box(
            modifier = skeletonModifier
                .fillMaxWidth()
                .height((lineHeight - 1.dp) * descriptionLines)
        )
        sizedSpacer(height = 16.dp)
        Divider(skeletonModifier)
    }
}

@Composable
private fun BoxWithConstraintsScope.NewsItemContent(
    captionLineHeight: Dp,
    skeletonModifier: Modifier,
    lineHeight: Dp
) {
    val textSpacing = 10.dp
    val squareStubSize = 24.dp
    // At font scale 1 the wide layout needs 2 × 14 + 10 + 24 + 16 + 24 = 102dp, keeping twice the
    // caption height as the least room for text stubs.
    val squareStubSpacing = 16.dp
    // The two square stubs are shown beside the text stubs only when the width allows it
    if (maxWidth >= 2 * captionLineHeight + textSpacing + squareStubSize + squareStubSpacing + squareStubSize) {
        Row {
            // As the only weighted child of the Row, this column takes all width left after the
            // spacer and both squares, so 0.6 alone does not set its share.
            Column(
                modifier = Modifier.weight(0.6f)
            ) {
                Box(
                    modifier = skeletonModifier
                        .fillMaxWidth()
                        .height(lineHeight)
                )
                sizedSpacer(height = 4.dp)
                Row {
                    Box(
                        modifier = skeletonModifier
                            .weight(0.5f)
                            .height(captionLineHeight)
                    )
                    // Undrawn filler taking the other half, so the caption stub beside it spans
                    // half the column width.
                    Box(
                        modifier = Modifier.weight(0.5f)
                    )
                }
            }
            sizedSpacer(width = textSpacing)
            Box(
                modifier = skeletonModifier
                    .size(squareStubSize)
            )
            sizedSpacer(width = squareStubSpacing)
            Box(
                modifier = skeletonModifier
                    .size(squareStubSize)
            )
        }
    } else {
        Column {
            Box(
                modifier = skeletonModifier
                    .fillMaxWidth()
                    .height(lineHeight)
            )
            sizedSpacer(height = 4.dp)
            Box(
                modifier = skeletonModifier
                    .fillMaxWidth()
                    .height(captionLineHeight)
            )
        }
    }
}
