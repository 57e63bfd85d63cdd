/*
 * ValueSource that always returns the boolean fixed at construction, boxed to Boolean on each
 * read.
 */
package app.ui;

import state.ValueSource;

/** Boolean value */
final class BooleanValue implements ValueSource {

    private final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }
}
