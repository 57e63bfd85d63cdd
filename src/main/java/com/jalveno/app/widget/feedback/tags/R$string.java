package com.jalveno.app.widget.feedback.tags;

/**
 * This value is inlined into callers at compile time, so they need a rebuild after any change.
 */
public abstract class R$string {
    public static final int stringId = 2131952208;
}
