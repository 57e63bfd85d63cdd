/*
 * Describes one address action: its label, icon, content and pressed-background colours, and a
 * handler that receives the AddressView the action applies to.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.addresslists.domain.entity.AddressView

data class MyAddressActionUiState(
    val name: TextResource,
    @DrawableRes
    val iconId: Int,
    @ColorRes
    val contentColorId: Int = R.color.black_900,
    @ColorRes
    val pressedBackgroundColorId: Int = R.color.black_300,
    val onClick: (AddressView) -> Unit
)
