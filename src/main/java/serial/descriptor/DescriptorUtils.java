/*
 * Attaches a KClass to a descriptor by wrapping it, recovers that class later, and uses it to look
 * up the module's serializer descriptor.
 */
package serial.descriptor;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u90.t1_2;

public abstract class DescriptorUtils {
   @NotNull
   public static final SerialDescriptor wrapWithClass(@NotNull SerialDescriptor descriptor, @NotNull KClass kClass) {
      return (SerialDescriptor)(new ClassWrapperDescriptor(descriptor, kClass));
   }

   @Nullable
   public static final KClass getClassOf(@NotNull SerialDescriptor descriptor) {
      // A direct wrapper yields its class, a t1_2 is unwrapped through j() recursively, and any
      // other descriptor gives null.
      if (descriptor instanceof ClassWrapperDescriptor) {
         return ((ClassWrapperDescriptor)descriptor).kClass;
      } else {
         return descriptor instanceof t1_2 ? getClassOf(((t1_2)descriptor).j()) : (KClass)null;
      }
   }

   @Nullable
   public static final SerialDescriptor getSerializerDescriptor(@NotNull x90.e_2 module, @NotNull SerialDescriptor descriptor) {
      // Returns null when no class is attached or when the module lookup returns no serializer.
      KClass kClass = getClassOf(descriptor);
      if (kClass != null) {
         KSerializer serializer = x90.e_2.c(module, kClass, null, 2, null);
         if (serializer != null) {
            return serializer.getDescriptor();
         }
      }

      return (SerialDescriptor)null;
   }
}
