package com.jalveno.app.compose.ui_kit.tabs

import kotlin.jvm.internal.k0_2
import w4.c_2
import x3.c2_2
import x3.l1_2

/**
 * Holds every ScrollableTabs argument except the last, so the call can be passed wherever a
 * one-argument function is expected.
 */
class ScrollableTabsInvoker(
    val tabIndex: Int,
    val tabs: List<*>,
    val tabRowState: c2_2,
    val onTabSelected: Function2<*, *, *>,
    val tabData: ScrollableTabData,
    val scrollOffset: Int,
    val tabColors: c_2,
    val indicatorStyle: k0_2,
    val contentStyle: k0_2,
    val content: Function3<*, *, *, *>
) : (l1_2.a_2) -> Unit {
    override fun invoke(tabBuy: l1_2.a_2) =
        ScrollableTabs(tabIndex, tabs, tabRowState, onTabSelected, tabData, scrollOffset, tabColors, indicatorStyle, contentStyle, content, tabBuy)
}
