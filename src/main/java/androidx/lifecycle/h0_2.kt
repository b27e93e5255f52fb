package androidx.lifecycle

import f4.eb0
import f4.k51
import f4.n00
import f4.nx
import f4.o00
import f4.q1_2

import java.security.GeneralSecurityException
import java.util.AbstractMap

import m4.c9_2
import m4.e9_2
import m4.f9_2
import m4.g9_2
import m4.i1_2
import m4.i9_2
import m4.m8_2
import m4.me
import m4.p0_2
import m4.s7_2
import m4.xb

import n4.lb

import s4.d1_2
import s4.f1_2

/**
 * A single class serves three roles: key parsing, session teardown and primitive creation. Each
 * companion instance stands for one role.
 */
class h0_2() : eb0, s7_2, d1_2 {
    constructor(i: Int) : this()

    @Throws(GeneralSecurityException::class)
    override fun a(serialized: m8_2): androidx.fragment.app.s_2 {
        // The type URL check sits outside the try, so a wrong URL propagates as
        // IllegalArgumentException and is not wrapped.
        i9_2.a
        if (!serialized.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw IllegalArgumentException("Wrong type URL in call to HmacParameters.parseParameters")
        }
        try {
            val keyProto = xb.x(
                serialized.c, p0_2.b,
            )
            // A key with any version other than 0 is rejected.
            if (keyProto.t() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = e9_2()
            parametersBuilder.a = keyProto.A().g()
            parametersBuilder.b = keyProto.y().t()
            val hashTypeValue = keyProto.y().y()
            // The stored value is shifted down by 2. A value of 3 selects case 1, and anything
            // outside 3..7 throws.
            val hashType = when (hashTypeValue - 2) {
                1 -> f9_2.b
                2 -> f9_2.e
                3 -> f9_2.d
                4 -> f9_2.f
                5 -> f9_2.c
                else -> throw GeneralSecurityException("Unable to parse HashType: " + q1_2.a(hashTypeValue))
            }
            parametersBuilder.c = hashType
            val outputPrefixType = serialized.e
            val prefixIndex = s.h_2.c(outputPrefixType)
            // Only prefix indices 1..4 are accepted, and any other index throws.
            val i = when (prefixIndex) {
                1 -> g9_2.b
                2 -> g9_2.d
                3 -> g9_2.e
                4 -> g9_2.c
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + c3.h0_2.a(outputPrefixType))
            }
            parametersBuilder.d = i
            val parameters = parametersBuilder.a()
            val keyBuilder = c9_2()
            keyBuilder.a = parameters
            keyBuilder.b = k51(7, me.a(keyProto.A().E()))
            keyBuilder.c = serialized.f
            return keyBuilder.a()
        } catch (e: i1_2) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    override fun e(o: Any?) {
        // o must be both n00 and o00, otherwise the casts throw.
        o as n00
        e3.d1_2.k("Ending javascript session.")
        val o2 = o as o00
        var it: Iterator<*> = (o2.v as Iterable<*>).iterator()
        while (true) {
            if (!it.hasNext()) {
                // The map is cleared only after every entry has been passed to Q0.
                o2.v.clear()
                return
            } else {
                val it2 = it.next() as AbstractMap.SimpleEntry<*, *>
                e3.d1_2.k(
                    "Unregistering eventhandler: " + (it2.value as nx).toString()
                )
                o2.u.Q0(it2.key as String, it2.value as nx)
            }
        }
    }

    override fun zza_2(): Any {
        f1_2.a
        return lb.v.zza_2().c()
    }

    companion object {
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * When the elements fit, the caller's array is reused and the slot after the last element
         * is set to null. When they do not fit, a new array of the same component type is made.
         * size is only a hint, because the iterator may yield more or fewer elements.
         */
        @JvmStatic
        fun toTypedArray(objects: Collection<*>, array: Array<Any?>): Array<Any?> {
            var result: Array<Any?>
            val size = objects.size
            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                result = array
            } else {
                val iter: Iterator<*> = objects.iterator()
                if (iter.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    var idx = 0
                    while (true) {
                        result[idx++] = iter.next()
                        if (idx >= result.size) {
                            if (!iter.hasNext()) {
                                break
                            }
                            // Grow by about half, capped just below the maximum array size
                            val grown = idx * 3 + 1 ushr 1
                            // Example: at idx 10 the array grows to (31 ushr 1) = 15. If the sum
                            // overflows, the size jumps to 2147483645 or the call throws.
                            val i = if (grown > idx) grown else if (idx < 2147483645) 2147483645 else throw OutOfMemoryError()
                            result = result.copyOf(i)
                        } else if (!iter.hasNext()) {
                            // Only the caller's array is null-terminated. An array allocated here
                            // is trimmed to idx instead.
                            if (result === array) {
                                array[idx] = null
                                result = array
                            } else {
                                result = result.copyOf(idx)
                            }
                            return result
                        }
                    }
                } else {
                    // A nonzero size with an empty iterator is handled the same as an empty
                    // collection.
                    if (array.isNotEmpty()) {
                        array[0] = null
                    }
                    result = array
                }
            }
            return result
        }

        @JvmStatic
        fun toObjectArray(objects: Collection<*>): Array<Any?> {
            val size = objects.size
            if (size == 0) {
                // Every empty result is the same shared instance.
                return EMPTY_ARRAY
            }

            val iter: Iterator<*> = objects.iterator()
            if (!iter.hasNext()) {
                return EMPTY_ARRAY
            }

            var idx = 0
            var result = arrayOfNulls<Any?>(size)
            while (true) {
                result[idx++] = iter.next()
                if (idx < result.size) {
                    if (iter.hasNext()) {
                        continue
                    } else {
                        // When the iterator yields fewer elements than size, the array is trimmed
                        // to the count actually read.
                        return result.copyOf(idx)
                    }
                }

                if (!iter.hasNext()) {
                    return result
                }

                // Grow by about half, capped just below the maximum array size
                val grown = idx * 3 + 1 ushr 1
                val i = if (grown > idx) grown else if (idx < 2147483645) 2147483645 else throw OutOfMemoryError()
                result = result.copyOf(i)
            }
        }

        @JvmField
        val KEY_PARSER: h0_2 = h0_2()

        @JvmField
        val JS_SESSION_HANDLER: h0_2 = h0_2()

        @JvmField
        val PRIMITIVE_FACTORY: h0_2 = h0_2()
    }
}
