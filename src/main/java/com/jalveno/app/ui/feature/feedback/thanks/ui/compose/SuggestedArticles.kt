/*
 * Builds the thank-you screen shown after feedback. A scaffold pins a full-width back button in
 * the bottom bar and fills the content with a scrolling column: a notification header first, then
 * one card per suggested article. Card clicks pass the article id to onClick, and the back button
 * calls back directly. The scaffold passes the bottom bar's measured size into the content lambda,
 * so the column can pad its end by that height and stay clear of the button.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.ui_kit.ActionNotification
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButton
import com.jalveno.app.ui.feature.feedback.thanks.R
import com.jalveno.app.ui.feature.feedback.thanks.ui.FeedbackThanksViewState

/**
 * Cards appear in the order of articles.items, and an empty list leaves only the notification
 * header on screen.
 */
@Composable
internal fun SuggestedArticles(
    articles: FeedbackThanksViewState.SuggestedArticles,
    onClick: (Long) -> Unit,
    back: () -> Unit,
) {
    ScaffoldLayout(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            PrimaryButton(
                text = stringResource(id = R.string.feedback_thanks_back),
                modifier = Modifier
                    .optionalPadding(bottom = 16.dp, horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = true,
                onClick = back
            )
        },
        content = { bottomBarSize ->
            // Keeps the last items above the bottom bar
            val bottomPadding = 16.dp + with(LocalDensity.current) { bottomBarSize.toDpSize().height }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .optionalPadding(top = 24.dp, bottom = bottomPadding, horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The header's 8 dp bottom padding adds to the column's 16 dp spacing, so the
                // first card sits 24 dp below the header.
                ActionNotification(
                    iconId = R.drawable.ic_feedback_thanks,
                    text = stringResource(id = R.string.feedback_thanks_notification_text),
                    body = stringResource(id = R.string.feedback_thanks_notification_body),
                    modifier = Modifier.padding(bottom = 8.dp),
                    horizontalPadding = 16.dp
                )

                articles.items.forEach {
                    // Keying each card by article id lets Compose keep each card's state with its
                    // article when items are added, removed or reordered.
                    key(it.id) {
                        SuggestedArticle(
                            state = it,
                            onClick = onClick,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    )
}
