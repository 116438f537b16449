/*
 * Builds at class load the directory and file used for the statement file: resource home, core
 * config path, "template", "united", each joined with the platform separator. TEMP_FILE_PATH is
 * that directory plus "UnitTable.sql". The initial values of the two non-final fields are
 * overwritten by the static block.
 */
package com.bralalio.ro.framework.united.constant;

import com.bralalio.j2ee.util.Globals;

import java.io.File;

public class UnitedTableConstants {

	public static String TEMP_FILE_PATH = "UnitTable.sql";

	public static final String unitTableFileName = "UnitTable.sql";

	public static final String tempDirName = "united";

	public static String TEMP_DIR = "temp";

	static {

		TEMP_DIR = Globals.resourceOneHome + File.separator
				+ Globals.resourceOneCoreConfigPath + File.separator
				+ "template" + File.separator + tempDirName + File.separator;

		TEMP_FILE_PATH = TEMP_DIR + unitTableFileName;
	}

}
