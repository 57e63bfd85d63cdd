/*
 * Provides the promocode label as row content in two RowScope extensions that emit the same three
 * children: a 16 dp icon, the label text and a 16 dp trailing icon. A private composable also
 * stacks one PromocodesWidget per state for display.
 */
package com.jalveno.app.compose.feature.exchange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import theme.AppTheme

// Shows the widget once in each of its states.
@Composable
private fun promocodeStatesContent(applied: Boolean) {
    // The widgets stack from the top-left in Active, Disabled, Applied, Inactive order.
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Padding comes before fillMaxWidth, so in a 360 dp column each widget gets 16 dp on every
        // side and 328 dp of width. Both callbacks are empty lambdas.
        PromocodesWidget(PromocodesWidgetState.Active, Modifier.padding(16.dp).fillMaxWidth(), { }, { })
        PromocodesWidget(PromocodesWidgetState.Disabled, Modifier.padding(16.dp).fillMaxWidth(), { }, { })
        PromocodesWidget(PromocodesWidgetState.Applied, Modifier.padding(16.dp).fillMaxWidth(), { }, { })
        PromocodesWidget(PromocodesWidgetState.Inactive, Modifier.padding(16.dp).fillMaxWidth(), { }, { })
    }
}

@Composable
internal fun RowScope.promocodeRowContent() {
    Icon(painterResource(R.drawable.ic_promocode), Modifier.size(16.dp), colorResource(R.color.promocode_content))
    // The 4 dp start padding separates the text from the leading icon, and the text shares that
    // icon's colour.
    Text(stringResource(R.string.promocode_label), Modifier.padding(start = 4.dp), colorResource(R.color.promocode_content), style = AppTheme.typography.labelStyle)
    // Padding comes before size, so the 2 dp gap sits outside the 16 dp icon and this child takes
    // 18 dp of row width.
    Icon(painterResource(R.drawable.ic_promocode_trailing), Modifier.padding(start = 2.dp).size(16.dp), colorResource(R.color.promocode_trailing_icon))
}

@Composable
internal fun RowScope.promocodeCompactContent() {
    Icon(painterResource(R.drawable.ic_promocode), Modifier.size(16.dp), colorResource(R.color.promocode_content))
    Text(stringResource(R.string.promocode_label), Modifier.padding(start = 4.dp), colorResource(R.color.promocode_content), style = AppTheme.typography.labelStyle)
    Icon(painterResource(R.drawable.ic_promocode_trailing), Modifier.padding(start = 2.dp).size(16.dp), colorResource(R.color.promocode_trailing_icon))
}
