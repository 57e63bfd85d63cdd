package app.theme;

import l2.CompositionLocalKt;
import l2.ProvidableCompositionLocal;

public abstract class ScreenPaddingLocal {
    private static final ScreenPadding defaultPadding = new ScreenPadding(0.0F, 1, null);
    /**
     * Dynamic local; MainTheme provides the animated bottom padding, and readers outside it get
     * the shared default.
     */
    private static final ProvidableCompositionLocal paddingLocal = CompositionLocalKt.compositionLocalOf$default(null, () -> defaultPaddingValue(), 1, null);

    private static final ScreenPadding defaultPaddingValue() {
        return defaultPadding;
    }

    public static final ProvidableCompositionLocal getPaddingLocal() {
        return paddingLocal;
    }
}
