package com.bralalio.ro.de.common.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Static helpers for string replacement, reader and stream conversion, date formatting, null
 * defaults and small JSON lookups; the private constructor blocks instantiation.
 */
public class StringUtil {

	public static final String module = StringUtil.class.getName();

	private StringUtil() {
	}

	/**
	 * <font color= "blue"> public static String replaceString(String
	 * mainString,String oldString,String newString){ ...}</font>
	 * <p>
	 * Description: 字符串替换.用一个字符串替换某字符串中所有的另一个字符串,并返回替换后的字符串
	 * </p>
	 * 
	 * @param mainString
	 *            源字符串
	 * @param oldString
	 *            要被替换的字符串
	 * @param newString
	 *            替换成的新字符串
	 * @return 替换结果,若源字符串为NULL或要目标字符串为空则原样返回
	 */
	public static String replaceString(String mainString, String oldString,
			String newString) {

		if (mainString == null)
			return null;
		if (oldString == null || oldString.length() == 0)
			return mainString;
		if (newString == null)
			newString = "";

		// Occurrences are replaced from the last one backwards, so edits to the buffer never shift
		// the positions of matches still to come in the unchanged source string.
		int i = mainString.lastIndexOf(oldString);
		if (i < 0)
			return mainString;
		StringBuffer mainSb = new StringBuffer(mainString);
		while (i >= 0) {
			mainSb.replace(i, i + oldString.length(), newString);
			// Searching the original string from i - 1 skips a match overlapping the one just
			// replaced; with "aaa" and "aa" only the match at index 1 is replaced.
			i = mainString.lastIndexOf(oldString, i - 1);
		}
		return mainSb.toString();
	}

