package app.theme;

import androidx.compose.ui.platform.a1_2;

import j4.e_2;

// Provided in inspection mode; always reports no text.
final class EmptyTextSource implements a1_2 {
    /**
     * Single shared instance, since the constructor is private.
     */
    public static final EmptyTextSource INSTANCE = new EmptyTextSource();

    private EmptyTextSource() {
    }

    @Override
    public e_2 getText() {
        return null;
    }
}
