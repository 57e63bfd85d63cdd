/*
 * Draws one address action as a full-width block: a black_300 divider line on top, then a 56dp
 * button whose content is an icon followed by a label. The icon, colours and text come from
 * MyAddressActionState. The click handler is passed in separately, so the state itself holds no
 * callback.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.withDefaults
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom

@Composable
fun MyAddressAction(
    state: MyAddressActionState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Divider(color = colorResource(R.color.black_300))
        ContentButtonCustom(
            contentPadding = PaddingValues(horizontal = 16.dp),
            modifier = Modifier.fillMaxWidth(),
            height = ButtonHeight.Preferred(56.dp),
            backgroundColor = colorResource(state.pressedBackgroundColorId),
            onClick = onClick
        ) {
            ActionRow(state)
        }
    }
}

@Composable
private fun ActionRow(state: MyAddressActionState) {
    // Icon and Text are emitted here without a Row, so how they sit side by side depends on the
    // content scope that ContentButtonCustom provides.
    Icon(
        painter = painterResource(state.iconId),
        tint = colorResource(id = state.contentColorId),
        modifier = Modifier.size(24.dp)
    )
    Text(
        text = state.name.getString(LocalContext.current),
        color = colorResource(id = state.contentColorId),
        style = AppTheme.typography.button.withDefaults(),
        modifier = Modifier.padding(start = 8.dp)
    )
}
