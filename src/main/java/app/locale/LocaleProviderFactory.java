/*
 * Returns a new default locale provider on each call.
 */
package app.locale;

import org.jetbrains.annotations.NotNull;

public abstract class LocaleProviderFactory {
   @NotNull
   public static final LocaleProvider createProvider() {
      return new DefaultLocaleProvider();
   }
}
