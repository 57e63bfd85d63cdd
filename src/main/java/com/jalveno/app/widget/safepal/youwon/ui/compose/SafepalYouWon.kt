/*
 * Builds one vertically scrollable screen: a top bar with a title and an icon button, then a
 * centred column with an image, two headings and two paragraphs that have bold spans. The only
 * state it holds is the scroll position. All text and images come from string and drawable
 * resources. The caller's onClick is wired only to the top-bar button, so that tap is the only
 * event this composable reports outward.
 */
package com.jalveno.app.widget.safepal.youwon.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.core.IconButtonNew
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

@Composable
internal fun SafepalYouWon(
    onClick: () -> Unit,
) {
    // rememberScrollState keeps the scroll offset across recompositions. Because verticalScroll is
    // on the outer Column, the top bar scrolls away with the content rather than staying pinned.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .withMaxWidth(),
    ) {
        // Arrangement.SpaceBetween keeps the title at the start and the icon button at the end of
        // the bar. Start padding is 16dp against 8dp at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(
                    start = 16.dp,
                    end = 8.dp,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This Text has no fill modifier, so it takes only its own width, leaving SpaceBetween
            // free to push the button to the far end.
            Text(
                text = stringResource(R.string.m3),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h6,
            )
            // onClick is passed straight through, so the caller decides what the button does.
            IconButtonNew(
                icon = R.drawable.x,
                padding = 8.dp,
                onClick = onClick,
            )
        }

        // The 16dp horizontal padding matches the title's start inset. Centred alignment applies
        // to any child narrower than this column.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // clip comes after the width modifier, so the 12dp rounded corners are cut from the
            // image's final bounds.
            Image(
                painter = painterResource(R.drawable.N1),
                modifier = Modifier
                    .withMaxWidth()
                    .clip(RoundedCornerShape(12.dp)),
            )

            // The spacers run 24, 8, 24, 8 and 16dp. The wider gaps split the image, the heading
            // pair and the paragraph pair, and the narrower ones keep each pair together.
            sizedSpacer(24.dp)
            Text(
                text = stringResource(R.string.s3),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.h5,
            )

            sizedSpacer(8.dp)
            // The format argument fills this resource's placeholder. The same literal is passed
            // again to the second spannable paragraph, so both places must change together.
            Text(
                text = stringResource(R.string.n3, "Tradewell"),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body1,
            )

            sizedSpacer(24.dp)
            // The full paragraph is passed as an unresolved TextResource. The text for the bold
            // Span.Weight is resolved here with stringResource from a separate resource.
            SpannableText(
                text = SpannableString(
                    R.string.o3.toTextResource(),
                    persistentListOf(
                        Span.Weight(
                            text = stringResource(R.string.p3),
                            fontWeight = FontWeight.Bold,
                        ),
                    ),
                ),
                style = AppTheme.typography.body1,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )

            sizedSpacer(8.dp)
            // Unlike the paragraph above, the base text here is built as a StringResSource so it
            // can carry the same name argument as the heading. Its bold part comes from yet
            // another resource.
            SpannableText(
                text = SpannableString(
                    TextResource.StringResSource(R.string.q3, "Tradewell"),
                    persistentListOf(
                        Span.Weight(
                            text = stringResource(R.string.r3),
                            fontWeight = FontWeight.Bold,
                        ),
                    ),
                ),
                style = AppTheme.typography.body1,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )

            // The trailing 16dp spacer leaves space below the last paragraph once the screen is
            // scrolled to the end.
            sizedSpacer(16.dp)
        }
    }
}
