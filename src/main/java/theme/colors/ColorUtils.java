/*
 * Resolves colors from theme attributes and resources and combines them; attribute lookups go
 * through nx.b_2, and a TypedValue becomes a color in resolveTypedValue, which prefers a resource
 * id over raw data.
 */
package theme.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import nx.b_2;

public abstract class ColorUtils {
    public static int withAlpha(int color, int alpha) {
        // The existing alpha is scaled by alpha/255 with integer division: alpha 255 and 128 give
        // 128; alpha 128 and 128 give 64.
        return o5.a_2.q(color, Color.alpha(color) * alpha / 255);
    }

    public static int getColorOrDefault(Context context, int id, int fallback) {
        Integer resolved = resolveColorOrNull(context, id);
        return resolved != null ? resolved.intValue() : fallback;
    }

    public static int getColorByName(Context context, int id, String name) {
        return resolveTypedValue(context, b_2.g(context, id, name));
    }

    public static int getThemeColor(View view, int id) {
        Context context = view.getContext();
        return resolveTypedValue(context, b_2.h(view, id));
    }

    public static int getThemeColorOrDefault(View view, int id, int fallback) {
        Context context = view.getContext();
        return getColorOrDefault(context, id, fallback);
    }

    public static Integer resolveColorOrNull(Context context, int id) {
        TypedValue value = b_2.a(context, id);
        return value != null ? resolveTypedValue(context, value) : null;
    }

    public static ColorStateList resolveColorStateList(Context context, int id) {
        TypedValue value = b_2.a(context, id);
        // A resource id wins; otherwise non-zero data becomes a one-color list, and zero data
        // returns null.
        if (value == null) return null;
        
        int data = value.data;
        
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        } else if (data != 0) {
            return ColorStateList.valueOf(data);
        }

        return null;
    }

    public static boolean isDark(int color) {
        // Zero counts as not dark before o5.a_2.g is consulted.
        return color != 0 && o5.a_2.g(color) > 0.5d;
    }

    public static int blendOver(int background, int foreground) {
        // Arguments reach o5.a_2.l in foreground-then-background order.
        return o5.a_2.l(foreground, background);
    }

    public static int blendAlpha(int background, int foreground, float alpha) {
        // The foreground alpha is scaled and rounded, so alpha 200 at 0.5 gives 100, then blended
        // over background.
        return blendOver(background, o5.a_2.q(foreground, Math.round(Color.alpha(foreground) * alpha)));
    }

    public static int blendThemeColors(View view, int backgroundAttr, int foregroundAttr, float alpha) {
        return blendAlpha(getThemeColor(view, backgroundAttr), getThemeColor(view, foregroundAttr), alpha);
    }

    private static int resolveTypedValue(Context context, TypedValue value) {
        // A non-zero resourceId names a color resource resolved through ContextCompat; otherwise
        // data already holds the color.
        return value.resourceId != 0
                ? ContextCompat.getColor(context, value.resourceId)
                : value.data;
    }
}
