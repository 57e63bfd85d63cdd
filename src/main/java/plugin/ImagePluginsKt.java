package plugin;

import h3.k2_2;

import java.util.ArrayList;
import java.util.List;

import l2.d0_2;
import l2.r_2;

import l3.d_2;

/**
 * Kotlin file facade containing utility functions for image plugin processing.
 */
abstract public class ImagePluginsKt {
    
    /**
     * Applies a chain of painter plugins to transform the base painter.
     *
     * This function processes a list of image plugins, filtering for PainterPlugin
     * instances and applying their transformations in sequence to the base painter.
     * Each plugin receives the output of the previous plugin.
     *
     * @param painter The base painter to be transformed
     * @param imagePlugins List of plugins to apply (only PainterPlugin instances are used)
     * @param bitmap The loaded bitmap to be rendered
     * @return Final transformed painter after applying all applicable plugins
     */
    public static final d_2 composePainterPlugins(d_2 painter, List imagePlugins, k2_2 bitmap, r_2 $composer, int $changed) {
        if (d0_2.m()) {
            d0_2.q(1134167668, $changed, -1, "com.skydoves.landscapist.plugins.composePainterPlugins (ImagePlugin.kt:94)");
        }

        // The V call here is paired with the O call after the loop, so both run even when no
        // plugin applies.
        $composer.V(-986557328);
        // Plugins that are not PainterPlugin are dropped. With an empty list or no painter
        // plugins, the base painter is returned unchanged.
        ArrayList<ImagePlugin.PainterPlugin> painterPlugins = new ArrayList<>();
        for (Object element : imagePlugins) {
            if (element instanceof ImagePlugin.PainterPlugin) {
                painterPlugins.add((ImagePlugin.PainterPlugin) element);
            }
        }

        // Order matters: each plugin gets the previous plugin's output, in list order.
        for (ImagePlugin.PainterPlugin painterUpdatePlugin : painterPlugins) {
            // Example: $changed = 704 gives 704 >> 6 = 11, and 11 & 14 = 10. Bit 0 of the result
            // is always cleared.
            painter = painterUpdatePlugin.transform(bitmap, painter, $composer, ($changed >> 6) & 14);
        }

        $composer.O();
        if (d0_2.m()) {
            d0_2.p();
        }

        return painter;
    }
}
