/*
 * Provides null and blank string checks with default values, string-to-number conversion, and
 * helpers that read values out of JSON text with org.json. The JSON helpers return an empty string
 * or "{}" when the text cannot be parsed.
 */
package com.bralalio.ro.de.connector.ftpimpl.listener;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Util {
    private static String module = Util.class.getName();

    public Util() {
    }

    public static void main(String[] args) {
        String text = "  1";
        // Prints 1: the trimmed "1" is a whole number.
        System.out.println(String2Integer(text));

    }

    public static String null2str(String str) {
        if (str == null)
            return "";
        return str;
    }

    public static int null2int(String str) {
        int i = 0;
        // Null, blank and "null" text give 0 before any parsing. Parsing does not trim: " 12"
        // passes isNull, but new Integer throws on it, so the error is logged and 0 is returned;
        // "12" gives 12.
        if (isNull(str))
            return i;
        try {
            i = new Integer(str).intValue();
        } catch (NumberFormatException e) {
            Debug.error(e,e.getMessage(),module);
            return 0;
        }
        return i;
    }

    public static String null2str(String str, String defaultValue) {
        if (str == null)
            return defaultValue;
        return str;
    }

    public static String null2str(String str, String defaultValue,
                                  boolean checkNullStr) {
        if (str == null)
            return defaultValue;
        // Only the exact text "null" is replaced, with no trimming, so " null" is returned as it
        // is.
        if (checkNullStr && str.equals("null"))
            return defaultValue;
        return str;
    }


    /**
     * Trims first, so "  ", " null " and null are all treated as empty.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().equals("")
                || str.trim().equals("null");
    }

    /**
     * Unlike the one-argument form, this does not trim: "  " is not null here, and "null" counts
     * only when checkNullStr is true.
     */
    public static boolean isNull(String str, boolean checkNullStr) {
        if (str == null)
            return true;
        if (checkNullStr && str.equals("null"))
            return true;
        if (str.equals(""))
            return true;
        return false;
    }

    public static boolean isNull(String[] array) {
        // Only a null reference counts; an empty array returns false.
        if (array == null) {
            return true;
        } else {
            return false;
        }
    }

    public static Integer String2Integer(String str) {
        // Delegates to StringUtil, so that class's rules for spaces and bad text apply.
        return StringUtil.String2Integer(str);
    }


    public static String getDataOfResult(String result) {
        String data = "{}";
        JSONTokener tokener = new JSONTokener(result);
        try {
            // The result must be an object with a "data" object; otherwise "{}" is returned.
            JSONObject response = (JSONObject) tokener.nextValue();
            JSONObject dataObject = (JSONObject) response.get("data");
            data = dataObject.toString();
        } catch (JSONException e1) {
            // Parse errors are printed to standard error, while a wrong value type falls through
            // silently; both return "{}". For {"data":{"a":1}} the result is {"a":1}.
            e1.printStackTrace();
        } catch (ClassCastException e1) {
        }
        return data;
    }


    public static String getValueOfData(String key, String data) {
        String value = "";
        try {
            // Null or empty data returns "" without parsing.
            if (data == null || data.equals("")) {
                return value;
            }
            JSONTokener tokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject) tokener.nextValue();
            // A missing key throws JSONException and gives ""; a non-string value is returned as
            // its text.
            value = String.valueOf(jsonObject.get(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取json中name对象下指定key的值，失败时返回空串
     */
    public static String getDataOfJson(String json, String name, String key) {
        String data = "";
        try {
            if (json == null || json.trim().equals("")) {
                return "";
            }
            // Names are checked without trimming, so only null or "" are rejected; the text "null"
            // is accepted as a name or key.
            if (isNull(name, false) || isNull(key, false)) {
                return "";
            }
            // For {"a":{"b":"x"}} with name a and key b the result is x; any failure along the way
            // is logged and gives "".
            JSONTokener tokener = new JSONTokener(json);
            JSONObject jsonObject = (JSONObject) tokener.nextValue();
            JSONObject nameObject = (JSONObject) jsonObject.get(name);
            data = nameObject.getString(key);
            return data;
        } catch (JSONException e1) {
            Debug.error(e1,e1.getMessage(),module);
            return "";
        } catch (Exception ex) {
            Debug.error(ex,ex.getMessage(),module);
            return "";
        }
    }
}
