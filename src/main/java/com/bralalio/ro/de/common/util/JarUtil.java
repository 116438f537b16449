/*
 * Rewrites or reads single entries of jar files on disk. Both update methods copy every entry of
 * the source jar except the one being replaced into a temporary jar. They then append the new
 * file's bytes under that entry name, delete the original, and move the temp jar into its place.
 * exportFile copies one named entry out to a file. Update errors are logged through Debug and
 * reported as a false return, and the original is only replaced after the temp jar was fully
 * written. exportFile logs its errors and rethrows them unchecked.
 */
package com.bralalio.ro.de.common.util;

import com.bralalio.j2ee.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

public class JarUtil {
    private static final String module = JarUtil.class.getName();

    /**
     * The entry name is given explicitly. True means the temp jar was fully written; the result of
     * the final move is not checked.
     */
    public static boolean updateJar(String jarFilePath, String newFile,
                                    String entryName) {
        boolean success = false;

        File tempJar = null;
        try {
            tempJar = File.createTempFile("tempjar", null);
        } catch (IOException e) {
            Debug.error(
                    new StringBuffer().append("Unable to create intermediate file.\n")
                            .append(e.getMessage()).toString(), module);

        }
        JarFile jar = null;
        try {
            jar = new JarFile(jarFilePath);
        } catch (IOException e) {
            Debug.error(
                    new StringBuffer().append("Unable to access original jar file.\n")
                            .append(e.getMessage()).toString(), module);
        }
        try {
            // If the temp jar cannot be opened for writing, the outer catch logs "Can't access new
            // file" and success stays false.
            JarOutputStream newJar = new JarOutputStream(new FileOutputStream(
                    tempJar));
            // Add existing files in jar to new jar file
            byte[] buffer = new byte[8192];
            try {
                // The new file is opened before any entry is copied, so a missing file aborts the
                // whole update through the inner catch.
                FileInputStream fis = new FileInputStream(newFile);
                int bytesRead;
                Enumeration entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = (JarEntry) entries.nextElement();
                    String name = entry.getName();
                    // Do not copy the entry that is going to be replaced
                    if (name.equals(new JarEntry(entryName).getName()) && !entry
                            .isDirectory()) {
                        continue;
                    }

                    Debug.debug(
                            new StringBuffer().append("Copy ").append(name)
                                    .append(" into new jar").toString(), module);
                    InputStream is = jar.getInputStream(entry);
                    // The original entry is reused, so its stored metadata other than the
                    // compressed size goes with it into the new jar.
                    entry.setCompressedSize(-1);
                    newJar.putNextEntry(entry);
                    while ((bytesRead = is.read(buffer)) != -1) {
                        newJar.write(buffer, 0, bytesRead);
                    }
                }

                // Copy new file into new Jar
                try {
                    Debug.info(new StringBuffer().append("Add file :[")
                            .append(newFile).append("] to Jar:[")
                            .append(tempJar).append("],entry name:[")
                            .append(entryName).append("]").toString(), module);
                    // The replacement is written last, after all the copied entries.
                    JarEntry entry = new JarEntry(entryName);
                    newJar.putNextEntry(entry);
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        newJar.write(buffer, 0, bytesRead);
                    }
                }
                finally {
                    fis.close();
                }
                // Reached only after every old entry was copied and the new file was fully
                // written.
                success = true;
            } catch (IOException ex) {
                Debug.error(new StringBuffer()
                        .append("Operation aborted due to : ").append(ex)
                        .toString(), module);
            }
            finally {
                try {
                    // Closing writes the jar's central directory. A failure to close is ignored
                    // and does not change success.
                    newJar.close();
                } catch (IOException ex1) {
                }
            }
        } catch (IOException ex) {
            Debug.error("Can't access new file", module);
        }
        finally {
            try {
                jar.close();
            } catch (IOException ex) {
            }
            // On failure only the temp jar is removed, and the original jar stays as it was.
            if (!success) {
                tempJar.delete();
            }
        }

        // Move the new jar to the original jar location
        if (success) {
            File origFile = new File(jarFilePath);
            // The original is deleted first because renameTo may refuse to replace an existing
            // file. If the rename fails, FileUtil.move is tried.
            origFile.delete();
            boolean renamed = tempJar.renameTo(origFile);
            if (!renamed) {
                //Fail to renameTo
                FileUtil.move(tempJar, origFile);
            }
        }
        return success;
    }

    /**
     * Same steps as updateJar, but the entry name comes from newFile. With fullPath true it is the
     * path string as given; with false it is only the last name part. For example, "conf/a.xml"
     * becomes "conf/a.xml" or "a.xml".
     */
    public static boolean UpdateJar(String jf, String newFile,
                                    boolean fullPath) throws IOException {
        boolean success = false;

        File tempJar = null;
        try {
            tempJar = File.createTempFile("tempjar", null);
        } catch (IOException e) {
            Debug.error(
                    new StringBuffer().append("Unable to create intermediate file.\n")
                            .append(e.getMessage()).toString(), module);

        }
        JarFile jar = null;
        try {
            jar = new JarFile(jf);
        } catch (IOException e) {
            Debug.error(
                    new StringBuffer().append("Unable to access original jar file.\n")
                            .append(e.getMessage()).toString(), module);
        }
        try {
            JarOutputStream newJar = new JarOutputStream(new FileOutputStream(
                    tempJar));
            // Add existing files in jar to new jar file
            byte[] buffer = new byte[8192];
            try {
                FileInputStream fis = new FileInputStream(newFile);
                int bytesRead;
                Enumeration entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = (JarEntry) entries.nextElement();
                    String name = entry.getName();
                    // Do not copy the entry that is going to be replaced
                    if (name.equals(new JarEntry(newFile).getName()) && !entry
                            .isDirectory() && fullPath ||
                            name.equals(new File(newFile).getName()) && !entry
                                    .isDirectory() && !fullPath) {
                        continue;
                    }
                    Debug.debug(
                            new StringBuffer().append("Copy ").append(name)
                                    .append(" into new jar").toString(), module);
                    InputStream is = jar.getInputStream(entry);
                    entry.setCompressedSize(-1);
                    newJar.putNextEntry(entry);
                    while ((bytesRead = is.read(buffer)) != -1) {
                        newJar.write(buffer, 0, bytesRead);
                    }
                }

                // Copy new file into new Jar
                try {
                    Debug.info(new StringBuffer().append("Add file :[")
                            .append(newFile).append("] to Jar:[")
                            .append(tempJar).append("]").toString(), module);
                    // Uses the same name choice as the skip test above, so the replacement takes
                    // the place of the entry that was skipped.
                    JarEntry entry = new JarEntry(fullPath ? newFile : new File(
                            newFile).getName());
                    newJar.putNextEntry(entry);
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        newJar.write(buffer, 0, bytesRead);
                    }
                }
                finally {
                    fis.close();
                }
                success = true;
            } catch (IOException ex) {
                Debug.error(new StringBuffer()
                        .append("Operation aborted due to : ").append(ex)
                        .toString(), module);
            }
            finally {
                try {
                    newJar.close();
                } catch (IOException ex1) {
                }
            }
        } catch (IOException ex) {
            Debug.error("Can't access new file", module);
        }
        finally {
            try {
                jar.close();
            } catch (IOException ex) {
            }
            if (!success) {
                tempJar.delete();
            }
        }

        // Move the new jar to the original jar location
        if (success) {
            File origFile = new File(jf);
            origFile.delete();
            boolean renamed = tempJar.renameTo(origFile);
            if (!renamed) {
                //Fail to renameTo
                FileUtil.move(tempJar, origFile);
            }
        }
        return success;
    }

    /**
     * Copies the entry fileName out of the jar into targetFile, overwriting its content. If the
     * jar has no such entry, nothing is written and no error is raised.
     */
    public static void exportFile(String jarfile, String fileName,
                                  String targetFile) {
        JarFile jar = null;
        FileOutputStream out = null;
        InputStream is = null;
        try {
            jar = new JarFile(jarfile);
            JarEntry entry = (JarEntry) jar.getEntry(fileName);
            if (entry != null) {
                File target = new File(targetFile);
                if (!target.exists()) {
                    target.createNewFile();
                }

                out = new FileOutputStream(target);

                int bytesRead;
                byte[] buffer = new byte[1024 * 4];
                is = jar.getInputStream(entry);
                while ((bytesRead = is.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
                // The streams are closed here on the normal path. The finally block closes them
                // again on every path, including failures.
                out.flush();
                out.close();
                is.close();

            }
        } catch (IOException ex) {

            Debug.error(
                    new StringBuffer().append("Unable to access original jar file.\n")
                            .append(ex.getMessage()).toString(), module);
            // After logging, the failure is rethrown unchecked. The finally block below still
            // releases the streams and the jar.
            throw new RuntimeException(ex);
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex2) {
                    Debug.error(ex2,
                            new StringBuffer().append("close output stream error：")
                                    .append(targetFile).toString(), module);
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex3) {
                    Debug.error(ex3,
                            new StringBuffer().append("close input stream error：")
                                    .append(jarfile).toString(), module);
                }
            }

            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException ex3) {
                    Debug.error(ex3,
                            new StringBuffer().append("close input stream error：")
                                    .append(jarfile).toString(), module);
                }
            }
        }
    }

    /**
     * Runs exportFile once with fixed local paths and an entry name.
     */
    public static void main(String[] args) throws IOException {
        String jar = "C:\\Documents and Settings\\someuser\\桌面\\rode-xmldbms.jar";
        String target = "C:\\Documents and Settings\\someuser\\桌面\\111.mpp";
        JarUtil.exportFile(jar, "DataExchangeV4-DEAgent连接器详细设计说明书.doc", target);
    }

}
