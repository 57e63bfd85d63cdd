/*
 * Holds flow scope names as mutable strings in one object; the five public ones can be read or
 * reassigned from any code, the three private ones only here.
 */
package com.jalveno.app.base.di

object DI {
    var topFlowScope: String = "TOP_FLOW_SCOPE"
    private var buyTabFlowScope: String = "SCOPE_BUY_TAB_FLOW"
    var exploreTabFlowScope: String = "SCOPE_EXPLORE_TAB_FLOW"
    private var exchangeTabFlowScope: String = "SCOPE_EXCHANGE_TAB_FLOW"
    private var debugTabFlowScope: String = "SCOPE_DEBUG_TAB_FLOW"
    var settingsTabFlowScope: String = "SCOPE_SETTINGS_TAB_FLOW"
    var historyTabFlowScope: String = "SCOPE_HISTORY_TAB_FLOW"
    var supportTabFlowScope: String = "SCOPE_SUPPORT_TAB_FLOW"
}
