/*
 * Reads Kotlin class metadata through the kotlin-reflect implementation classes, so the argument
 * must be a KClassImpl or the casts throw ClassCastException. getNonExtensionMembers narrows a
 * class's non-static members to those without an extension receiver that are also p_2 instances.
 * getPrimaryConstructor scans the class's constructors for the one whose descriptor is marked
 * primary.
 */
package app.reflect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.reflect.d_2;
import kotlin.reflect.h_2;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.p_2;

import descriptors.ConstructorInfo;

/** Reflection Utils. */
public abstract class ReflectionUtils {

    public static final Collection getNonExtensionMembers(d_2 kClass) {
        // Invokes getData() to reach the data object that lists every non-static member of the
        // class.
        Iterable members = (Iterable)((KClassImpl.Data)((KClassImpl)kClass)
                .getData().invoke()).getAllNonStaticMembers();
        Collection result = new ArrayList();
        Iterator iterator = members.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            KCallableImpl member = (KCallableImpl)element;
            // Both conditions must hold: members with an extension receiver are dropped even when
            // they are p_2 instances.
            if (isNotExtension(member) && member instanceof p_2) {
                result.add(element);
            }
        }

        return result;
    }

    /** Returns the primary constructor, or null if there is none. */
    public static final h_2 getPrimaryConstructor(d_2 kClass) {
        // Returns the first constructor marked primary, or null once the iterator runs out; each
        // descriptor must be a ConstructorInfo, or the cast fails.
        Iterator iterator = ((Iterable)((KClassImpl)kClass).getConstructors()).iterator();

        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Object element = iterator.next();
            h_2 constructor = (h_2)element;
            if (((ConstructorInfo)((KFunctionImpl)constructor)
                    .getDescriptor()).isPrimary()) {
                found = element;
                break;
            }
        } while(true);

        return (h_2)found;
    }

    private static final boolean isExtension(KCallableImpl callable) {
        // A non-null extension receiver is what marks a member as an extension.
        return callable.getDescriptor().getExtensionReceiver() != null;
    }

    private static final boolean isNotExtension(KCallableImpl callable) {
        return !isExtension(callable);
    }
}
