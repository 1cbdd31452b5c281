/*
 * Parses zip central-directory records with okio and indexes them by path. readEntry consumes
 * exactly one record: its fixed fields plus the variable name, extra and comment parts. Calls can
 * therefore be repeated to walk consecutive records, and buildIndex then maps the resulting
 * entries by path.
 */
package zip;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Path;

/**
 * okio's zip helpers.
 */
public final class ZipEntries {

    /** okio's hex form of a zip field, for its error messages. */
    public static String hex(int value) { return "0x" + Integer.toHexString(value); }

    /** okio's reading of one zip central-directory entry; the source stands after it. */
    public static ZipEntry readEntry(BufferedSource source) throws IOException {
        int signature = source.readIntLe();
        // The first four bytes, read little-endian, must match the record signature; anything else
        // stops parsing with both values shown in hex.
        if (signature != 33639248) {
            throw new IOException("bad zip: expected " + hex(33639248) + " but was " + hex(signature));
        }
        source.skip(4L);
        int bitFlag = source.readShortLe() & 0xffff;
        if ((bitFlag & 1) != 0) {
            throw new IOException("unsupported zip: general purpose bit flag=" + hex(bitFlag));
        }
        source.skip(14L);
        // Masking reads the 32-bit field as unsigned, so a stored 0xFFFFFFFF becomes 4294967295
        // instead of -1; the 16-bit lengths below are masked to 0..65535 the same way.
        long size = source.readIntLe() & 0xffffffffL;
        int nameSize = source.readShortLe() & 0xffff;
        int extraSize = source.readShortLe() & 0xffff;
        int commentSize = source.readShortLe() & 0xffff;
        source.skip(8L);
        long offset = source.readIntLe() & 0xffffffffL;
        String name = source.readUtf8(nameSize);
        // Extra and comment bytes are skipped unparsed, leaving the source at the start of the
        // next record.
        source.skip(extraSize + commentSize);
        // Names are resolved against the root so every key is absolute; a name ending in a slash
        // marks a directory.
        return new ZipEntry(Path.get("/").resolve(name), name.endsWith("/"), size, offset);
    }

    /** okio's index of zip entries by path. */
    public static Map<Path, ZipEntry> buildIndex(List<ZipEntry> entries) {
        // LinkedHashMap keeps the list order. For a duplicate path the later entry replaces the
        // value, but the key stays at its first position.
        Map<Path, ZipEntry> index = new LinkedHashMap<>();
        for (ZipEntry entry : entries) {
            index.put(entry.getPath(), entry);
        }
        return index;
    }
}
