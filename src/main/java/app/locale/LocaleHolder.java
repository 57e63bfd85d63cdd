/*
 * Creates the default locale provider once, when the class loads, and returns that same instance
 * on every call.
 */
package app.locale;

import org.jetbrains.annotations.NotNull;

public abstract class LocaleHolder {
   @NotNull
   private static final LocaleProvider DEFAULT_PROVIDER = LocaleProviderFactory.createProvider();

   public static final LocaleProvider getDefaultProvider() {
      return DEFAULT_PROVIDER;
   }
}
