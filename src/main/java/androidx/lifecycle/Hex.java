/*
 * Converts between byte arrays and hexadecimal text, two characters per byte with the high nibble
 * first, in lower or upper case. Decoding reverses this, two characters at a time. The class also
 * implements c1_2 and d1_2, with empty view callbacks and a zza_2 that reads from lb.v.
 */
package androidx.lifecycle;

import android.view.View;

import m0.c1_2;

import n4.lb;

import s4.d1_2;

public class Hex 
implements c1_2, d1_2 {

	public static final Hex FLAG_READER = new Hex();

	public static final char[] UPPER_CASE_DIGITS = 
	{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	public static final char[] LOWER_CASE_DIGITS = 
	{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	public static final Hex x = new Hex();

	@Override
    public Object zza_2() {
        return ((int) lb.v.zza_2().a());
    }

	public static String encodeLowerCase(byte[] bytes) {
	    final char[] result = new char[bytes.length * 2];
	    int index = 0;
	    for (byte b : bytes) {
	        // The & 0xFF mask stops sign extension, so byte -1 becomes 255 and is written as "ff".
	        int value = b & 0xFF;
	        result[index++] = LOWER_CASE_DIGITS[value >>> 4];
	        result[index++] = LOWER_CASE_DIGITS[value & 0xF];
	    }
	    return new String(result);
	}

	public static String encodeUpperCase(byte[] bytes) {
	    final StringBuilder result = new StringBuilder(bytes.length * 2);
	    for (int i = 0; i < bytes.length; i++) {
	        // Example: 0x3C gives 3 and then 12, which are appended as "3C".
	        int value = (bytes[i] & 0xF0) >>> 4;
	        result.append(UPPER_CASE_DIGITS[value]);
	        result.append(UPPER_CASE_DIGITS[bytes[i] & 0xF]);
	    }
	    return result.toString();
	}

    public static byte[] decode(String input) {
	    int length = input.length();
	    // An odd length throws before any parsing, and empty input yields an empty array.
	    if (length % 2 != 0) {
	        throw new IllegalArgumentException("Hex string has odd number of characters");
	    }
	    byte[] data = new byte[length / 2];
	    for (int i = 0; i < length; i += 2) {
	        // Each pair is parsed in base 16, so "7f" becomes 127. A pair that is not hex throws
	        // NumberFormatException.
	        int value = Integer.parseInt(input.substring(i, i + 2), 16);
	        // Values above 127 wrap in the cast, so "ff" parses to 255 and is stored as -1.
	        data[i / 2] = (byte)value;
	    }
	    return data;
	}

    @Override
    public void b(View view) {}

    @Override
    public void c() {}
}
