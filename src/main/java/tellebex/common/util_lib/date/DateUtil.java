/*
 * Converts between epoch-millisecond timestamps, Dates and text with SimpleDateFormat patterns in
 * the default locale and time zone, and uses yyyy-MM-dd HH:mm:ss when no pattern is given.
 */
package tellebex.common.util_lib.date;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond timestamps and parses date strings in the default time zone. */
public class DateUtil {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Formats as yyyy-MM-dd HH:mm:ss. */
    public static String parseDate(long time) {
        return parseDate(time, DEFAULT_FORMAT);
    }

    public static String parseDate(long time, String format) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /** Parses yyyy-MM-dd HH:mm:ss; null when the text does not match. */
    public static Date strToDate(String str) {
        return strToDate(str, DEFAULT_FORMAT);
    }

    /** Null when the text does not match the format. */
    public static Date strToDate(String str, String format) {
        // The ParsePosition overload returns null instead of throwing ParseException; it reads
        // from index 0 and ignores any text after the match.
        return new SimpleDateFormat(format, Locale.getDefault()).parse(str, new ParsePosition(0));
    }

    public static long strToDateLong(String str, String format) {
        Date date = strToDate(str, format);
        // A string that does not match gives 0, the same value as the epoch itself.
        return date == null ? 0L : date.getTime();
    }
}
