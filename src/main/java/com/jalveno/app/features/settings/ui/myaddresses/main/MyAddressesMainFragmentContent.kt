/*
 * Two small composables for the addresses screen: a plus icon tinted black_900, and an empty-state
 * notice for when there are no recent addresses.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification

@Composable
internal fun PlusIconContent() {
    Icon(
        painter = painterResource(R.drawable.ic_plus),
        tint = colorResource(R.color.black_900)
    )
}

@Composable
fun NoRecentAddressesContent() {
    // A horizontal padding of 16.dp insets the notice from the screen edges; its face image and
    // text come from fixed resources.
    ActionNotification(
        iconRes = R.drawable.img_grimacing_face,
        text = stringResource(R.string.Addresses_State_NoRecentAddresses),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
