package androidx.lifecycle;

import android.view.View;

import java.util.List;

import m0.c1_2;

import n4.lb;

import s4.d1_2;
import s4.f1_2;

public class j0_2 
implements c1_2, d1_2 {

	public static final j0_2 u = new j0_2();

	public static final char[] v = 
	{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	public static final char[] w = 
	{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	public static final j0_2 x = new j0_2();

	@Override
    public Object zza_2() {
        final List list = f1_2.a;
        return ((int) lb.v.zza_2().a());
    }

	public static String d(byte[] bytes) {
	    final char[] result = new char[bytes.length * 2];
	    int index = 0;
	    for (byte b : bytes) {
	        int value = b & 0xFF;
	        result[index++] = w[value >>> 4];
	        result[index++] = w[value & 0xF];
	    }
	    return new String(result);
	}

	public static String e(byte[] bytes) {
	    final StringBuilder result = new StringBuilder(bytes.length * 2);
	    for (int i = 0; i < bytes.length; i++) {
	        int value = (bytes[i] & 0xF0) >>> 4;
	        result.append(v[value]);
	        result.append(v[bytes[i] & 0xF]);
	    }
	    return result.toString();
	}

    public static byte[] f(String input) {
	    int length = input.length();
	    if (length % 2 != 0) {
	        throw new IllegalArgumentException("Hex string has odd number of characters");
	    }
	    byte[] data = new byte[length / 2];
	    for (int i = 0; i < length; i += 2) {
	        int value = Integer.parseInt(input.substring(i, i + 2), 16);
	        data[i / 2] = (byte)value;
	    }
	    return data;
	}

    @Override
    public void b(View view) {}

    @Override
    public void c() {}
}
