/*
 * Turns a Serializable object into a string of lowercase letters by Java serialization plus a
 * two-letters-per-byte encoding, and back; null serializes to "" and "" deserializes to null.
 */
package com.peldelia.shout.CommonClass;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

	public static byte[] decodeBytes(String str) {
		// Input must have even length, since an odd one makes charAt(i+1) throw; each letter pair
		// rebuilds one byte, so "pp" gives 15<<4 = 240, cast to -16, plus 15 = -1.
		byte[] bytes = new byte[str.length()/2];
		for (int i = 0; i < str.length(); i+=2) {
			char c = str.charAt(i);
			bytes[i/2] = (byte) ((c - 'a') << 4);
			c = str.charAt(i+1);
			bytes[i/2] += (c - 'a');
		}
		return bytes;
	}

	public static Object deserialize(String str) throws IOException, ClassNotFoundException {
		if (str == null || str.length() == 0) return null;
		ByteArrayInputStream byteStream = new ByteArrayInputStream(decodeBytes(str));
		return new ObjectInputStream(byteStream).readObject();
	}

	public static String encodeBytes(byte[] bytes) {
		StringBuffer strBuf = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xF after the shift drops the sign bits of negative bytes, so 0x3C
			// becomes "dm" and -1 becomes "pp".
			strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ('a')));
			strBuf.append((char) (((bytes[i]) & 0xF) + ('a')));
		}

		return strBuf.toString();
	}

	public static String serialize(Serializable obj) throws IOException {
		if (obj == null) return "";
		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		ObjectOutputStream os = new ObjectOutputStream(ba);
		os.writeObject(obj);
		os.close();
		return encodeBytes(ba.toByteArray());
	}
}
