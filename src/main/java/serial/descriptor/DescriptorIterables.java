/*
 * Exposes a descriptor's element descriptors and element names as Iterables. Each iterator() call
 * makes a new iterator over the same descriptor, so a result can be iterated again, and elements
 * are read only as iteration proceeds.
 */
package serial.descriptor;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public abstract class DescriptorIterables {
   @NotNull
   public static final Iterable<SerialDescriptor> elementDescriptors(@NotNull final SerialDescriptor descriptor) {
      final class ElementDescriptorsIterable implements Iterable<SerialDescriptor>, m60.a_2 {
         @NotNull
         public Iterator<SerialDescriptor> iterator() {
            return (Iterator)(new DescriptorIterator(descriptor));
         }
      }
      return (Iterable)(new ElementDescriptorsIterable());
   }

   @NotNull
   public static final Iterable<String> elementNames(@NotNull final SerialDescriptor descriptor) {
      final class ElementNamesIterable implements Iterable<String>, m60.a_2 {
         @NotNull
         public Iterator<String> iterator() {
            // Names come in element index order, matching the order of elementDescriptors.
            return (Iterator)(new NameIterator(descriptor));
         }
      }
      return (Iterable)(new ElementNamesIterable());
   }
}
