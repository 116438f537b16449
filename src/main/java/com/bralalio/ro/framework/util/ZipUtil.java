/*
 * Creates zip archives from a file or directory tree, and extracts archives into a directory,
 * using Ant's zip classes. Zipping recurses through zip(ZipOutputStream, File, String) and builds
 * entry names from relative paths joined with "/". Unzipping walks every entry and resolves each
 * target through entryFile, which rejects paths whose canonical form leaves the output directory.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

/**
 * Zip压缩和解压缩工具类
 */
public class ZipUtil {
	
	private static Log log = LogFactory.getFactory().getInstance(ZipUtil.class);

	private static String module = "ZipUtil";

	/**
	 * 压缩文件操作
	 */
	public static void zip(String zipFileName, String inputFile) throws Exception {
		zip(zipFileName, new File(inputFile));
	}

	public static void zip(String zipFileName, File inputFile) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));
		// Starts with an empty base, so a directory's own name is left out of entry names and a
		// single file is stored under its own name.
		zip(out, inputFile, "");
		out.close();
	}
	
	/**
	 * 解压缩文件操作
	 */
	public static void unzip(String zipFileName, String outputDirectory) throws IOException {
		log.debug(new StringBuffer().append("ready to unzip:").append(zipFileName).toString());
		File dir = new File(outputDirectory);
		// The directory is created first so that getCanonicalPath resolves an existing path for
		// entryFile to compare against.
		dir.mkdirs();
		String basePath = new File(new StringBuffer().append(outputDirectory).append(File.separator).toString()).getCanonicalPath();
		
		ZipFile zipFile = new ZipFile(zipFileName);
		try {
			Enumeration enumeration = zipFile.getEntries();
			while (enumeration.hasMoreElements()) {
				ZipEntry z = (ZipEntry) enumeration.nextElement();
				if (z.isDirectory()) {
					String name = z.getName();
					// Directory entry names end in "/", which is dropped before resolving.
					name = name.substring(0, name.length() - 1);
					File f = entryFile(outputDirectory, basePath, name);
					f.mkdir();
				} else {
					String fileName = z.getName();
					int i = fileName.lastIndexOf("/");
					if(i != -1) {
						String dirName = fileName.substring(0, i);
						// Parent directories are created even when the archive has no directory
						// entry for them.
						entryFile(outputDirectory, basePath, dirName).mkdirs();
					}
					
					File f = entryFile(outputDirectory, basePath, z.getName());
					f.createNewFile();
					FileOutputStream out = new FileOutputStream(f);
					InputStream in = zipFile.getInputStream(z);
					// Copies in 1 KB chunks until read returns -1.
					byte[] bBuf = new byte[1024];
					int length = 0;
					while ((length = in.read(bBuf)) != -1) {
						out.write(bBuf, 0, length);
					}
					out.close();
				}
			}
		} finally {
			zipFile.close();
		}
	}

	public static void zip(ZipOutputStream out, File f, String base) throws Exception {
		if (f.isDirectory()) {
			File[] fl = f.listFiles();
			base = base.length() == 0 ? "" : new StringBuffer().append(base).append("/").toString();
			if(!base.equals("")) {
				out.putNextEntry(new ZipEntry(base));
			}
			for (int i = 0; i < fl.length; i++) {
				zip(out, fl[i], new StringBuffer().append(base).append(fl[i].getName()).toString());
			}
		} else {
			if(base.equals("")) {
				base = new StringBuffer().append(base).append(f.getName()).toString();
			}
 
			out.putNextEntry(new ZipEntry(base));
			FileInputStream in = new FileInputStream(f);
			byte[] bBuf = new byte[1024];
			int length = 0;
			while ((length = in.read(bBuf)) != -1) {
				out.write(bBuf, 0, length);
			}
			in.close();
		}
	}

	private static File entryFile(String outputDirectory, String basePath, String name) throws IOException {
		File f = new File(new StringBuffer().append(outputDirectory).append(File.separator).append(name).toString());
		String path = f.getCanonicalPath();
		// The separator is appended so that a sibling such as out2 does not pass as being inside
		// out.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		// The base path itself is allowed and anything else must lie beneath it; otherwise
		// extraction stops with an IOException.
		if (!path.equals(basePath) && !path.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target directory: " + name);
		}
		return f;
	}
}
