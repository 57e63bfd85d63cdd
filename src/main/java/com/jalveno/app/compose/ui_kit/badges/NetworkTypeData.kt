/*
 * Holds a badge label and two optional hex color strings; create fills every field with sample
 * values, and the two For methods return the colors swapped when isLightTheme is false.
 */
package com.jalveno.app.compose.ui_kit.badges

data class NetworkTypeData(
    val name: String,
    val primaryColor: String? = null,
    val secondaryColor: String? = null
) {
    companion object {
        fun create(
            name: String = "ETH",
            primaryColor: String = "#744412",
            secondaryColor: String = "#fed8a5"
        ) = NetworkTypeData(
            name = name,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor
        )
    }
    fun primaryColorFor(isLightTheme: Boolean) = if (isLightTheme) primaryColor else secondaryColor
    fun secondaryColorFor(isLightTheme: Boolean) = if (isLightTheme) secondaryColor else primaryColor
}
