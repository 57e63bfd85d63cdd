/*
 * Defines a closed serializer factory whose subclasses supply a context, used to encode values,
 * decode elements and look up a KSerializer for a reflected Type. DirectSerializerFactory supplies
 * its constructor delegate as that context.
 */
package app.serial

import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import q90.c_2
import q90.n_2
import q90.q_2
import q90.r_2
import q90.u
import y90.b0_2
import y90.g0_2
import y90.i0_2

/**
 * The private constructor lets only nested classes, such as DirectSerializerFactory, subclass this
 * factory.
 */
abstract class SerializerFactory private constructor() {

    abstract fun encode(encoder: b0_2, t: q_2, value: Any?): g0_2
    abstract fun decode(decoder: c_2, elem: i0_2): Any?

    fun serializerFor(t: Type): KSerializer<*> = r_2.c(context.a(), t)

    protected abstract val context: n_2

    class DirectSerializerFactory(private val delegate: u) : SerializerFactory() {

        override fun encode(encoder: b0_2, t: q_2, value: Any?): g0_2 =
            g0_2.create(encoder, context.c(t, value))

        override fun decode(decoder: c_2, elem: i0_2): Any? {
            val string = elem.w()
            return context.b(decoder, string)
        }

        override val context: u get() = delegate
    }
}
