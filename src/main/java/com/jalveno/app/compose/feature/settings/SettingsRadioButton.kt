package com.jalveno.app.compose.feature.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import theme.AppTheme

/**
 * One choice of a settings list: its id, title, optional body text and whether it is the chosen one.
 */
data class SettingsRadioButtonState(
    val id: String,
    val title: TextResource,
    val body: TextResource? = null,
    val isSelected: Boolean,
)

/**
 * A settings row that shows [state] with a radio button at its end; content (a flag or icon) comes
 * first. A tap hands the row's state to onClick.
 */
@Composable
fun SettingsRadioButton(
    state: SettingsRadioButtonState,
    onClick: (SettingsRadioButtonState) -> Unit,
    content: @Composable RowScope.() -> Unit = {},
) {
    SettingsClickableItemWithContent(
        title = state.title,
        subtitle = state.body ?: TextResource.EMPTY,
        singleLine = state.body == null,
        onClick = { onClick(state) },
        content = {
            content()
            RadioButton(
                selected = state.isSelected,
                onClick = { onClick(state) },
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 8.dp),
                colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.accent),
            )
        },
    )
}
