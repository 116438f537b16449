/*
 * Packs a byte array into an in-memory ZIP archive holding one entry named "t", and unpacks such
 * an archive by reading the bytes of its first entry only. The main method is a file-based driver
 * that decompresses one archive into a second file.
 */
package com.bralalio.ro.de.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Compressor {
    

    public static byte[] compress(byte[] rawData) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(10240);
        ZipOutputStream zos = new ZipOutputStream(bos);
        String entryName = "t";
        ZipEntry entry = new ZipEntry(entryName);
        zos.putNextEntry(entry);
        zos.write(rawData);
        zos.closeEntry();
        zos.flush();
        // finish writes the archive's central directory; it and close must run before toByteArray,
        // which copies only what bos holds at that moment.
        zos.finish();
        zos.close();
        bos.flush();
        bos.close();
        return bos.toByteArray();
    }



    public static byte[] deCompress(byte[] compressData) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(compressData);
        // JarInputStream reads plain ZIP data too; if the archive starts with a
        // META-INF/MANIFEST.MF entry, that entry is consumed as the manifest and the next entry's
        // data is returned instead.
        JarInputStream in = new JarInputStream(bis);
        // Positions the stream at the first entry and ignores any later ones; with no entry, read
        // returns -1 at once and the result is empty.
        in.getNextEntry();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len = 0;
        // Stops when read returns -1 at the end of the entry.
        while ((len = in.read(buf)) > 0)
            bos.write(buf, 0, len);
        bos.flush();
        bos.close();
        in.close();
        bis.close();
        return bos.toByteArray();
    }

    public static void main(String[] args) throws IOException {

        FileInputStream in = new FileInputStream("d:/a.zip");
        byte[] bt = new byte[79377];
        in.read(bt);
        in.close();
        byte[] cb = deCompress(bt);
        FileOutputStream out = new FileOutputStream("d:/aaa.doc");
        out.write(cb);
        out.flush();
        out.close();
    }

}
