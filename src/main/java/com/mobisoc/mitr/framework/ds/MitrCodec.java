/*
 * Turns a MitrObject graph into bytes and back. encode walks the graph depth first through write,
 * which picks a branch by the value's class, writes the tag byte and recurses into vector
 * elements, hashtable values and struct vectors; read mirrors each branch in the same order.
 * Counts and lengths are 4-byte big-endian ints. For example MitrInteger 5 takes five bytes (tag
 * 2, then the int), and a two-letter ASCII MitrString takes seven (tag 1, length 2, two bytes).
 */
package com.mobisoc.mitr.framework.ds;

import com.mobisoc.mitr.j2me.framework.StructCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Binary form of a value graph, used by the record store and on the wire: a tag byte per value,
 * then its content. A struct is written as its type id and its vector and is rebuilt by the
 * StructCallback after its own contents, so inner structs come back before outer ones.
 */
public final class MitrCodec {

	/**
	 * Stored records and server answers are read back by these numbers, so changing one breaks
	 * reading data already written.
	 */
	private static final int NULL = 0, STRING = 1, INTEGER = 2, VECTOR = 3, HASHTABLE = 4,
			RESOURCE = 5, STRUCT = 6;

	private MitrCodec() {
	}

	public static byte[] encode(MitrObject obj) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		write(out, obj);
		out.flush();
		return bytes.toByteArray();
	}

	/**
	 * Reads the single value at the start of data; any bytes after it are ignored.
	 */
	public static MitrObject decode(byte[] data, StructCallback callback) throws IOException {
		return read(new DataInputStream(new ByteArrayInputStream(data)), callback);
	}

	private static void write(DataOutputStream out, MitrObject obj) throws IOException {
		if (obj == null) {
			out.writeByte(NULL);
		} else if (obj instanceof MitrString) {
			out.writeByte(STRING);
			writeText(out, obj.toString());
		} else if (obj instanceof MitrInteger) {
			out.writeByte(INTEGER);
			out.writeInt(((MitrInteger) obj).intValue());
		} else if (obj instanceof MitrVector) {
			out.writeByte(VECTOR);
			writeVector(out, (MitrVector) obj);
		} else if (obj instanceof MitrHashtable) {
			out.writeByte(HASHTABLE);
			// The LinkedHashMap keeps insertion order, so entries are written, and put back on
			// reading, in the order they were added.
			Map<String, MitrObject> table = ((MitrHashtable) obj).table;
			out.writeInt(table.size());
			for (Map.Entry<String, MitrObject> e : table.entrySet()) {
				writeText(out, e.getKey());
				write(out, e.getValue());
			}
		} else if (obj instanceof MitrResource) {
			out.writeByte(RESOURCE);
			MitrResource res = (MitrResource) obj;
			writeText(out, res.getName());
			writeBytes(out, res.getData());
		} else if (obj instanceof MitrStruct) {
			out.writeByte(STRUCT);
			MitrStruct struct = (MitrStruct) obj;
			out.writeInt(struct.getType());
			writeVector(out, struct.toVector());
		} else {
			throw new IOException("Unknown value " + obj.getClass().getName());
		}
	}

	private static void writeVector(DataOutputStream out, MitrVector vec) throws IOException {
		out.writeInt(vec.size());
		for (int i = 0; i < vec.size(); i++) {
			write(out, vec.elementAt(i));
		}
	}

	private static void writeText(DataOutputStream out, String s) throws IOException {
		writeBytes(out, s == null ? null : s.getBytes(StandardCharsets.UTF_8));
	}

	private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
		// Length -1 marks null, which keeps a null text or array apart from an empty one of length
		// 0.
		out.writeInt(b == null ? -1 : b.length);
		if (b != null) {
			out.write(b);
		}
	}

	private static MitrObject read(DataInputStream in, StructCallback callback) throws IOException {
		// The byte is signed, so any tag outside 0 to 6 falls to the default branch.
		int tag = in.readByte();
		switch (tag) {
		case NULL:
			return null;
		case STRING:
			return new MitrString(readText(in));
		case INTEGER:
			return new MitrInteger(in.readInt());
		case VECTOR:
			return readVector(in, callback);
		case HASHTABLE:
			MitrHashtable table = new MitrHashtable();
			int n = count(in);
			for (int i = 0; i < n; i++) {
				String key = readText(in);
				table.put(key, read(in, callback));
			}
			return table;
		case RESOURCE:
			String name = readText(in);
			return new MitrResource(name, readBytes(in));
		case STRUCT:
			int type = in.readInt();
			MitrVector vec = readVector(in, callback);
			// The type and vector are consumed even with no callback, so the stream stays lined up
			// with the next value; the struct itself then reads as null.
			return callback == null ? null : callback.makeStruct(type, vec);
		default:
			throw new IOException("Bad tag " + tag);
		}
	}

	private static MitrVector readVector(DataInputStream in, StructCallback callback) throws IOException {
		MitrVector vec = new MitrVector();
		int n = count(in);
		for (int i = 0; i < n; i++) {
			vec.addElement(read(in, callback));
		}
		return vec;
	}

	private static String readText(DataInputStream in) throws IOException {
		byte[] b = readBytes(in);
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}

	/** A count or length read from the data; more than the bytes left means the data is not ours. */
	private static int count(DataInputStream in) throws IOException {
		int n = in.readInt();
		// available() on the byte-array stream is the number of unread bytes. With 10 left, a
		// length of 50 fails here before a 50-byte array is allocated. Negative values pass:
		// readBytes takes them as null, and a loop runs zero times.
		if (n > in.available()) {
			throw new IOException("Bad length " + n);
		}
		return n;
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		int len = count(in);
		if (len < 0) {
			return null;
		}
		byte[] b = new byte[len];
		in.readFully(b);
		return b;
	}
}
