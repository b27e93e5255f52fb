/*
 * Parses serialized Tink HMAC keys into HmacKey objects and carries collection-to-array helpers.
 * parseKey checks the type URL, decodes the proto, maps its hash number and the output prefix type
 * into HmacParameters, then builds the key from the raw bytes and the serialization's id
 * requirement. e walks a session's handler entries, passing each to the session's Q0, and clears
 * them at the end. toTypedArray and toObjectArray copy a collection, growing or trimming when the
 * iterator yields more or fewer elements than size reported.
 */
package androidx.lifecycle

import f4.eb0
import com.google.crypto.tink.Key
import f4.n00
import f4.nx
import f4.o00
import com.google.crypto.tink.SecretKeyAccess

import java.security.GeneralSecurityException
import java.util.AbstractMap

import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.mac.HmacParameters.HashType
import com.google.crypto.tink.mac.HmacParameters.Variant
import com.google.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType
import com.google.crypto.tink.ProtoKeySerialization
import com.google.crypto.tink.util.SecretBytes
import com.google.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.proto.HmacKey as HmacKeyProto

import n4.lb

import s4.d1_2

class HmacKeyParser() : eb0, KeyParser.KeyParsingFunction, d1_2 {
    /**
     * The Int argument is ignored and gives the same parser as the no-argument constructor.
     */
    constructor(i: Int) : this()

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialized: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        // This check is outside the try, so a wrong URL escapes as IllegalArgumentException rather
        // than GeneralSecurityException.
        if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw IllegalArgumentException("Wrong type URL in call to HmacParameters.parseParameters")
        }
        try {
            val keyProto = HmacKeyProto.parseFrom(
                serialized.value, ExtensionRegistryLite.getEmptyRegistry(),
            )
            // Thrown inside the try but caught by neither catch, so it propagates with this
            // message.
            if (keyProto.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = HmacParameters.builder()
            // Key size comes from the stored key's byte length, not from a field in params.
            parametersBuilder.setKeySizeBytes(keyProto.keyValue.size())
            parametersBuilder.setTagSizeBytes(keyProto.params.tagSize)
            val hashTypeValue = keyProto.params.hashValue
            // The proto's hash number selects the hash type; any number outside 1..5 throws.
            val hashType = when (hashTypeValue) {
                1 -> HashType.SHA1
                2 -> HashType.SHA384
                3 -> HashType.SHA256
                4 -> HashType.SHA512
                5 -> HashType.SHA224
                else -> throw GeneralSecurityException("Unable to parse HashType: " + hashTypeValue)
            }
            parametersBuilder.setHashType(hashType)
            val outputPrefixType = serialized.outputPrefixType
            // indexOf gives -1 for any type not listed, so adding 1 yields 0 and reaches the else
            // branch; RAW sits at index 2, becomes 3 and maps to NO_PREFIX.
            val prefixIndex = listOf(OutputPrefixType.TINK, OutputPrefixType.LEGACY, OutputPrefixType.RAW,
                OutputPrefixType.CRUNCHY).indexOf(outputPrefixType) + 1
            val variant = when (prefixIndex) {
                1 -> Variant.TINK
                2 -> Variant.LEGACY
                3 -> Variant.NO_PREFIX
                4 -> Variant.CRUNCHY
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType)
            }
            parametersBuilder.setVariant(variant)
            val parameters = parametersBuilder.build()
            val keyBuilder = HmacKey.builder()
            keyBuilder.setParameters(parameters)
            // requireAccess throws when access is null, so the secret bytes are copied only when
            // an access token is passed.
            keyBuilder.setKeyBytes(SecretBytes.copyFrom(keyProto.keyValue.toByteArray(), SecretKeyAccess.requireAccess(access)))
            keyBuilder.setIdRequirement(serialized.idRequirementOrNull)
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            // Decoding errors and builder rejections of sizes both surface as the same
            // GeneralSecurityException.
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    override fun e(o: Any?) {
        // An argument that is not an n00 throws ClassCastException here, before the log line runs.
        o as n00
        e3.d1_2.k("Ending javascript session.")
        val session = o as o00
        val handlers: Iterator<*> = session.v.iterator()
        // Each entry must be a SimpleEntry with a String key and an nx value; it is logged and
        // passed to session.u.Q0. v is cleared only after the iterator runs out, so an exception
        // midway leaves the entries in place.
        while (true) {
            if (!handlers.hasNext()) {
                session.v.clear()
                return
            } else {
                val entry = handlers.next() as AbstractMap.SimpleEntry<*, *>
                e3.d1_2.k(
                    "Unregistering eventhandler: " + (entry.value as nx).toString()
                )
                session.u.Q0(entry.key as String, entry.value as nx)
            }
        }
    }

    override fun zza_2(): Any {
        return lb.v.zza_2().c()
    }

    companion object {
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * Fills the caller's array when the size fits, otherwise a new array of the same component
         * type. With an empty collection or iterator, it returns the given array with slot 0
         * nulled if present.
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
                            // With idx 4, (4*3+1) ushr 1 gives 6; if that overflows to a value not
                            // above idx, the length jumps to 2147483645, and at that length it
                            // throws OutOfMemoryError.
                            val i = if (grown > idx) grown else if (idx < 2147483645) 2147483645 else throw OutOfMemoryError()
                            result = result.copyOf(i)
                        } else if (!iter.hasNext()) {
                            // When the iterator ends early in the caller's array, a null marks the
                            // end, e.g. 3 elements in a length-5 array set slot 3; a new array is
                            // trimmed to idx instead.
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
                    if (array.isNotEmpty()) {
                        array[0] = null
                    }
                    result = array
                }
            }
            return result
        }

        /**
         * Every empty input returns the same EMPTY_ARRAY instance. Otherwise the result fits the
         * count actually yielded, e.g. size 4 with 2 yielded returns a length-2 copy.
         */
        @JvmStatic
        fun toObjectArray(objects: Collection<*>): Array<Any?> {
            val size = objects.size
            if (size == 0) {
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
                        return result.copyOf(idx)
                    }
                }

                // Reached only when the array is exactly full; a further element triggers growth
                // below.
                if (!iter.hasNext()) {
                    return result
                }

                // Grow by about half, capped just below the maximum array size
                val grown = idx * 3 + 1 ushr 1
                val i = if (grown > idx) grown else if (idx < 2147483645) 2147483645 else throw OutOfMemoryError()
                result = result.copyOf(i)
            }
        }

        /**
         * Three separate instances; the class has no fields, so they differ only in identity.
         */
        @JvmField
        val KEY_PARSER: HmacKeyParser = HmacKeyParser()

        @JvmField
        val JS_SESSION_HANDLER: HmacKeyParser = HmacKeyParser()

        @JvmField
        val PRIMITIVE_FACTORY: HmacKeyParser = HmacKeyParser()
    }
}
