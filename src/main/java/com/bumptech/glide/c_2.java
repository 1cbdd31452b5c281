package com.bumptech.glide;

import androidx.camera.core.impl.utils.Threads;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Path;

import zip.ZipEntry;

/**
 * Library statics called under this short name: i is CameraX's main-thread check; x, B and f
 * are okio's zip helpers.
 */
public final class c_2 {

    public static void i() { Threads.checkMainThread(); }

    /** okio's hex form of a zip field, for its error messages. */
    public static String x(int value) { return "0x" + Integer.toHexString(value); }

    /** okio's reading of one zip central-directory entry; the source stands after it. */
    public static ZipEntry B(BufferedSource source) throws IOException {
        int signature = source.readIntLe();
        if (signature != 33639248) {
            throw new IOException("bad zip: expected " + x(33639248) + " but was " + x(signature));
        }
        source.skip(4L);
        int bitFlag = source.readShortLe() & 0xffff;
        if ((bitFlag & 1) != 0) {
            throw new IOException("unsupported zip: general purpose bit flag=" + x(bitFlag));
        }
        source.skip(14L);
        long size = source.readIntLe() & 0xffffffffL;
        int nameSize = source.readShortLe() & 0xffff;
        int extraSize = source.readShortLe() & 0xffff;
        int commentSize = source.readShortLe() & 0xffff;
        source.skip(8L);
        long offset = source.readIntLe() & 0xffffffffL;
        String name = source.readUtf8(nameSize);
        source.skip(extraSize + commentSize);
        return new ZipEntry(Path.get("/").resolve(name), name.endsWith("/"), size, offset);
    }

    /** okio's index of zip entries by path. */
    public static Map<Path, ZipEntry> f(List<ZipEntry> entries) {
        Map<Path, ZipEntry> index = new LinkedHashMap<>();
        for (ZipEntry entry : entries) {
            index.put(entry.getPath(), entry);
        }
        return index;
    }
}
