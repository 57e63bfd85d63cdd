package com.jalveno.app.ui

import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext

/**
 * The top flow's bottom sheets: the Safepal "you won" or "you lost" widget, else the new user's
 * welcome bonus, drawn in the [themeId] style. onClick is the sheet's dismissal.
 */
@Composable
fun TopFlowWelcomeSheetInner(
    @StyleRes themeId: Int,
    isSheet: Boolean = false,
    isSafepalPromo: Boolean = false,
    isSafepalCongratulatedLater: Boolean = false,
    onClick: () -> Unit = {},
) {
    CompositionLocalProvider(LocalContext provides ContextThemeWrapper(LocalContext.current, themeId)) {
        when {
            isSafepalPromo -> ComposableSingletonsTopFlowKt.themedYouWonWidget(onClick)
            isSafepalCongratulatedLater -> ComposableSingletonsTopFlowKt.themedYouLostWidget(onClick)
            isSheet -> ComposableSingletonsTopFlowKt.mainThemedWelcomeBonus(onClick)
        }
    }
}
