// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.util;

import java.util.Arrays;

/**
 * Stand-in for the host platform (not available): a growing buffer of bytes, read and written one byte per char.
 */
public class HiByteBuffer {
	private byte[] bytes;
	private int length;

	public HiByteBuffer() {
		this(new byte[0]);
	}

	public HiByteBuffer(byte[] data) {
		bytes = Arrays.copyOf(data, Math.max(data.length, 64));
		length = data.length;
	}

	public int length() {
		return length;
	}

	public char charAt(int index) {
		return (char) (bytes[index] & 0xFF);
	}

	public void append(char c) {
		if (length == bytes.length) {
			bytes = Arrays.copyOf(bytes, length * 2);
		}
		bytes[length++] = (byte) c;
	}

	public byte[] getBytes() {
		return Arrays.copyOf(bytes, length);
	}
}
