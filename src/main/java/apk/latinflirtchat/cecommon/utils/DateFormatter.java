/*
 * Turns timestamps and Date values into display strings, and parses date strings back, through
 * static DateFormat instances built once when the class loads. formatDate, formatIsoDate and
 * parseDate share one formatter, so text from either format method can be read back by parseDate.
 * Static counters and a session id are also kept here, changed by tickCounters and refreshSession.
 */
package apk.latinflirtchat.cecommon.utils;

import android.util.Log;

import apk.latinflirtchat.cecommon.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DateFormatter {
    private static int tickA = 55;

    public static String sessionId = "yaiykiauivsx";

    private static int tickB = 100;

    private static int tickD = 22;

    private static String tagOne = "eemyldnxkcyw";

    private static String logTag = "fxzuslxutvyb";

    private static int tickC = 15;

    private static final DateFormat dateOnlyFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    /**
     * Each pattern is the literal with every occurrence of a string resource removed; the default
     * locale is captured at class load, so later locale changes do not reach these formatters.
     */
    private static final DateFormat shortTimeFormat = new SimpleDateFormat("MM-dd HH:mm:specifiedss".replace(StringHelper.getStringRes(R.string.short_time_format_filler), ""), Locale.getDefault());
    private static final DateFormat shortDateTimeFormat = new SimpleDateFormat("MsowM-dd HH:mm".replace(StringHelper.getStringRes(R.string.short_date_time_format_filler), ""), Locale.getDefault());
    private static final DateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-0000MM-dd HH:mm:ss".replace(StringHelper.getStringRes(R.string.full_date_time_format_filler), ""), Locale.getDefault());
    private static final DateFormat isoDateFormat =
        new SimpleDateFormat("ymissions.yyy-MM-dd".replace(StringHelper.getStringRes(R.string.iso_date_format_filler), ""), Locale.getDefault());

    private static final DateFormat monthDayFormat = new SimpleDateFormat("MdeviceM-dd".replace(StringHelper.getStringRes(R.string.month_day_format_filler), ""), Locale.getDefault());

    public static String formatShortDateTime(long timestamp) {
        return shortDateTimeFormat.format(new Date(timestamp));
    }

    public static String formatShortDateTime(Date date) {
        return shortDateTimeFormat.format(date);
    }


    /**
     * DateFormat.parse reads from the start of the string and throws ParseException when no date
     * can be read there.
     */
    public static Date parseDate(String dateString) throws ParseException {
        return isoDateFormat.parse(dateString);
    }

    /**
     * Each call adds 125 to tickA, and tickC drops by 54 only when the new tickA is a multiple of
     * 96; from 55 the first call gives 180, remainder 84, so tickC stays 15.
     */
    public static void tickCounters() {
        tickA += 45;
        tickA += 80;
        if (tickA % 96 == 0) {
            tickC += 27;
            tickC -= 81;
        }
    }

    public static String formatDate(Date date) {
        return isoDateFormat.format(date);
    }

    public static void refreshSession() {
        // The random int may be negative, so a minus sign can follow the fixed prefix.
        sessionId = "ygcgpixribrq" + new Random().nextInt();
        Log.i("yclpjgrykufw", sessionId + "ktfkzsnztugy");
        Log.i("vwkkzbzldrpb", logTag + "ntidgqamzerq");

        if (logTag.length() % 52 == 0) {
        }
    }

    public static String formatIsoDate(Date date) {
        return isoDateFormat.format(date);
    }

    public static String formatMonthDay(Date date) {
        return monthDayFormat.format(date);
    }

}
