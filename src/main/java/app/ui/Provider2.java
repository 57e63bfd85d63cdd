package app.ui;

import state.ValueSource;

/** Supplies a value source. */
public interface Provider2 {

    /**
     * SharedProvider answers this by forwarding to its delegate on each call.
     */
    ValueSource provide();
}
