package com.jalveno.app.widget.ruler

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.ruler.ui.compose.rulerRoot

/**
 * Forwards all arguments unchanged to rulerRoot, which reports each value change and the confirm
 * action.
 */
@Composable
fun RulerWidget(
    params: RulerParams,
    onValueChange: (value: Int) -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    rulerRoot(
        params = params,
        onValueChange = onValueChange,
        onConfirm = onConfirm,
        modifier = modifier
    )
}
