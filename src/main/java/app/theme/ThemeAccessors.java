package app.theme;

import b2.h5_2;
import b2.j1_2;

import l2.Composer;
import l2.ComposerKt;

/**
 * Composable getters for theme values; the int argument is only forwarded to tracing as the change
 * mask.
 */
public final class ThemeAccessors {
    public static final int defaultFlags;
    public static final ThemeAccessors INSTANCE;

    static {
        ThemeAccessors themeAccessors = new ThemeAccessors();
        INSTANCE = themeAccessors;
        defaultFlags = 0;
    }

    private ThemeAccessors() {
    }

    public final j1_2 getColors(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1325086008, i, -1, "com.uicore.MainTheme.<get-colors> (Theme.kt:68)");
        }
        j1_2 colors = h5_2.a.a(composer, h5_2.b);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colors;
    }

    public final Typography getTypography(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-724167607, i, -1, "com.uicore.MainTheme.<get-typography> (Theme.kt:64)");
        }
        // Without a provider this yields the all-default Typography from TextStyleDefaults.
        Typography typography = (Typography) composer.consume(TextStyleDefaults.getLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return typography;
    }
}
