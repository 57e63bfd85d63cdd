/*
 * Draws the language picker as a stateless composable: a fixed top bar with a back arrow and a
 * title, and below it a scrolling rounded card with one radio row per entry in the view state. All
 * input comes from LanguageChoiceViewState, and all output leaves through the two callbacks, so
 * selection and navigation logic sit with whoever supplies them. Each row shows its country flag
 * image and passes its own radio state back on click.
 */
package com.jalveno.app.ui.feature.languagechoice.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.settings.SettingsItemDivider
import com.jalveno.app.compose.feature.settings.SettingsRadioButton
import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.languagechoice.R
import com.jalveno.app.ui.feature.languagechoice.ui.LanguageChoiceViewState
import theme.LocalScreenPadding

/**
 * Holds no state of its own, so the checked row changes only when the caller passes in a new state
 * whose entries differ.
 */
@Composable
fun LanguageChoice(
    state: LanguageChoiceViewState,
    onBackClick: () -> Unit,
    onLanguageSelected: (SettingsRadioButtonState) -> Unit,
) {
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(color = colorResource(R.color.screen_background))
    ) {
        TopNav(
            modifier = Modifier.background(color = colorResource(R.color.surface_background)),
            middleContent = MiddleContent.Title(
                R.string.language_choice_title.spannableString,
            ),
            navigationIcon = { Back(onBackClick) },
        )

        // Only this inner column scrolls, so the TopNav above it stays in place while a long
        // language list moves under it.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Rounded card holding the list of languages
            Column(
                modifier = Modifier
                    .optionalPadding(null, null, null, null, 16.dp, 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxSize()
                    .background(color = colorResource(R.color.surface_background))
            ) {
                // Each row hands its radioButtonState to onLanguageSelected unchanged, so the
                // caller tells rows apart by that state alone and gets no index.
                state.entries.forEachIndexed { index, languageState ->
                    SettingsRadioButton(
                        state = languageState.radioButtonState,
                        onClick = onLanguageSelected,
                        content = {
                            Icon(
                                painterResource(languageState.countryLogo),
                                Modifier
                                    .padding(end = 8.dp)
                                    .size(16.dp, 12.dp)
                                    .clip(RoundedCornerShape(2.dp)),
                                Color.Unspecified,
                            )
                        },
                    )
                    // Puts dividers only between rows; with three entries, indices 0 and 1 get one
                    // and index 2 does not, giving two. An empty list never enters the loop, so
                    // size - 1 is never compared.
                    if (index != state.entries.size - 1) {
                        SettingsItemDivider()
                    }
                }
            }

            // Reserves blank space the height of bottomNavHeight at the end of the scrolled
            // content, so the last card row can scroll up past that height.
            sizedSpacer(LocalScreenPadding.current.bottomNavHeight)
        }
    }
}
