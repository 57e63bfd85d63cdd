package com.jalveno.app.widget.triggeredalert.ui

/**
 * An event of the triggered alert widget.
 */
public sealed interface TriggeredAlertEvent {

    /**
     * An event for closing the alert.
     */
    public data object Close : TriggeredAlertEvent
}
