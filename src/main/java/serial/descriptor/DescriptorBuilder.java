/*
 * Collects the elements of a descriptor named serialName in four parallel lists, so index i in
 * each list describes the same element, in the order addElement was called. A name set rejects
 * duplicates before any list changes, which keeps the lists equal in length. Class-level
 * annotations are held apart and can be replaced.
 */
package serial.descriptor;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class DescriptorBuilder {
   public DescriptorBuilder(@NotNull String serialName) {
      this.serialName = serialName;
      this.annotations = CollectionsKt.l();
      this.elementNames = new ArrayList();
      this.elementNameSet = new HashSet();
      this.elementDescriptors = new ArrayList();
      this.elementAnnotations = new ArrayList();
      this.elementOptionality = new ArrayList();
   }

   @NotNull
   public final List<? extends Annotation> getAnnotations() {
      return this.annotations;
   }

   public final void setAnnotations(@NotNull List<? extends Annotation> annotations) {
      this.annotations = annotations;
   }

   /**
    * Fills defaults for omitted arguments. Mask bit 4 replaces annotations with CollectionsKt.l()
    * and bit 8 sets isOptional to false, so mask 12 replaces both. marker is ignored.
    */
   public static void addElement$default(DescriptorBuilder builder, String elementName, SerialDescriptor descriptor, List annotations, boolean isOptional, int mask, Object marker) {
      if ((mask & 4) != 0) {
         annotations = CollectionsKt.l();
      }

      if ((mask & 8) != 0) {
         isOptional = false;
      }

      builder.addElement(elementName, descriptor, annotations, isOptional);
   }

   public final void addElement(@NotNull String elementName, @NotNull SerialDescriptor descriptor, @NotNull List<? extends Annotation> annotations, boolean isOptional) {
      // Set.add returns false for a name already present. For serialName User and name id, the
      // message reads: Element with name 'id' is already registered in User.
      boolean added = this.elementNameSet.add(elementName);
      if (!added) {
         String message = "Element with name '" + elementName + "' is already registered in " + this.serialName;
         throw new IllegalArgumentException(message.toString());
      } else {
         this.elementNames.add(elementName);
         this.elementDescriptors.add(descriptor);
         this.elementAnnotations.add(annotations);
         this.elementOptionality.add(isOptional);
      }
   }

   /**
    * These getters return the live lists, so later addElement calls show through them.
    */
   @NotNull
   public final List<String> getElementNames() {
      return this.elementNames;
   }

   @NotNull
   public final List<List<? extends Annotation>> getElementAnnotations() {
      return this.elementAnnotations;
   }

   @NotNull
   public final List<SerialDescriptor> getElementDescriptors() {
      return this.elementDescriptors;
   }

   @NotNull
   public final List<Boolean> getElementOptionality() {
      return this.elementOptionality;
   }

   @NotNull
   private final String serialName;
   @NotNull
   private List<? extends Annotation> annotations;
   @NotNull
   private final List<String> elementNames;
   @NotNull
   private final Set<String> elementNameSet;
   @NotNull
   private final List<SerialDescriptor> elementDescriptors;
   @NotNull
   private final List<List<? extends Annotation>> elementAnnotations;
   @NotNull
   private final List<Boolean> elementOptionality;
}
