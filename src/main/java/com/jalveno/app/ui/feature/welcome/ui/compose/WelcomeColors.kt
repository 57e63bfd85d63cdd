/*
 * Background color behind the welcome poster and video.
 */
package com.jalveno.app.ui.feature.welcome.ui.compose

import androidx.compose.ui.graphics.Color

val welcomeBackgroundColor = Color(0xFFD2F0FF)
