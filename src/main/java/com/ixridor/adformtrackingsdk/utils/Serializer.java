/*
 * Uses Java object serialization for the whole map, so every key and value must be Serializable or
 * the write fails. In both directions null maps to null. Any failure is logged and also gives
 * null, so callers cannot tell missing data from a failure.
 */
package com.ixridor.adformtrackingsdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Turns a parameter map into the bytes of the parameters column, and back.
 */
public class Serializer {

    public static byte[] serializeExtras(HashMap<String, ?> extras) {
        if (extras == null) {
            return null;
        }
        ObjectOutputStream out = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bytes);
            out.writeObject(extras);
            // Flushing pushes the stream's buffered data into the byte array before that array is
            // copied out.
            out.flush();
            return bytes.toByteArray();
        } catch (Exception e) {
            Utils.e("serializing parameters failed: " + e);
            return null;
        } finally {
            Utils.closeQuietly(out);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> HashMap<String, T> deserializeExtras(byte[] data) {
        if (data == null) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(data));
            // The cast is unchecked: a wrong T shows up only later, when a value is actually used
            // as T.
            return (HashMap<String, T>) in.readObject();
        } catch (Exception e) {
            Utils.e("reading parameters failed: " + e);
            return null;
        } finally {
            Utils.closeQuietly(in);
        }
    }
}
