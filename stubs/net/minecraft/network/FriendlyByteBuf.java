// Stand-in for the game's FriendlyByteBuf: a byte buffer with VarInts and UTF-8 strings.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private int readerIndex;

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			written.write(value & 0x7F | 0x80);
			value >>>= 7;
		}
		written.write(value);
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = written.toByteArray()[readerIndex++];
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	/**
	 * No length limit is checked here, unlike the game's writeUtf and readUtf, which reject
	 * strings over 32767 characters.
	 */
	public void writeUtf(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		written.write(bytes, 0, bytes.length);
	}

	public String readUtf() {
		int length = readVarInt();
		String text = new String(written.toByteArray(), readerIndex, length, StandardCharsets.UTF_8);
		readerIndex += length;
		return text;
	}
}
