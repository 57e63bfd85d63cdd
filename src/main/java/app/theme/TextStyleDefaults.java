package app.theme;

import j4.c4_2;
import j4.l0_2;

import l2.CompositionLocalKt;
import l2.ProvidableCompositionLocal;

import n4.e0;
import n4.n_2;

import w4.w_2;

public abstract class TextStyleDefaults {
    /**
     * 30 null arguments with mask 1073741823 (2^30 - 1, 30 low bits set), so every parameter takes
     * its default.
     */
    private static final Typography defaultTextStyle = new Typography(null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, 1073741823, null);
    /**
     * Static local whose fallback is the all-default Typography.
     */
    private static final ProvidableCompositionLocal defaultTextStyleLocal = CompositionLocalKt.staticCompositionLocalOf(() -> defaultTypography());

    private static final Typography defaultTypography() {
        return defaultTextStyle;
    }

    static final c4_2 createTextStyle(e0 fontWeight, long fontSize, long lineHeight, n_2 fontFamily, long letterSpacing,
            l0_2 platformStyle) {
        // Arguments not taken from the parameters are left to the constructor defaults selected by
        // the trailing mask.
        return new c4_2(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L,
                null, null, null, 0, 0, lineHeight, null, platformStyle, null, 0, 0, null, 16121689, null);
    }

    // Fills in the default font family, letter spacing and platform style selected by mask
    static c4_2 createTextStyle$default(e0 fontWeight, long fontSize, long lineHeight, n_2 fontFamily,
            long letterSpacing, l0_2 platformStyle, int mask, Object marker) {
        // Only mask bits 8, 0x10 and 0x20 are checked; weight, size and line height are always
        // used as given. Example: mask 0x38 replaces all three trailing values.
        return createTextStyle(fontWeight, fontSize, lineHeight, (mask & 8) != 0 ? n_2.b.d() : fontFamily,
                (mask & 0x10) != 0 ? w_2.b.a() : letterSpacing,
                (mask & 0x20) != 0 ? new l0_2(false) : platformStyle);
    }

    public static final ProvidableCompositionLocal getLocal() {
        return defaultTextStyleLocal;
    }

    /**
     * Copies style through c4_2.c with fixed copy arguments and mask.
     */
    public static final c4_2 withDefaults(c4_2 style) {
        return c4_2.c(style, 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L,
                null, null, null, 0, 0, null, 16252927, null);
    }
}
