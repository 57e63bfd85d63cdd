/*
 * Exposes the constant key string "Locale" through a static getter.
 */
package app.locale;

import org.jetbrains.annotations.NotNull;

public abstract class LocaleKey {
   @NotNull
   private static final String LOCALE_KEY = "Locale";

   public static final String getLocaleKey() {
      return LOCALE_KEY;
   }
}
