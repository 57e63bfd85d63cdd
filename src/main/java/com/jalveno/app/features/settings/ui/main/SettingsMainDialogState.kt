/*
 * Which dialog the main settings screen shows; None means no dialog.
 */
package com.jalveno.app.features.settings.ui.main

internal enum class SettingsMainDialogState {
    None,
    ShowAccountDeletedDialog,
    ShowEraseAnonymDataDialog,
    ShowEraseAnonymDataProgressDialog,
    ShowAnonymDataErasedDialog
}
