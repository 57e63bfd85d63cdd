package com.jalveno.app.compose.ui_kit.badges

import a1.j_2
import a1.r0_2
import a3.m_2
import android.graphics.Color
import b2.c2_2
import b2.wb_2
import com.jalveno.app.compose.R
import resources.a_2
import g1.c3_2
import h3.p1_2
import h3.r1_2
import app.theme.k_2
import app.theme.r_2
import w4.i_2
import androidx.compose.runtime.Composable

@Composable
fun NetworkType(data: NetworkTypeData, modifier: m_2 = m_2.a_5) {
    val isLightTheme = !r0_2.a()
    // Theme resolution happens here; NetworkTypeBadge uses its colors as given, with no theme
    // swap.
    NetworkTypeBadge(
        name = data.name,
        modifier = modifier,
        primaryColor = data.primaryColorFor(isLightTheme),
        secondaryColor = data.secondaryColorFor(isLightTheme)
    )
}

@Composable
fun NetworkTypeBadge(
    name: String,
    modifier: m_2 = m_2.a_5,
    primaryColor: String? = null,
    secondaryColor: String? = null
) {
    // A null color falls back to the resource color, but a non-null string that Color.parseColor
    // cannot read throws IllegalArgumentException.
    val bgColor = if (secondaryColor != null) {
        r1_2.b(Color.parseColor(secondaryColor))
    } else {
        a_2.a(R.color.d)
    }

    val contentColor = if (primaryColor != null) {
        r1_2.b(Color.parseColor(primaryColor))
    } else {
        a_2.a(R.color.i)
    }

    // The same alpha is applied to both background and text, so they fade together.
    val contentAlpha = c2_2.c().current
    // Rounded background, then horizontal and vertical padding
    val badgeModifier = c3_2.o(
        j_2.c(
            modifier,
            p1_2.m(bgColor, contentAlpha, 0F, 0F, 0F, 14, null),
            n1.i_2.c(i_2.m(4f))
        ),
        i_2.m(4f),
        i_2.m(3f)
    )
    wb_2.l(
        text = name.uppercase(),
        modifier = badgeModifier,
        color = p1_2.m(contentColor, contentAlpha, 0F, 0F, 0F, 14, null),
        maxLines = 1,
        style = r_2.f(k_2.a.b().a())
    )
}
