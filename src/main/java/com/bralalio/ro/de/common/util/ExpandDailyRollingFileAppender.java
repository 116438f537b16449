/*
 * A log4j file appender that rolls the log over by size. Before each event is written, it checks
 * the byte count kept by a CountingQuietWriter; once that count reaches maxFileSize, the file is
 * closed, renamed to a timestamped backup beside it, and reopened empty under the base name.
 * Backups are the files that share the base name's prefix up to its last dot and end in ".log".
 * When their number reaches maxSizeRollBackups, the one first in sorted name order is deleted.
 * activateOptions and the two-argument setFile seed the count from the file's current length, so
 * an appended file keeps its size.
 */
package com.bralalio.ro.de.common.util;

import com.bralalio.j2ee.util.FileUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.FileAppender;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * 扩展<code>FileAppender</code>
 * 实现文件达到指定大小后的处理
 *
 */
public class ExpandDailyRollingFileAppender extends FileAppender {

    /**
     * Threshold in bytes, 1 MB by default. The comparison is >=, so the file rolls once its count
     * reaches exactly this size.
     */
    protected long maxFileSize = 1 * 1024 * 1024L; //大小1M

    /**
     * Counts this appender's backup files in the log's directory; zero or less disables backups
     * entirely.
     */
    protected int maxSizeRollBackups = 50;  //最大备份文件数


    /**
     * Trimmed path that is reopened after each roll. Its text up to and including the last dot is
     * the backup prefix: "logs/app.log" gives "logs/app." and backups such as
     * "logs/app.<timestamp>.log". If the name has no dot, the prefix is empty.
     */
    protected String baseFileName;

    /**
     * The fields run from largest to smallest and the milliseconds are included, so backups made
     * in the same second still get distinct names, and sorting them by name orders them by time.
     */
    private String datePattern = "yy.MM.dd_HH.mm.ss.SSS";

    Date now = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat(datePattern);


    /**
     * The size is checked before the write. The event that crosses the limit still goes to the
     * current file, and the next event triggers the roll. No check is made while fileName is null.
     */
    protected void subAppend(LoggingEvent event) {
        if (fileName != null) {
            // This cast depends on setQWForFiles having installed a CountingQuietWriter.
            if (((CountingQuietWriter) qw).getCount() >= maxFileSize) {
                rollOverSize();
            }
        }

        super.subAppend(event);
    }

    /**
     * Replaces the plain writer with a counting one, which is what gives getCount a meaning in
     * subAppend.
     */
    protected void setQWForFiles(Writer writer) {
        this.qw = new CountingQuietWriter(writer, errorHandler);
    }

    private void rollOverSize() {
        // The current file is closed so its buffered content is written out before it is renamed.
        this.closeFile();

        // With backups disabled (zero or less), the full file is not renamed. Reopening it below
        // with append=false truncates it instead.
        if (this.maxSizeRollBackups > 0) {
            //查看指定目录下面的备份文件个数
            int currentFileNum = getCurrentFileNum();
            //如果指定目录下面的文件个数大于等于 maxSizeRollBackups,那么删除最老的文件
            if (currentFileNum >= this.maxSizeRollBackups) {
                // Only one file is deleted per roll. If the count already exceeds the limit, for
                // example after the limit was lowered, it shrinks by one each time.
                File tobeDelete = getOldestFile();
                tobeDelete.delete();
            }

            now.setTime(System.currentTimeMillis());
            // Example: base "logs/app.log" gives prefix "logs/app.", and the backup becomes
            // "logs/app." plus the formatted time plus ".log".
            String bakFileName = baseFileName.substring(0, baseFileName
                    .lastIndexOf(".") + 1);
            bakFileName = new StringBuffer().append(bakFileName).append(
                    sdf.format(now)).append(".log").toString();

            // Moves the active file, not the base name, to the backup name.
            rollFile(fileName, bakFileName);
        }

        // Reopening with append=false starts an empty file with a fresh counting writer. If it
        // fails, the exception is swallowed and the appender is left with no open file.
        try {
            // This will also close the file. This is OK since multiple
            // close operations are safe.
            this.setFile(baseFileName, false);
        } catch (IOException e) {
        }
    }


    /**
     * An existing target is deleted first so that the rename cannot collide with it. If renameTo
     * still reports failure, FileUtil.move is tried instead.
     */
    protected void rollFile(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            target.delete();
        }

        File file = new File(from);
        boolean renamed = file.renameTo(target);

        if (!renamed) {
            //try to move the file
            FileUtil.move(file, target);
        }
    }


    /**
     * After the superclass opens the file, the count is seeded with the file's existing length.
     * For example, a 900 KB file with a 1 MB limit rolls after about 124 KB more.
     */
    public void activateOptions() {
        super.activateOptions();

        File file = new File(fileName);
        ((CountingQuietWriter) qw).setCount(file.length());
    }

    /**
     * Counts the backups in the active file's directory, or in the current directory when the path
     * has no parent.
     */
    private int getCurrentFileNum() {
        File f = new File(fileName);
        f = f.getParentFile();
        if (f == null) {
            f = new File(".");
        }
        // list returns null if the directory cannot be read, which would throw here.
        return listBackups(f).length;
    }

    private File getOldestFile() {
        File f = new File(fileName);
        f = f.getParentFile();
        if (f == null) {
            f = new File(".");
        }
        // This list is never empty here. The method is only called when the count has reached
        // maxSizeRollBackups, which is greater than zero, so files[0] exists.
        String files[] = listBackups(f);
        // Oldest means first by name in sorted order among this appender's backups, whose
        // timestamps sort in time order.
        Arrays.sort(files);

        return new File(new StringBuffer().append(f.getAbsolutePath()).append(
                File.separator).append(files[0]).toString());
    }

    /**
     * Only the file-name part of the prefix is matched, because list() returns bare names. The
     * active file is excluded even if it ends in ".log". For base "app.log", "app.x.log" matches,
     * while "app.log" and "other.log" do not.
     */
    private String[] listBackups(File dir) {
        final String prefix = new File(baseFileName.substring(0, baseFileName
                .lastIndexOf(".") + 1)).getName();
        final String active = new File(fileName).getName();
        return dir.list(new FilenameFilter() {
            public boolean accept(File d, String name) {
                return name.startsWith(prefix) && name.endsWith(".log")
                        && !name.equals(active);
            }
        });
    }

    public String getDatePattern() {
        return datePattern;
    }

    public void setDatePattern(String datePattern) {
        this.datePattern = datePattern;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getMaxSizeRollBackups() {
        return maxSizeRollBackups;
    }

    public void setMaxSizeRollBackups(int maxSizeRollBackups) {
        this.maxSizeRollBackups = maxSizeRollBackups;
    }

    /**
     * Only records the trimmed names here; the file is opened later in activateOptions.
     */
    public void setFile(String file) {
        baseFileName = file.trim();
        fileName = file.trim();
    }


    /**
     * This overload also resets baseFileName, so the roll reopens the same path. With append=true,
     * the count is seeded from the length of the existing file.
     */
    public synchronized void setFile(String fileName, boolean append) throws
            IOException {
        baseFileName = fileName.trim();
        super.setFile(fileName, append, bufferedIO, bufferSize);

        // With append=false the file has been truncated, so the new writer's starting count
        // already matches its size.
        if (append) {
            File f = new File(fileName);
            ((CountingQuietWriter) qw).setCount(f.length());
        }
    }

}
