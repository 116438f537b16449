/*
 * Static helpers for string replacement, null and blank checks, number and date conversion, and
 * moving text between Readers, InputStreams and Strings. On missing or unparsable input most
 * methods return null, an empty string or zero instead of throwing, so callers must check results
 * rather than catch exceptions. Several methods build on others: toHtmlFormat and
 * removeDangerString are fixed replaceString calls, and truncateReader feeds reader2String into
 * truncateString. Date conversions use SimpleDateFormat in the JVM default time zone, and byte
 * conversions without an encoding argument use the platform default charset.
 */
package com.bralalio.ro.service.common.util;

import com.bralalio.j2ee.util.Debug;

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

/**
 * StringUtil
 */
public class StringUtil
{
    /**
     * Class name passed as the logging tag to every Debug call in this class.
     */
    public static final String module = StringUtil.class.getName();

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private StringUtil()
    {
    }

    /**
     * 特文字列を他の文字列で置き換える。
     * @param mainString 処文字列
     * @param oldString 換対象文字列
     * @param newString 換文字列
     * @return 換後の文字列。
     */
    public static String replaceString(String mainString, String oldString, String newString)
    {
        // A null source stays null, an empty or null search string leaves the source unchanged,
        // and a null replacement acts as deletion.
        if(mainString == null)
        {
            return null;
        }
        if(oldString == null || oldString.length() == 0)
        {
            return mainString;
        }
        if(newString == null)
        {
            newString = "";
        }
        // Occurrences are found in the original string from the last one backwards, so a
        // replacement never shifts the indices of occurrences still to be replaced and inserted
        // text is never searched again.
        int i = mainString.lastIndexOf(oldString);
        if(i < 0) return mainString;
        StringBuffer mainSb = new StringBuffer(mainString);
        // Example: "aXbX" with "X" to "YY" finds index 3 giving "aXbYY", then lastIndexOf from 2
        // finds index 1 giving "aYYbYY", then the search from 0 returns -1 and the loop ends.
        for(; i >= 0; i = mainString.lastIndexOf(oldString, i - 1))
            mainSb.replace(i, i + oldString.length(), newString);

        return mainSb.toString();
    }

    /**
     * Reader からデータを読込み、全データを文字列に連結する。
     *
     * @param reader 読込対象Reader
     * @param replaceStr Readerの各行を連結する文字
     * @return Reader全体の内容が連結された文字列を返す。
     */
    public static String reader2String(Reader reader, String replaceStr)
    {
        if(reader == null)
        {
            return null;
        }

        // Every line read is followed by replaceStr, including the last, so "ab\ncd" with " "
        // yields "ab cd ".
        BufferedReader breader = null;
        try
        {
            breader = new BufferedReader(reader);
            StringBuffer sb = new StringBuffer();
            String line = null;
            while((line = breader.readLine()) != null)
            {
                sb.append(line);
                sb.append(replaceStr);
            }
            if(line != null)
            {
                sb.substring(0, sb.length() - replaceStr.length());
            }
            return sb.toString();
        } catch(IOException ioex)
        {
            // A read failure yields null, and the finally block still runs.
            return null;
        } finally
        {
            try
            {
                // Tries to rewind the caller's reader; reset fails when no mark was set, and that
                // failure is ignored.
                reader.reset();
            } catch(IOException ioex)
            {
            }
            try
            {
                // Closing the BufferedReader also closes the wrapped reader, so the caller's
                // reader is no longer usable afterwards.
                breader.close();
            } catch(IOException ioex)
            {
            }
        }
    }

    /**
     * Reader からデータを読込み、全データを文字列に連結する。
     * Readerの各行を連結する文字は、そのシステムで一般的に使用される
     * 行末文字を使用する。
     *
     * @param reader 読込対象Reader
     * @return Reader全体の内容が連結された文字列を返す。
     */
    public static String reader2String(Reader reader)
    {
        // Joins lines with the platform line separator, the same separator that toHtmlFormat turns
        // into "<br>".
        return reader2String(reader, System.getProperty("line.separator"));
    }

