/*
 * Holds a list of ResponsePayload values exactly as passed in, without copying, and exposes that
 * same list through getTypes.
 */
package app.typeargs;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import p80.ResponsePayload;

public final class TypeList {
   public TypeList(@NotNull List<? extends ResponsePayload> types) {
      this.types = types;
   }

   @NotNull
   public final List<? extends ResponsePayload> getTypes() {
      return this.types;
   }

   @NotNull
   private final List<? extends ResponsePayload> types;
}
