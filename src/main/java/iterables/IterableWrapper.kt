package iterables

import app.functions.NullaryFunction

import iteration.IteratorSource
import iteration.SourceIterator

import kotlin.jvm.internal.b_2
import kotlin.jvm.internal.c_2
import kotlin.jvm.internal.d_2
import kotlin.jvm.internal.q_2

import serialization.descriptors.EnumSerialDescriptor

/**
 * Wraps an object as an Iterable without copying.
 *
 * @param source The object to iterate over.
 * @param kind Selects how [source] is interpreted.
 */
internal class IterableWrapper(
    private val source: Any,
    private val kind: Int
) : Iterable<Any?> {

    /**
     * Kind must match the runtime type of source, or the cast throws ClassCastException; any kind
     * outside 0 to 6 reads source as an EnumSerialDescriptor.
     */
    override fun iterator(): Iterator<Any?> =
        when (kind) {
            0 -> SourceIterator(source as IteratorSource<*>)
            1 -> q_2.e(source as Array<Any?>)
            2 -> c_2(source as IntArray)
            3 -> d_2(source as LongArray)
            4 -> b_2(source as FloatArray)
            5 -> b_2(source as DoubleArray)
            // The function runs on every iterator() call, so each pass gets a new iterator.
            6 -> WrappedIterator((source as NullaryFunction<*>).invoke() as Iterator<Any?>)
            else -> b_2(source as EnumSerialDescriptor)
        }
}
