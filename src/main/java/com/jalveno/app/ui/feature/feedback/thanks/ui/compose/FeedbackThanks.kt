/*
 * Draws the thanks screen as a column on the feature background colour, with a top bar whose
 * navigation button calls onClose. Below the bar it shows the suggested articles when the state is
 * SuggestedArticles. Article clicks and "got it" pass straight through to the caller's callbacks.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import com.jalveno.app.compose.ui_kit.topnav.IconButtons
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.feedback.thanks.R
import com.jalveno.app.ui.feature.feedback.thanks.ui.FeedbackThanksViewState
import v2.v_2

@Composable
fun FeedbackThanks(
    state: FeedbackThanksViewState,
    onClose: () -> Unit,
    onArticleClick: (Long) -> Unit,
    onGotIt: () -> Unit,
) {
    Column(
        modifier = Modifier
            // sets a boolean semantics flag for the whole screen
            .semantics(false) { v_2.a(this, true) }
            .background(colorResource(id = R.color.background)),
    ) {
        TopNav(navigationIcon = { IconButtons(onClick = onClose) })

        // Any other state variant renders only the top bar.
        if (state is FeedbackThanksViewState.SuggestedArticles) {
            SuggestedArticles(state, onArticleClick, onGotIt)
        }
    }
}
