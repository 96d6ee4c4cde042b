/*
 * Turns objects into a DataOutputStream byte stream by reflection, and back again. write and read
 * walk the fields that fields collects, and each value goes through writeValue or readValue, which
 * choose the encoding from the field's declared type. Nested plain objects recurse through
 * writeFields and readFields, while nested beans go through their own write and read, so overrides
 * apply. A read only works against the same class layout that was written, since the stream
 * carries nothing but values, counts and present flags.
 */
package com.brivavan.engine.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * The wire bean. Its public, non-static, non-transient fields are written and read in the order
 * they are declared, the superclass's first. Numbers, booleans and Strings go as DataOutput
 * writes them (a null String as ""); arrays and lists as an int count (-1 for null) and their
 * elements; any other object as a boolean "present" and then its own public fields.
 * A subclass with another wire form overrides write and read.
 */
public class SerializableBean {

	/** Writes this bean; false when the stream fails. */
	public boolean write(DataOutputStream dos) {
		try {
			writeFields(dos, this);
			dos.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// A nested bean that returns false here makes its parent's writeValue throw, so the
			// outermost write returns false as well.
			return false;
		}
	}

	/** Reads this bean's fields as write wrote them. */
	public void read(DataInputStream dis) {
		try {
			readFields(dis, this);
		} catch (IOException e) {
			// read declares no checked exception, so a short or broken stream surfaces as a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

	private static List<Field> fields(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		// Recursion stops at Object and SerializableBean, and superclass fields are added before
		// the class's own, giving the order that write and read share.
		if (c == null || c == Object.class || c == SerializableBean.class) {
			return list;
		}
		list.addAll(fields(c.getSuperclass()));
		for (Field f : c.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isPublic(m) && !Modifier.isStatic(m) && !Modifier.isTransient(m)) {
				// This lets get and set reach public fields even when their declaring class is not
				// itself public.
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static void writeFields(DataOutputStream dos, Object o) throws IOException {
		try {
			for (Field f : fields(o.getClass())) {
				writeValue(dos, f.getType(), f.getGenericType(), f.get(o));
			}
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		}
	}

	private static void readFields(DataInputStream dis, Object o) throws IOException {
		try {
			for (Field f : fields(o.getClass())) {
				// A final field's value is still read, so the stream stays aligned for the next
				// field.
				if (Modifier.isFinal(f.getModifiers())) {
					// final fields are written but keep their own value
					readValue(dis, f.getType(), f.getGenericType());
				} else {
					f.set(o, readValue(dis, f.getType(), f.getGenericType()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		}
	}

	private static Type elementType(Type generic) {
		if (generic instanceof ParameterizedType) {
			return ((ParameterizedType) generic).getActualTypeArguments()[0];
		}
		// For List<String> the element type is String; a raw List yields Object.
		return Object.class;
	}

	private static Class<?> raw(Type t) {
		if (t instanceof ParameterizedType) {
			return (Class<?>) ((ParameterizedType) t).getRawType();
		}
		return t instanceof Class ? (Class<?>) t : Object.class;
	}

	private static void writeValue(DataOutputStream dos, Class<?> c, Type generic, Object v) throws IOException {
		// The branch follows the declared type, so a null Integer is written as 0 and reads back
		// as 0, not null; a null Boolean likewise reads back as false.
		if (c == int.class || c == Integer.class) {
			dos.writeInt(v == null ? 0 : (Integer) v);
		} else if (c == long.class || c == Long.class) {
			dos.writeLong(v == null ? 0 : (Long) v);
		} else if (c == byte.class || c == Byte.class) {
			dos.writeByte(v == null ? 0 : (Byte) v);
		} else if (c == short.class || c == Short.class) {
			dos.writeShort(v == null ? 0 : (Short) v);
		} else if (c == float.class || c == Float.class) {
			dos.writeFloat(v == null ? 0 : (Float) v);
		} else if (c == double.class || c == Double.class) {
			dos.writeDouble(v == null ? 0 : (Double) v);
		} else if (c == boolean.class || c == Boolean.class) {
			dos.writeBoolean(v != null && (Boolean) v);
		} else if (c == char.class || c == Character.class) {
			dos.writeChar(v == null ? 0 : (Character) v);
		} else if (c == String.class) {
			// A null String reads back as "".
			dos.writeUTF(v == null ? "" : (String) v);
		} else if (c.isArray()) {
			// A null array writes -1 and an empty one writes 0, so the reader can tell null from
			// empty.
			int n = v == null ? -1 : Array.getLength(v);
			dos.writeInt(n);
			for (int i = 0; i < n; i++) {
				// Array elements use the component class as their generic type, so a generic
				// element type is not carried through.
				writeValue(dos, c.getComponentType(), c.getComponentType(), Array.get(v, i));
			}
		} else if (Collection.class.isAssignableFrom(c)) {
			Type et = elementType(generic);
			dos.writeInt(v == null ? -1 : ((Collection<?>) v).size());
			if (v != null) {
				for (Object e : (Collection<?>) v) {
					writeValue(dos, raw(et), et, e);
				}
			}
		} else if (v instanceof SerializableBean) {
			dos.writeBoolean(true);
			if (!((SerializableBean) v).write(dos)) {
				throw new IOException("nested bean write failed");
			}
		} else {
			dos.writeBoolean(v != null);
			if (v != null) {
				writeFields(dos, v);
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object readValue(DataInputStream dis, Class<?> c, Type generic) throws IOException {
		if (c == int.class || c == Integer.class) {
			return dis.readInt();
		} else if (c == long.class || c == Long.class) {
			return dis.readLong();
		} else if (c == byte.class || c == Byte.class) {
			return dis.readByte();
		} else if (c == short.class || c == Short.class) {
			return dis.readShort();
		} else if (c == float.class || c == Float.class) {
			return dis.readFloat();
		} else if (c == double.class || c == Double.class) {
			return dis.readDouble();
		} else if (c == boolean.class || c == Boolean.class) {
			return dis.readBoolean();
		} else if (c == char.class || c == Character.class) {
			return dis.readChar();
		} else if (c == String.class) {
			return dis.readUTF();
		} else if (c.isArray()) {
			int n = dis.readInt();
			if (n < 0) {
				return null;
			}
			Object arr = Array.newInstance(c.getComponentType(), n);
			for (int i = 0; i < n; i++) {
				Array.set(arr, i, readValue(dis, c.getComponentType(), c.getComponentType()));
			}
			return arr;
		} else if (Collection.class.isAssignableFrom(c)) {
			int n = dis.readInt();
			if (n < 0) {
				return null;
			}
			// Only LinkedList is rebuilt as itself; every other declared collection type gets an
			// ArrayList.
			Collection list = c == LinkedList.class ? new LinkedList() : new ArrayList();
			Type et = elementType(generic);
			for (int i = 0; i < n; i++) {
				list.add(readValue(dis, raw(et), et));
			}
			return list;
		}
		// Reached for every type not handled above; the flag is the one writeValue wrote, and
		// false gives null.
		if (!dis.readBoolean()) {
			return null;
		}
		try {
			// The declared class needs a no-argument constructor; without one, the failure becomes
			// an IOException below.
			Object o = c.getDeclaredConstructor().newInstance();
			if (o instanceof SerializableBean) {
				((SerializableBean) o).read(dis);
			} else {
				readFields(dis, o);
			}
			return o;
		} catch (ReflectiveOperationException e) {
			throw new IOException("can't make " + c.getName(), e);
		}
	}
}
