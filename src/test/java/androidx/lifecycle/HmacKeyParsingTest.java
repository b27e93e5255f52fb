/*
 * Checks that HmacKeyParser turns serialized HMAC keys into HmacKey objects and rejects bad ones.
 * It also checks a handler that ends a session by passing each registered pair to a callback, the
 * flag readers, and Hex encoding and decoding. The last test covers the array helpers, whose
 * result follows what the iterator yields rather than size(). The two parse helpers build the
 * proto and the serialization that every key test feeds to the parser.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType.*;
import static com.google.crypto.tink.proto.HashType.*;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.ProtoKeySerialization;
import com.google.crypto.tink.ProtoKeySerialization.KeyMaterialType;
import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacParams;
import com.google.protobuf.ByteString;

import f4.nx;
import f4.o00;

import java.security.GeneralSecurityException;
import java.util.*;

import n4.lb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HmacKeyParsingTest {
  private static final String URL = "type.googleapis.com/google.crypto.tink.HmacKey";

  /**
   * Builds a proto key with the given version and hash, a 16-byte key and a 16-byte tag,
   * serializes it and parses it.
   */
  private static HmacKey parse(String url, int version, HashType hash, OutputPrefixType prefix)
      throws GeneralSecurityException {
    ByteString value = com.google.crypto.tink.proto.HmacKey.newBuilder().setVersion(version)
        .setKeyValue(ByteString.copyFrom(new byte[16]))
        .setParams(HmacParams.newBuilder().setHash(hash).setTagSize(16)).build().toByteString();
    return parse(url, value, prefix);
  }

  private static HmacKey parse(String url, ByteString value, OutputPrefixType prefix)
      throws GeneralSecurityException {
    // The id requirement is 7 for every prefix except RAW, which carries none.
    return (HmacKey) HmacKeyParser.KEY_PARSER.parseKey(ProtoKeySerialization.create(url, value,
        KeyMaterialType.SYMMETRIC, prefix, prefix == RAW ? null : 7),
        InsecureSecretKeyAccess.get());
  }

  @Test
  public void parsesEachHashTypeAndOutputPrefix() throws Exception {
    for (HashType hash : new HashType[] {SHA1, SHA224, SHA256, SHA384, SHA512}) {
      assertEquals(hash.name(), parse(URL, 0, hash, TINK).getParameters().getHashType().toString());
    }
    for (OutputPrefixType prefix : new OutputPrefixType[] {TINK, LEGACY, RAW, CRUNCHY}) {
      HmacKey key = parse(URL, 0, SHA256, prefix);
      // RAW is the only prefix whose variant is renamed, to NO_PREFIX. TINK, LEGACY and CRUNCHY
      // keep their names.
      assertEquals(prefix == RAW ? "NO_PREFIX" : prefix.toString(), key.getParameters().getVariant().toString());
      assertEquals(prefix == RAW ? null : 7, key.getIdRequirementOrNull());
    }
  }

  @Test
  public void rejectsWrongKeys() {
    // A foreign type URL fails with IllegalArgumentException rather than GeneralSecurityException.
    assertThrows(IllegalArgumentException.class,
        () -> parse("type.googleapis.com/other", 0, SHA256, TINK));
    Class<GeneralSecurityException> failed = GeneralSecurityException.class;
    assertEquals("Only version 0 keys are accepted",
        assertThrows(failed, () -> parse(URL, 1, SHA256, TINK)).getMessage());
    assertEquals("Unable to parse HashType: 0",
        assertThrows(failed, () -> parse(URL, 0, UNKNOWN_HASH, TINK)).getMessage());
    assertEquals("Unable to parse OutputPrefixType: UNKNOWN_PREFIX",
        assertThrows(failed, () -> parse(URL, 0, SHA256, UNKNOWN_PREFIX)).getMessage());
    // A single byte that is not a serialized key message fails at proto parsing.
    assertEquals("Parsing HmacKey failed", assertThrows(failed,
        () -> parse(URL, ByteString.copyFrom(new byte[] {(byte) 0xff}), TINK)).getMessage());
  }

  @Test
  public void endingASessionUnregistersEachHandlerThenClears() {
    List<Object> calls = new ArrayList<>();
    o00 session = new o00((name, handler) -> calls.addAll(Arrays.asList(name, handler)));
    nx click = new nx() { };
    nx load = new nx() { };
    session.v.add(new AbstractMap.SimpleEntry<>("click", click));
    session.v.add(new AbstractMap.SimpleEntry<>("load", load));
    // The pairs must reach the callback in insertion order, so calls becomes click, its handler,
    // load, its handler. The list must then be empty.
    HmacKeyParser.JS_SESSION_HANDLER.e(session);
    assertEquals(Arrays.asList("click", click, "load", load), calls);
    assertEquals(0, session.v.size());
  }

  @Test
  public void flagsAndHexReadTheirValues() {
    lb.v.booleanFlag = true;
    lb.v.longFlag = 42;
    assertEquals(true, HmacKeyParser.PRIMITIVE_FACTORY.zza_2());
    assertEquals(42, Hex.FLAG_READER.zza_2());
    byte[] bytes = {0x0a, (byte) 0xff, 0x10};
    assertEquals("0aff10", Hex.encodeLowerCase(bytes));
    assertEquals("0AFF10", Hex.encodeUpperCase(bytes));
    // decode accepts mixed case. An odd length, three chars here, is rejected.
    assertArrayEquals(bytes, Hex.decode("0aFF10"));
    assertThrows(IllegalArgumentException.class, () -> Hex.decode("abc"));
  }

  /** A collection whose size() is only a hint of what its iterator yields. */
  private static Collection<Object> sized(int size, Object... items) {
    return new AbstractCollection<Object>() {
      @Override public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
      @Override public int size() { return size; }
    };
  }

  @Test
  public void toArrayReusesGrowsAndTrims() {
    Object[] given = {"x", "x", "x"};
    // An array that is long enough is filled and returned, and the slot after the last element is
    // set to null, so {x,x,x} becomes {1,2,null}.
    assertSame(given, HmacKeyParser.toTypedArray(Arrays.asList(1, 2), given));
    assertArrayEquals(new Object[] {1, 2, null}, given);
    // An array that is too short is replaced by a new one of the same runtime type, here
    // String[2].
    Object[] fresh = HmacKeyParser.toTypedArray(Arrays.asList("a", "b"), new String[1]);
    assertEquals(String[].class, fresh.getClass());
    assertArrayEquals(new Object[] {"a", "b"}, fresh);
    // 3 items under a size hint of 1 grow the result to 3. 2 items under a hint of 5 trim it to 2.
    assertArrayEquals(new Object[] {1, 2, 3}, HmacKeyParser.toTypedArray(sized(1, 1, 2, 3), new Object[0]));
    assertArrayEquals(new Object[] {1, 2}, HmacKeyParser.toTypedArray(sized(5, 1, 2), new Object[0]));
    assertArrayEquals(new Object[] {1, 2, 3}, HmacKeyParser.toObjectArray(sized(1, 1, 2, 3)));
    assertArrayEquals(new Object[] {1, 2}, HmacKeyParser.toObjectArray(sized(5, 1, 2)));
    Object[] one = {"x"};
    assertSame(one, HmacKeyParser.toTypedArray(Collections.emptyList(), one));
    assertNull(one[0]);
    // With nothing to copy, toObjectArray returns the shared EMPTY_ARRAY.
    assertSame(HmacKeyParser.EMPTY_ARRAY, HmacKeyParser.toObjectArray(sized(2)));
  }
}
