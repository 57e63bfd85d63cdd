/*
 * Builds a showcase of TopNav configurations stacked in source order in a Column, on a colored
 * background with 10dp padding, plus small lambdas for a divider and the no-internet alert. The
 * samples change the slots a few at a time: navigation icon, title, action icons, divider, content
 * below the bar and custom middle content. Only the first sample runs under an offline network
 * state.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.toSpannableString
import com.jalveno.app.compose.feature.explore.PeriodChoiceButton
import com.jalveno.app.compose.feature.onboarding.OnboardingProgressBar
import com.jalveno.app.compose.feature.onboarding.OnboardingProgressBarState
import com.jalveno.app.compose.ui_kit.alerts.NoInternetAlert
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import core.LocalNetworkState
import core.NetworkState
import kotlinx.collections.immutable.persistentListOf

/**
 * The divider color comes from a color resource rather than the theme, and the lambda takes no
 * receiver, so it fits any plain composable slot.
 */
internal val drawDividerPreview: @Composable () -> Unit = {
    Divider(color = colorResource(R.color.d))
}

/**
 * Declared as an AnimatedVisibilityScope extension, so it can be passed directly as the content of
 * AnimatedVisibility.
 */
internal val drawNoInternet: @Composable AnimatedVisibilityScope.() -> Unit = {
    NoInternetAlert()
}

// Showcase of the TopNav variants
internal val drawShowcase: @Composable (Boolean) -> Unit = { _ ->
    Column(
        modifier = Modifier
            .background(colorResource(R.color.c))
            .padding(10.dp)
    ) {
        // Renders this sample as if the device were offline
        CompositionLocalProvider(LocalNetworkState provides NetworkState.NO_INTERNET) {
            // showNoInternet is paired with the NO_INTERNET state provided above. The samples
            // after this one sit outside the provider and keep the surrounding network state.
            TopNav(
                navigationIcon = {
                    Back(
                        onClick = {}
                    )
                },
                middleContent = MiddleContent.Title(
                    "Top Nav [Nav/Action icon]".toSpannableString()
                ),
                actions = {
                    Action(
                        onClick = {}
                    )

                    Action(
                        onClick = {}
                    )
                },
                showNoInternet = true
            )
        }

        // Same slots as the first bar, but outside the offline provider and without
        // showNoInternet. The title is long enough to show how the middle slot handles text
        // needing more than two lines.
        TopNav(
            modifier = Modifier.padding(top = 10.dp),
            navigationIcon = {
                Back(
                    onClick = {}
                )
            },
            middleContent = MiddleContent.Title("Top Nav [Nav/Action icon/Too long text, longer than 2 lines]".toSpannableString()),
            actions = {
                Action(
                    onClick = {}
                )

                Action(
                    onClick = {}
                )
            }
        )

        // Leaves out actions, so TopNav uses its default for that slot and shows only the back
        // icon and the title.
        TopNav(
            modifier = Modifier.padding(top = 10.dp),
            navigationIcon = {
                Back(
                    onClick = {}
                )
            },
            middleContent = MiddleContent.Title("Top Nav [Nav icon]".toSpannableString())
        )

        // No navigation icon and no actions: only the title remains, and every other slot uses its
        // default.
        TopNav(
            modifier = Modifier.padding(top = 10.dp),
            middleContent = MiddleContent.Title("Top Nav [without icons]".toSpannableString())
        )

        // From here on, padding is vertical rather than top-only. Each gap between bars is then
        // 10dp below plus 10dp above, 20dp in total, instead of 10dp. Passing null for
        // divider leaves out the border.
        TopNav(
            modifier = Modifier.padding(vertical = 10.dp),
            middleContent = MiddleContent.Title("Top Nav [without bottom border]".toSpannableString()),
            divider = null
        )

        // The title is start-aligned, and the actions slot holds a period chip instead of icons,
        // its single span making all of "24H" light weight. belowContent places a Search field
        // under the bar, inset 16dp at the start, end and bottom.
        TopNav(
            modifier = Modifier.padding(vertical = 10.dp),
            middleContent = MiddleContent.Title(
                text = "Top Nav [bottom content]".toSpannableString(),
                textAlign = TextAlign.Start
            ),
            actions = {
                PeriodChoiceButton(
                    text = SpannableString(
                        "24H".toTextResource(),
                        persistentListOf(Span.Weight("24H", FontWeight.Light))
                    ),
                    modifier = Modifier.padding(
                        end = 8.dp
                    ),
                    onClick = {}
                )
            },
            belowContent = {
                Search(
                    text = "",
                    hint = "Search",
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    onTextChange = {},
                    onClear = {}
                )
            }
        )

        // Spans pick their range by substring text rather than by index: "Top" gets a color
        // resource and "Nav" gets bold weight.
        TopNav(
            modifier = Modifier.padding(vertical = 10.dp),
            navigationIcon = {
                Back(
                    onClick = {}
                )
            },
            middleContent = MiddleContent.Title(
                SpannableString(
                    "Top Nav [Nav icon/Spannable title]".toTextResource(),
                    persistentListOf(
                        Span.Color(
                            range = "Top",
                            color = R.color.I
                        ),
                        Span.Weight(
                            range = "Nav",
                            weight = FontWeight.Bold
                        )
                    )
                )
            )
        )

        // Same title text as the previous bar but built with SpannableString.from, which takes
        // only the text resource and no span list, so the two bars can be compared side by side.
        TopNav(
            modifier = Modifier.padding(vertical = 10.dp),
            navigationIcon = {
                Back(
                    onClick = {}
                )
            },
            middleContent = MiddleContent.Title(
                SpannableString.from("Top Nav [Nav icon/Spannable title]".toTextResource())
            )
        )

        // MiddleContent.Custom replaces the title with any composable content; the action is a
        // text button with empty PaddingValues, meaning zero padding on every side, and an empty
        // trailing lambda.
        TopNav(
            modifier = Modifier.padding(vertical = 10.dp),
            navigationIcon = {
                Back(
                    onClick = {}
                )
            },
            middleContent = MiddleContent.Custom {
                // The arguments are positional, so their meaning rests on the
                // OnboardingProgressBarState constructor order: 41dp, then 4, then 3.
                OnboardingProgressBar(
                    state = OnboardingProgressBarState(41.dp, 4, 3)
                )
            },
            actions = {
                TextButtonCustom(
                    PaddingValues(),
                    "Skip for now"
                ) {
                }
            }
        )
    }
}
