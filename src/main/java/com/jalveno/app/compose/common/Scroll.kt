package com.jalveno.app.compose.common

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

fun Modifier.withNestedScroll(): Modifier = composed {
    // In inspection mode a plain vertical scroll is used instead of the view interop connection.
    val inInspectionMode = LocalInspectionMode.current
    // The interop connection ties nested scrolling to the hosting View. Previews get a plain
    // vertical scroll so their content can still scroll.
    if (inInspectionMode) {
        verticalScroll(rememberScrollState())
    } else {
        nestedScroll(rememberNestedScrollInteropConnection())
    }
}
