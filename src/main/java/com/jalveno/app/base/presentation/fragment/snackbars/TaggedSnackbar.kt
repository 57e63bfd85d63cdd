/*
 * Pairs a snackbar with the tag used to find and dismiss it.
 */
package com.jalveno.app.base.presentation.fragment.snackbars

import com.google.android.material.snackbar.Snackbar

internal class TaggedSnackbar(
    val snackbar: Snackbar,
    val tag: String,
)
