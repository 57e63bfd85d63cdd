/*
 * Which side of a snackbar the icon is placed on.
 */
package com.jalveno.app.base.presentation.fragment.snackbars

enum class IconPosition { Left, Right }
