// Stand-in for Toothpick's Kotlin DSL (toothpick-ktp, not served on Maven Central): bind<T>() and
// bind(KClass) on a module, and the binding steps after them (withName, toClass, toInstance,
// toProvider, singleton) in Class, KClass and reified forms. Each step hands on to the real
// toothpick.config.Binding of toothpick 3.1.0, which holds the binding and does the work.
package toothpick.ktp.binding

import javax.inject.Provider
import kotlin.reflect.KClass
import toothpick.config.Binding
import toothpick.config.Module

fun <T : Any> Module.bind(key: KClass<T>): CanBeNamed<T> = CanBeNamed(bind(key.java))

inline fun <reified T : Any> Module.bind(): CanBeNamed<T> = bind(T::class)

class CanBeNamed<T : Any>(private val binding: Binding<T>.CanBeNamed) : CanBeBound<T>(binding) {

    fun withName(name: String): CanBeBound<T> = CanBeBound(binding.withName(name))

    fun withName(annotation: Class<out Annotation>): CanBeBound<T> =
        CanBeBound(binding.withName(annotation))

    fun withName(annotation: KClass<out Annotation>): CanBeBound<T> = withName(annotation.java)

    inline fun <reified A : Annotation> withName(): CanBeBound<T> = withName(A::class.java)
}

open class CanBeBound<T : Any>(private val binding: Binding<T>.CanBeBound) {

    fun singleton(): Binding<T>.CanBeReleasable = binding.singleton()

    fun toInstance(instance: T) = binding.toInstance(instance)

    fun toClass(implementation: Class<out T>): Binding<T>.CanBeSingleton = binding.to(implementation)

    fun toClass(implementation: KClass<out T>): Binding<T>.CanBeSingleton = toClass(implementation.java)

    inline fun <reified I : T> toClass(): Binding<T>.CanBeSingleton = toClass(I::class.java)

    fun toProvider(provider: Class<out Provider<out T>>): Binding<T>.CanProvideSingletonOrSingleton =
        binding.toProvider(provider)

    fun toProvider(provider: KClass<out Provider<out T>>): Binding<T>.CanProvideSingletonOrSingleton =
        toProvider(provider.java)
}
