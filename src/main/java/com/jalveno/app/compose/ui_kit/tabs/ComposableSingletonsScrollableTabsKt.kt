/*
 * Holds shared composable lambdas for a scrollable tab row. They are a slot that draws nothing, a
 * default divider, and a page body that fills the width at 100.dp over the theme background and
 * centers a label numbered from one.
 */
package com.jalveno.app.compose.ui_kit.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gw.d_2
import theme.AppTheme

internal object ComposableSingletonsScrollableTabsKt {
    /**
     * Draws nothing when invoked, so a slot given this lambda stays empty.
     */
    val emptyTabContentLambda: @Composable () -> Unit = {}

    val dividerLambda: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }

    private val pageContentLambda: @Composable d_2.(Int) -> Unit = { page ->
        Box(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .fillMaxWidth()
                .height(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // page counts from zero, so adding one makes page 0 read as Tab content 1.
            Text("Tab content ${page + 1}")
        }
    }
}