	/**
	 * Description: 读取reader的全部内容,每行后追加replaceStr;读取出错时返回null </p>
	 * 
	 * @param reader
	 * @param replaceStr
	 *            行之间的连接字符串
	 * @return
	 */
	public static String reader2String(Reader reader, String replaceStr) {
		if (reader == null)
			return null;
		BufferedReader breader = null;
		String text;
		try {
			breader = new BufferedReader(reader);
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = breader.readLine()) != null) {
				Debug.debug("readline = " + line, module);
				Debug.debug("readline2utf-8 = " + new String(line.getBytes(),
						"utf-8"), module);
				sb.append(line).append(replaceStr);
			}
			// Once the loop ends, line is always null, so this trim step never runs, and its
			// result would be discarded anyway; every line, the last included, keeps its trailing
			// replaceStr.
			if (line != null)
				sb.substring(0, sb.length() - replaceStr.length());
			// The collected text is returned as read, independent of the JVM default encoding.
			text = sb.toString();
		} catch (IOException ioex) {
			return null;
		} finally {
			try {
				// reset() only succeeds on readers that support mark and had a mark set; any
				// failure here is ignored.
				reader.reset();
			} catch (IOException ex) {
			}
			try {
				// Closing the BufferedReader also closes the caller'text reader, so it cannot be
				// reused after this call.
				breader.close();
			} catch (IOException ex) {
			}
		}
		return text;
	}

	public static String reader2String(Reader reader) {
		// Uses the platform line separator, so output differs between Windows and Unix hosts.
		String replaceStr = System.getProperty("line.separator");
		return reader2String(reader, replaceStr);
	}

	public static Long dateString2Long(String dateString) {
		// A new SimpleDateFormat is built per call because the class is not thread-safe; parsing
		// uses the default time zone.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = format.parse(dateString);
			return new Long(date.getTime());
		} catch (ParseException e) {
		}
		// Returns null for unparseable input, e.g. "2020/01/01".
		return null;
	}

	public static String long2DateString(Long time) {
		return long2DateTimeString(time, "yyyy-MM-dd");
	}

	public static String long2DateTimeString(Long time) {
		return long2DateTimeString(time, "yyyy-MM-dd HH:mm:ss");
	}

	public static String long2DateTimeString(Long time, String pattern) {
		// A null time throws NullPointerException here.
		Date date = new Date(time.longValue());
		DateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	public static String toHtmlFormat(String mainString) {
		String newString = replaceString(mainString, " ", "&nbsp;");
		// Only the platform line separator becomes <br>; on a Unix host, "\r\n" input leaves a
		// stray "\r".
		newString = replaceString(newString, System
				.getProperty("line.separator"), "<br>");
		return newString;
	}

	public static String removeDangerString(String mainString) {
		// Swaps each apostrophe for a typographic right single quote; all other characters pass
		// through unchanged.
		return replaceString(mainString, "'", "\u2019");
	}

	public static String truncateString(String allString, int charNum) {
		// A null allString throws NullPointerException; the "..." suffix makes the result charNum
		// + 3 characters long.
		if (allString.length() <= charNum)
			return allString;
		return allString.substring(0, charNum).concat("...");
	}

	public static String truncateReader(Reader reader, int charNum) {
		// Lines are joined with a space, so a trailing space can count toward charNum.
		return truncateString(reader2String(reader, " "), charNum);
	}

	/**
	 * Description:将String转换成字符流 </p>
	 * 
	 * @param Str
	 * @return
	 */
	public static InputStream String2InputStream(String Str) {

		ByteArrayInputStream in = null;
		try {
			// A null string is turned into an IOException only so it leaves through the same
			// null-returning path.
			if (Str == null)
				throw new IOException();
			in = new ByteArrayInputStream(Str.getBytes());
		} catch (IOException ioex) {
			return null;
		}
		return in;

	}

	/**
	 * Description：将String按指定编码转换成字符流 </p>
	 * 
	 * @param Str
	 * @param enc
	 *            指定编码
	 * @return
	 */
	public static InputStream String2InputStream(String Str, String enc) {
		Debug.debug("String2InputStream() call. Encode=" + enc, module);
		ByteArrayInputStream in = null;
		try {
			if (Str == null)
				throw new IOException();
			in = new ByteArrayInputStream(Str.getBytes(enc));
		} catch (IOException ioex) {
			return null;
		}
		return in;

	}

	public static String InputStream2String(InputStream in) {

		String result = null;
		ByteArrayOutputStream out = null;
		int i;
		try {
			out = new ByteArrayOutputStream();
			// Reads one byte at a time; a null stream throws NullPointerException, caught by the
			// generic handler below, which returns null.
			while ((i = in.read()) != -1) {
				out.write(i);
			}
			result = out.toString();
		} catch (IOException ioex) {
			return null;
		} catch (Exception ix) {
			return null;
		} finally {
			try {
				// The caller's stream is always closed here, even on success.
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException ex) {
			}
		}
		return result;
	}

	/**
	 * Description： inputstream转换为指定编码字符串</p>
	 * 
	 * @param in
	 * @param enc
	 *            指定字符串编码
	 * @return
	 */
	public static String InputStream2String(InputStream in, String enc) {
		Debug.debug("InputStream2String() call. EnCode=" + enc, module);

		String result = null;
		ByteArrayOutputStream out = null;
		int i;
		try {
			out = new ByteArrayOutputStream();
			while ((i = in.read()) != -1) {
				out.write(i);
			}
			result = out.toString(enc);
			Debug.debug("InputStream2String result=" + result, module);
		} catch (IOException ioex) {
			return null;
		} catch (Exception ix) {
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException ex) {
			}
		}
		return result;
	}

	/**
	 * Description:判断字符串是否为空 </p>
	 * 
	 * @param arg
	 * @return
	 */
	public static boolean checkNull(String arg) {

		// Whitespace-only strings count as null; unlike isNull, the text "null" does not.
		if (arg != null && !"".equals(arg.trim())) {
			return false;
		} else {
			return true;
		}
	}

	public static String getStackTrace(Throwable e) {
		if (e == null) {
			return "";
		}
		String trace = "";
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			PrintStream printStream = new PrintStream(bytes);
			e.printStackTrace(printStream);
			printStream.flush();
			bytes.flush();
			printStream.close();
			trace = bytes.toString();
			bytes.close();
		} catch (IOException e1) {
		}
		return trace;
	}

	/**
	 * Description:把字符串数组 转换为用","分割的字符串 </p>
	 * 
	 * @param src
	 *            如：new String[]{"aa","bb","cc","dd"}
	 * @return 如："aa,bb,cc,dd"
	 */
	public static String toString(String[] src) {
		if (src == null) {
			return null;
		}
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < src.length; i++) {
			if (i == 0) {
				joined.append(src[i]);
			} else {
				joined.append(",");
				joined.append(src[i]);
			}
		}
		return joined.toString();
	}

	/**
	 * Description:把有","分割的字符串 转换为字符串数组 </p>
	 * 
	 * @param src 如："aa,bb,cc,dd"
	 * @return 如：new String[]{"aa","bb","cc","dd"}
	 */
	public static String[] toArray(String src) {
		if (src == null) {
			return null;
		}
		return src.split(",");
	}

	/**
	 * 将null转换为空串
	 * 
	 * @param s
	 * @return
	 */
	public static String null2str(String s) {
		if (s == null) {
			return "";
		}
		return s;
	}

	/**
	 * 将字符串中的空串转换为0
	 * 
	 * @param s
	 * @return
	 */
	public static int null2int(String s) {
		int ret = 0;
		// isNull also treats "null" and blank text as empty, giving 0; " 12" is not empty but
		// fails to parse because of the space, also giving 0.
		if (!isNull(s)) {
			try {
				ret = new Integer(s);
			} catch (NumberFormatException e) {
				ret = 0;
			}
		}
		return ret;
	}

    /**
     * 将字符串中的空串转换为0,非数字转换为n
     *
     * @param s
     * @return
     */
    public static int null2int(String s, int n) {
        int ret = 0;
        // Empty, blank or "null" input gives 0, not n; only non-numeric text gives n, e.g.
        // null2int("x", 5) is 5.
        if (!isNull(s)) {
            try {
                ret = new Integer(s);
            } catch (NumberFormatException e) {
                ret = n;
            }
        }

        return ret;
    }

	/**
	 * 将字符串中的空串转换为0
	 * 
	 * @param s
	 * @return
	 */
	public static Integer null2integer(String s) {
		Integer ret = new Integer(0);
		if (!isNull(s)) {
			try {
				ret = new Integer(s);
			} catch (NumberFormatException e) {
				ret = new Integer(0);
			}
		}
		return ret;
	}

	/**
	 * 将字符串中的空串转换为0
	 * 
	 * @param s
	 * @return
	 */
	public static long null2long(String s) {
		long ret = 0;
		if (!isNull(s)) {
			try {
				ret = new Long(s);
			} catch (NumberFormatException e) {
				ret = 0;
			}
		}
		return ret;
	}

	/**
	 * 将null转换为某一个特定的字串
	 * 
	 * @param s
	 * @param defaultValue
	 * @return
	 */
	public static String null2str(String s, String defaultValue) {
		if (s == null) {
			return defaultValue;
		}
		return s;
	}

	/**
	 * null2str同功能的另一个函数, 比null2str多一个参数checkNullStr, 用来判断是否要将 "null"字符串也转换成默认值
	 * 
	 * @param s
	 *            :原始字符串
	 * @param defaultValue
	 *            :默认值
	 * @param checkNullStr
	 *            :是否将 "null"也转换成默认值
	 * @return 原始字符串或默认值
	 */
	public static String null2str(String s, String defaultValue,
			boolean checkNullStr) {
		if (s == null) {
			return defaultValue;
		}
		if (checkNullStr && s.equals("null")) {
			return defaultValue;
		}
		return s;
	}

	/**
	 * 判断字符串是否为null、空串或"null"串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNull(String str) {
		// Trims before comparing, so "  null " counts as null too.
		return (str == null || str.trim().equals("") || str.trim().equals(
				"null"));
	}

	/**
	 * 判断参数字符串是否为null或空串
	 * 
	 * @param str
	 *            :参数字符串
	 * @param checkNullStr
	 *            :是否将"null"串也视为空
	 * @return 是否为空
	 */
	public static boolean isNull(String str, boolean checkNullStr) {
		if (str == null)
			return true;

		// The && binds tighter than ||, so "" is empty even when checkNullStr is false; this check
		// does not trim.
		if (checkNullStr && str.equals("null") || str.equals(""))
			return true;

		return false;
	}

	/**
	 * 判断字符串数组是否为null
	 * 
	 * @param strs
	 * @return
	 */
	public static boolean isNull(String[] strs) {
		return (strs == null);
	}


	/**
	 * Description:将字符串转换为数字 </p>
	 * 
	 * @param s
	 * @return
	 */
	public static Integer String2Integer(String s) {
		// A lone "-" would make the Integer constructor throw, so it is mapped to 0 first.
		if (s == null || s.trim().length() == 0 || s.trim().equals("-")) {
			return new Integer(0);
		}
		// Text that is not a whole number in int range gives 0.
		try {
			return new Integer(s.trim());
		} catch (NumberFormatException e) {
			return new Integer(0);
		}
	}
	
	
	/**
	 * 获取resulte 中的data
	 * @param result
	 * @return
	 */
    public static String getDataOfResult(String result) {
        String data = "{}";
        JSONTokener tokener = new JSONTokener(result);
        try {
            // A root that is not an object causes ClassCastException, which is caught below.
            JSONObject root = (JSONObject) tokener.nextValue();
            // Returns "{}" when "data" is missing or is not an object.
            JSONObject dataObj = (JSONObject) root.get("data");
            data = dataObj.toString();
            return data;
        } catch (JSONException e) {

        } catch (ClassCastException e) {

        }
        return data;
    }


	/**
	 * 获取data中的某key的值
	 * @param key
	 * @param data
	 * @return
	 */
    public static String getValueOfData(String key, String data) {
        String value = "";
        try {
            if (data == null || data.equals("")) return value;
            JSONTokener tokener = new JSONTokener(data);
            JSONObject root = (JSONObject) tokener.nextValue();
            // A non-string value is returned as its text; a missing key returns
            // "".
            value = String.valueOf(root.get(key));

            return value;

        } catch (JSONException e) {
        }
        return value;
    }

	
	/**
	 * 获取指定json里的某数据
	 * @param json
	 * @param name
	 * @param key
	 * @return
	 */
    public static String getDataOfJson(String json, String name, String key) {
        String data = "";
        try {
            if (json == null || json.trim().equals(""))
                return "";
            // Only null or "" are rejected here; "null" is an allowed name or key.
            if (StringUtil.isNull(name, false) || StringUtil.isNull(key, false)) {
                return "";
            }
            JSONTokener tokener = new JSONTokener(json);
            JSONObject root = (JSONObject) tokener.nextValue();
            JSONObject d = (JSONObject) root.get(name);
            data = d.getString(key);
            return data;
        } catch (JSONException e) {

        } catch (Exception e) {

        }
        return "";
    }

}
