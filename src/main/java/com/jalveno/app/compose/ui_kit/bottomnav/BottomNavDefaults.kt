/*
 * Holds the colours and drawable that style a bottom navigation bar, with a default set built from
 * app resources. The exchange button is styled either by a three-stop gradient, where each stop
 * has an exchange and a close colour, or by one solid colour.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R

data class BottomNavDefaults(
    val dotColor: Color,
    @DrawableRes val sprayResId: Int,
    val exchangeButtonColors: ExchangeButtonColors,
    val exchangeButtonActiveIconTint: Color
) {
    sealed interface ExchangeButtonColors {
        data class Gradient(
            val color1Exchange: Color = Color(0xFF0A9D56),
            val color1Close: Color = Color(0xFF282828),
            val color2Exchange: Color = Color(0xFF07B460),
            val color2Close: Color = Color(0xFF282828),
            val color3Exchange: Color = Color(0xFF06CA6B),
            val color3Close: Color = Color(0xFF282828),
        ) : ExchangeButtonColors

        data class SolidColor(val color: Color) : ExchangeButtonColors
    }

    companion object {
        /**
         * Readable only inside a composable, because colorResource resolves dotColor there; every
         * read builds a fresh instance.
         */
        val default: BottomNavDefaults
            @Composable
            get() = BottomNavDefaults(
                dotColor = colorResource(R.color.m),
                sprayResId = R.drawable.i1,
                exchangeButtonColors = ExchangeButtonColors.Gradient(),
                exchangeButtonActiveIconTint = Color.White
            )
    }
}
