/*
 * Renders a titled list of radio options with a save button below it. The caller owns the
 * FrequencyChoiceState. A click reports only the option's id through onSelected, so the caller
 * must build a new state to move the selection. Save is reported separately through onSave.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.feature.settings.SettingsItemDivider
import com.jalveno.app.compose.feature.settings.SettingsRadioButton
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.ui.feature.alertsmovement.R
import theme.AppTheme

/**
 * onSelected gets the id of the clicked option, and onSave gets no arguments.
 */
@Composable
internal fun FrequencyChoice(
    state: FrequencyChoiceState,
    modifier: Modifier = Modifier,
    onSelected: (String) -> Unit,
    onSave: () -> Unit,
) {
    // Nullable paddings of the shared helper, passed by position.
    val contentModifier = modifier
        .optionalPadding(null, 18.dp, null, 8.dp)

    Column(modifier = contentModifier) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.frequency_choice_title),
            style = AppTheme.typography.title,
            color = colorResource(R.color.frequency_choice_title_text),
        )

        Spacer(Modifier.height(20.dp))

        // Keying by id ties each radio button's composition to its option rather than to its
        // position, so reordering or removing options does not move state between rows.
        state.options.forEachIndexed { index, item ->
            key(item.id) {
                // The click lambda gets the clicked item's state and forwards only its id.
                SettingsRadioButton(state = item, onClick = {
                    onSelected.invoke(it.id)
                })
            }

            // Almost all the items are separated, except last one.
            if (index != state.options.lastIndex) {
                SettingsItemDivider()
            }
        }

        Spacer(Modifier.height(20.dp))

        // The button is always enabled, so save can fire whatever option is selected, including
        // when the list is empty. Its 16dp goes in as the fifth positional argument of the helper.
        PrimaryButtonL(
            modifier = Modifier
                .optionalPadding(null, null, null, null, 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.frequency_choice_save),
            enabled = true,
            onClick = onSave,
        )
    }
}
