package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui

/**
 * The already-registered modal has one look.
 */
enum class AlreadyRegisteredViewState {
    Default,
}
