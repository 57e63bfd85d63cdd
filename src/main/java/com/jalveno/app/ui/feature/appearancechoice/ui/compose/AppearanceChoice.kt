/*
 * Draws the appearance selection screen as a column with a top navigation bar above a lazy list of
 * radio buttons, one per entry in the view state's items. The screen keeps no selection of its
 * own. A back tap goes to onBack, and a tapped button's state goes to onChange, so the checked
 * item only changes when the caller supplies a new state.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalScreenPadding
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.settings.SettingsRadioButton
import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.appearancechoice.R
import com.jalveno.app.ui.feature.appearancechoice.ui.AppearanceChoiceViewState
import androidx.compose.ui.res.colorResource

@Composable
fun AppearanceChoice(
    state: AppearanceChoiceViewState,
    onBack: () -> Unit,
    onChange: (SettingsRadioButtonState) -> Unit
) {
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .background(colorResource(R.color.background))
    ) {
        TopNav(
            modifier = Modifier.background(colorResource(R.color.background)),
            navigationIcon = { Back(onClick = onBack) },
            middleContent = MiddleContent.Title(text = R.string.appearance_title.spannableString),
        )
        // The content padding is built from the screen padding in LocalScreenPadding, with 16.dp
        // passed as the top value.
        LazyColumn(
            contentPadding = paddingWithDimensions(LocalScreenPadding.current, top = 16.dp)
        ) {
            // Each radio button is keyed by its id
            items(state.items, key = {
                it.id
            }) {
                // The clicked item's own state is passed to onChange as it is, and nothing is
                // marked selected here.
                SettingsRadioButton(state = it, onClick = onChange)
            }
        }
    }
}
