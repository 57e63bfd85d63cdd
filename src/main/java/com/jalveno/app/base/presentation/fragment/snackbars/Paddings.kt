/*
 * Four padding sizes in dp, one for each side.
 */
package com.jalveno.app.base.presentation.fragment.snackbars

data class Paddings(
    val leftDp: Int,
    val topDp: Int,
    val rightDp: Int,
    val bottomDp: Int
)
