package com.jalveno.app.widget.auth.welcome.ui

import com.jalveno.app.widget.auth.welcome.domain.entity.Mode

/**
 * The welcome widget's state: which card it shows.
 */
internal data class ViewState(
    val mode: Mode,
)
