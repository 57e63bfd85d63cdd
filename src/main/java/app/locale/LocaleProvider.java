/*
 * Supplies the source of locale data and turns a language tag into a Locale.
 */
package app.locale;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface LocaleProvider {
   @NotNull
   LocaleSource getSource();

   @NotNull
   Locale forTag(@NotNull String tag);
}
