package com.bralalio.ro.framework.united.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.united.constant.UnitedTableConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 用于将执行失败的sql语句写入指定文件。
 */
public class UnitedTableFileUtils {
	private static final String module = "UnitedTableFileUtils";
	private static Log log = LogFactory.getFactory().getInstance(
			UnitedTableFileUtils.class);


	/**
	 * 读取并返回保存执行失败sql的文件中的内容。文件不存在或读取失败时返回null。
	 */
	public static String readFaileSql() {
		// Both the read and the delete use TEMP_FILE_PATH, so any content written by writeToFile
		// is what this returns.
		File file = new File(UnitedTableConstants.TEMP_FILE_PATH);
		if(!file.exists()) {
			return null;
		}
		String failSql;

		try {
			// The whole file is read as one UTF-8 string; statements stay separated by the
			// newlines and semicolons written in writeToFile.
			failSql = FileUtils.readFileToString(file,"UTF-8");
		} catch (IOException e) {
			log.error(e.getMessage(),e,"UnitedTableFileUtils.readFaileSql");
			return null;
		}
		return failSql;
	}

	/**
	 * 将指定文件删除。
	 */
	public static void delFailFile() {
		File file = new File(UnitedTableConstants.TEMP_FILE_PATH);
		try {
			// The file is deleted immediately, so it no longer reads back after this call returns.
			if (file.exists()) {
				FileUtils.forceDelete(file);
			}
		} catch (IOException e) {
			log.error(e.getMessage(),e,"UnitedTableFileUtils.readFaileSql");
		}
	}

	/**
	 * 将list中的sql语句保存。如果文件存在,则将sqlList的内容追加到文件中。
	 * @param sqlList  翻译后的sql语句list
	 * @param append   	如果指定文件已存在且append是true的会追加，如果文件存在且append为false则覆盖，文件
	 * 				    不存在，会在指定位置生成此文件,并将内容写入此文件。
	 */
	public static synchronized void writeToFile(List sqlList, boolean append) {
		// A null list, or an empty one to append, returns early; an empty list with append=false
		// empties the file.
		if (sqlList == null || (sqlList.isEmpty() && append))
			return;
		try {
			File temdir = new File(UnitedTableConstants.TEMP_DIR);
			// mkdirs must run first because FileWriter cannot create missing parent directories.
			temdir.mkdirs();// 建立tmp目录
			FileWriter fileWriter = new FileWriter(UnitedTableConstants.TEMP_FILE_PATH,append);
			PrintWriter printWriter = new PrintWriter(fileWriter);
			Iterator iter = sqlList.iterator();
			String sql;
			while (iter.hasNext()) {
				sql = (String) iter.next();
				// 如果没有分号结尾，则添加分号
				if (!sql.trim().endsWith(";")) {
					// Every statement is trimmed and ends with exactly one added semicolon, so
					// "delete from t " is written as "delete from t;".
					sql = sql.trim() + ";";
				}
				printWriter.println(sql);
			}
			// Closing the PrintWriter flushes the buffered lines; if an exception occurs earlier,
			// neither writer is closed.
			printWriter.close();
			fileWriter.close();
		} catch (IOException e) {
			log.error(e.getMessage(),e,"UnitedTableFileUtils.writeToFile");
		}
	}

}
