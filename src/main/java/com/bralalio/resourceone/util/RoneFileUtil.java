/*
 * Copies a file or a whole directory tree into dest, calling fileCopy again for each child and
 * creating missing directories. A file is copied only when dest is missing or FileUtil.isFileNewer
 * reports the source as newer.
 */
package com.bralalio.resourceone.util;

import com.bralalio.j2ee.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * ResourceOne专有的文件操作类
 */

public class RoneFileUtil {
    public static void fileCopy(File src, File dest) throws IOException {

        // This branch handles sources that are not directories and are not named cvs in any letter
        // case; a source that does not exist is not a file, so nothing is copied.
        if (!src.isDirectory() && !src.getName().equalsIgnoreCase("cvs")) {
            if (src.isFile()) {
                if (!dest.exists()) {
                    FileUtil.copy(src, dest);
                } else {
                    if (FileUtil.isFileNewer(src, dest)) {
                        // Remove the outdated destination before copying the newer source over it.
                        dest.delete();
                        FileUtil.copy(src, dest);
                    }
                }
            }
        } else {
            if (!dest.exists()) {
                FileUtil.forceMkdir(dest);
            }
            File[] fileList = src.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // Child targets are built from dest's canonical path, so a child a.txt under dest
                // /x/../y goes to /y/a.txt.
                String childPath = dest.getCanonicalFile().getPath()
                        + File.separator + fileList[i].getName();
                fileCopy(fileList[i], new File(childPath));
            }
        }

    }
}