    //Date String → Long
    public static Long dateString2Long(String dateString)
    {
        // The pattern is parsed leniently in the default time zone, so "2020-13-01" rolls over
        // into the next year and the result is local midnight in milliseconds.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date date = format.parse(dateString);
            return new Long(date.getTime());
        } catch(ParseException ex)
        {
            // Unparsable text gives null rather than an exception.
            return null;
        }
    }

    //Long → Date String (format:yyyy-MM-dd)
    public static String long2DateString(Long time)
    {
        return long2DateTimeString(time, "yyyy-MM-dd");
    }

    //Long → Date String (format:yyyy-MM-dd HH:mm:ss)
    public static String long2DateTimeString(Long time)
    {
        return long2DateTimeString(time, "yyyy-MM-dd HH:mm:ss");
    }

    //Long → Date String (format:param)
    public static String long2DateTimeString(Long time, String pattern)
    {
        // time must not be null, since it is unboxed here with no check.
        Date date = new Date(time.longValue());
        DateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }


    /**
     * Java文字列をHTML形式の文字列に変換する。
     * 以下の文字をHTML形式の表現に変換する。
     * 　半角空白→「&nbsp;」，改行文字→「<br>」
     * @param mainString 変換元文字列
     * @return HTML形式に変換した文字列
     */
    public static String toHtmlFormat(String mainString)
    {
        // Only these two substitutions are made, and only the platform line separator is matched,
        // so on a system using "\r\n" a lone "\n" passes through unchanged.
        return replaceString(replaceString(mainString, " ", "&nbsp;"), System.getProperty("line.separator"), "<br>");
    }

    /**
     * removing dangerous string in inputed string .
     * @param mainString the string need to be remove dangerous string.
     * @return return the string which the dangerous have been removed.
     */
    public static String removeDangerString(String mainString)
    {
        // Each ASCII apostrophe becomes a right single quotation mark; no other character is
        // changed.
        return replaceString(mainString, "'", "’");
    }

    /**
     * 指定された文字数で文字列を途中で打ち切る。
     * @param allString 文字列
     * @param charNum 文字数
     * @return 打ち切った文字列。指定文字数が文字列の文字数以上の場合は、そのまま文字列を返す。
     */
    public static String truncateString(String allString, int charNum)
    {
        // allString must not be null and charNum must not be negative; a string no longer than
        // charNum comes back unchanged.
        if(allString.length() <= charNum)
        {
            return allString;
        }
        // Example: "abcdef" with charNum 3 gives "abc...", so a truncated result is charNum plus
        // three characters long.
        String strBefore = allString.substring(0, charNum);
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(strBefore).append("...");
        return strBuff.toString();
    }


    /**
     * 指定された文字数でReaderを読込み、その内容を文字列として切り詰める。
     * 各行の連結文字はスペースとする。
     * @param reader 処理対処Reader
     * @param charNum 切り詰文字数
     * @return 切り詰文字列。指定文字数がReaderのデータ量を超える場合は、Reader全体の内容。
     */
    public static String truncateReader(Reader reader, int charNum)
    {
        // Lines are joined by a space with one trailing space; a null reader or read failure gives
        // null from reader2String, which truncateString cannot accept.
        return truncateString(reader2String(reader, " "), charNum);
    }

    /**
     * String→InputStream(ByteArrayInputStream)(DefaultEncoding)
     */
    public static InputStream String2InputStream(String str)
    {
        try
        {
            // Null input is routed to the catch block so that the method returns null.
            if(str == null)
            {
                throw new IOException();
            }
            // getBytes without an argument encodes with the platform default charset.
            return new ByteArrayInputStream(str.getBytes());
        } catch(IOException ioex)
        {
            return null;
        } finally
        {
        }
    }

    /**
     * String→InputStream(ByteArrayInputStream)(EncodingSetting)
     */
    public static InputStream String2InputStream(String str, String enc)
    {
        Debug.debug("String2InputStream() call. Encode=" + enc, module);
        try
        {
            if(str == null)
            {
                throw new IOException();
            }
            // An unknown encoding name raises UnsupportedEncodingException, a subclass of
            // IOException, so it also yields null.
            return new ByteArrayInputStream(str.getBytes(enc));
        } catch(IOException ioex)
        {
            return null;
        } finally
        {
        }
    }

    /**
     * InputStream→String(DefaultEncoding)
     */
    public static String InputStream2String(InputStream in)
    {
        String result = null;
        ByteArrayOutputStream out = null;
        try
        {
            out = new ByteArrayOutputStream();
            int i;
            // Copies one byte at a time until end of stream into an in-memory buffer.
            while((i = in.read()) != -1)
            {
                out.write(i);
            }
            // Decodes with the platform default charset.
            result = out.toString();
        } catch(IOException ioex)
        {
            return null;
        } catch(Exception e)
        {
            // Also catches the NullPointerException from a null stream, so null input returns
            // null.
            return null;
        } finally
        {
            try
            {
                if(in != null)
                {
                    // The caller's stream is always closed here, on success and on failure alike.
                    in.close();
                }
                if(out != null)
                {
                    out.close();
                }
            } catch(IOException ioex)
            {
            }
        }
        return result;
    }

    /**
     * InputStream→String(Encoding setting)
     */
    public static String InputStream2String(InputStream in, String enc)
    {
        Debug.debug("InputStream2String() call. EnCode=" + enc, module);
        String result = null;
        ByteArrayOutputStream out = null;
        try
        {
            out = new ByteArrayOutputStream();
            int i;
            while((i = in.read()) != -1)
            {
                out.write(i);
            }
            // An unsupported encoding name makes toString throw, which returns null through the
            // IOException handler.
            result = out.toString(enc);
            // Logs the entire decoded text.
            Debug.debug("InputStream2String result=" + result, module);
        } catch(IOException ioex)
        {
            return null;
        } catch(Exception e)
        {
            return null;
        } finally
        {
            try
            {
                if(in != null)
                {
                    in.close();
                }
                if(out != null)
                {
                    out.close();
                }
            } catch(IOException ioex)
            {
            }
        }
        return result;
    }

    /**
     * 指定の引数が空（null）チェックを行う。
     *
     * @param arg 処換文字列
     * @return true：処換文字列が空（null）である／false：処換文字列が空（null）でない
     */
    public static boolean checkNull(String arg)
    {
        // Whitespace-only strings count as empty because of trim, unlike isNull(String, boolean).
        if(arg == null || "".equals(arg.trim()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Prints the throwable's stack trace into a byte buffer and decodes it with the default
     * charset; null gives "".
     */
    public static String getStackTrace(Throwable e)
    {
        if(e == null)
        {
            return "";
        }
        String trace = "";
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(bytes);
            e.printStackTrace(printStream);
            printStream.flush();
            bytes.flush();
            printStream.close();
            trace = bytes.toString();
            // Closing a ByteArrayOutputStream is declared to throw IOException, hence the empty
            // catch that leaves whatever trace was captured.
            bytes.close();
        } catch(IOException ex)
        {
        }
        return trace;
    }

    /**
     * Joins elements with commas; null elements appear as "null" and an empty array gives "".
     */
    public static String toString(String[] src)
    {
        if(src == null)
        {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < src.length; i++)
        {
            if(i == 0)
            {
                sb.append(src[i]);
            } else
            {
                sb.append(",");
                sb.append(src[i]);
            }
        }

        return sb.toString();
    }

    public static String[] toArray(String src)
    {
        if(src == null)
        {
            return null;
        }
        // split drops trailing empty strings, so "a,b," gives two elements and
        // toArray(toString(x)) does not restore elements containing commas.
        return src.split(",");
    }

    /**
     * nullをブランクに変えるメソッド
     */

    public static String null2str(String value)
    {
        if(value == null)
            return "";
        else
            return value;
    }

    /**
     * null→int値に変換する（String→int）
     */
    public static int null2int(String value)
    {
        int ret = 0;
        // null, blank and "null" (after trim) all give 0.
        if(isNull(value))
            ret = 0;
        else
        {
            try
            {
                // The value is parsed untrimmed, so " 5" fails and gives 0, as does text beyond
                // the int range.
                ret = (new Integer(value)).intValue();
            } catch(NumberFormatException e)
            {
               return 0;
            }
        }
        return ret;
    }

    /**
     * null→int値に変換する（String→int）指定デフォルト値
     */
    public static int null2int(String value, int defaultValue)
    {
        int ret = 0;
        // defaultValue applies only to unparsable text; null, blank or "null" still give 0, so
        // null2int("x", 7) is 7 but null2int("", 7) is 0.
        if(isNull(value))
            ret = 0;
        else
        {
            try
            {
                ret = (new Integer(value)).intValue();
            } catch(NumberFormatException e)
            {
                return defaultValue;
            }
        }
        return ret;
    }

    /**
     * null→Integerに変換する（String→Integer）
     */
    public static Integer null2integer(String value)
    {
        // Boxed form of null2int(String): 0 for null, blank, "null" or unparsable text.
        Integer ret = new Integer(0);
        if(isNull(value))
            ret = new Integer(0);
        else
        {
            try
            {
                ret = new Integer(value);
            } catch(NumberFormatException e)
            {
                return new Integer(0);
            }
        }
        return ret;
    }

    /**
     * null→long値に変換する（String→long）
     */
    public static long null2long(String value)
    {
        long ret = 0;
        if(isNull(value))
            ret = 0;
        else
        {
            try
            {
                // Same rules as null2int(String), but the value is parsed as a long.
                ret = (new Long(value)).longValue();
            } catch(NumberFormatException e)
            {
                return 0;
            }
        }
        return ret;
    }

    /**
     * nullを任意の文字列に変更します
     */
    public static String null2str(String value, String defaultValue)
    {
        if(value == null)
            return defaultValue;
        else
            return value;
    }

    /**
     * nullを任意の文字列に変更します
     */
    public static String null2str(String value, String defaultValue,
                                  boolean checkNullStr)
    {
        if(value == null)
            return defaultValue;
        else
        {
            // Only the exact lowercase "null", without trimming, is replaced when checkNullStr is
            // set.
            if(checkNullStr && (value.equals("null")))
                return defaultValue;
            else
                return value;
        }
    }

    /**
     * Null、""、"null"を判断する
     */
    public static boolean isNull(String value)
    {
        // Compares trimmed text, so "  null " also counts as null.
        if(value == null
           || value.trim().equals("")
           || value.trim().equals("null"))
            return true;
        else
            return false;
    }

    /**
     * Null、""、"null"を判断する
     */
    public static boolean isNull(String value, boolean checkNullStr)
    {
        if(value == null)
            return true;
        else if(checkNullStr && (value.equals("null")) || (value.equals("")))
            return true;
        else
            return false;
    }

    public static boolean isNull(String[] values)
    {
        // Only a null reference is true; an empty array is false.
        if(values == null)
            return true;
        else
            return false;
    }

    public static Integer String2Integer(String value)
    {
        // Input is trimmed before checks and parsing, so " 42 " gives 42; null, blank, a lone "-"
        // and unparsable text all give 0.
        if((value == null) || (value.trim().length() == 0) || (value.trim().equals("-")))
        {
            return new Integer(0);
        } else
        {
            try
            {
                return new Integer(value.trim());
            } catch(NumberFormatException e)
            {
                return new Integer(0);
            }
        }

    }
}
