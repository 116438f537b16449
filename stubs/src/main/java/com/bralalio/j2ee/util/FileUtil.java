// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/** File helpers, handed on to commons-io. */
public class FileUtil {
    public static void copy(File src, File dst) throws IOException {
        FileUtils.copyFile(src, dst);
    }

    /** Moves a file, replacing the target; used where renameTo failed. */
    public static void move(File src, File dst) {
        try {
            if (dst.exists())
                FileUtils.forceDelete(dst);
            FileUtils.moveFile(src, dst);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void forceMkdir(File dir) throws IOException {
        FileUtils.forceMkdir(dir);
    }

    public static void forceDeleteOnExit(File f) throws IOException {
        FileUtils.forceDeleteOnExit(f);
    }

    public static boolean isFileNewer(File a, File b) {
        return FileUtils.isFileNewer(a, b);
    }
}
