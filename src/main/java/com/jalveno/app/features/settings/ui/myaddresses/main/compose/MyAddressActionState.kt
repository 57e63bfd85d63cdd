/*
 * Display-only counterpart of MyAddressActionUiState, without the onClick handler. Its colours
 * default to black_900 for content and black_300 for the pressed background.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource

data class MyAddressActionState(
    val name: TextResource,
    @DrawableRes val iconId: Int,
    @ColorRes
    val contentColorId: Int = R.color.black_900,
    @ColorRes
    val pressedBackgroundColorId: Int = R.color.black_300,
)
