package com.jalveno.app.ui.feature.referafriend.ui

import androidx.compose.runtime.Composable

import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.ui.feature.referafriend.ui.compose.ReferAFriendRoot

/**
 * The lambdas are held in vals, so getThemedRootComposable returns the same instance on every
 * call. ReferAFriendRoot is drawn the same way whatever Boolean the theme passes.
 */
internal object ReferAFriendFragmentComposables {
    /**
     * A composable view for the root of [ReferAFriendFragment].
     */
    private val rootContent: @Composable (Boolean) -> Unit = { _ ->
        ReferAFriendRoot()
    }

    /**
     * The root of [ReferAFriendFragment] wrapped in [ChMainTheme].
     */
    private val themedRootContent: @Composable () -> Unit = {
        ChMainTheme(rootContent)
    }

    /**
     * Gets the root of [ReferAFriendFragment] wrapped in [ChMainTheme].
     */
    internal fun getThemedRootComposable() = themedRootContent
}
