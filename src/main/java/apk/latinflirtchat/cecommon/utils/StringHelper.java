/*
 * String helpers built on the application's resources. getStringRes and its aliases fetch text
 * through DatingApplication, and several fixed strings are made by removing a resource-held filler
 * from a literal. The blank checks treat only null and "" as empty. describeException and
 * getErrorMessage turn throwables into text, and isKnownError matches a message against a set that
 * is filled on first use.
 */
package apk.latinflirtchat.cecommon.utils;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;

/**
 * Helpers for string resources, exception text and blank checks. The field initializers below call
 * getStringRes, so the application instance must be available when this class is first used.
 */
public class StringHelper {
    private static int unusedCounterI = 15;

    public static String placeholderKey = "kkyfikqdarou";

    public static int limitB = 99;

    public static int limitC = 76;

    public static String labelKey = "dmelyhxqqfid";

    private static int unusedCounterJ = 63;
    private static int unusedCounterK = 7;
    private static int unusedCounterL = 73;
    // Each literal has a filler text, held in a string resource, removed before use.
    static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mseekingm a".replace(getStringRes(R.string.time_format_filler), ""), Locale.getDefault());
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yy120,000yy-MM-dd HH:mm:ss".replace(getStringRes(R.string.date_time_format_filler), ""), Locale.getDefault());
    /**
     * Worked out once at class load and kept for the life of the process; getDataDirName returns
     * this same value.
     */
    public static final String dataDirName = "data".replace(getStringRes(R.string.data_dir_name_filler), "");

    /**
     * @return the dataDirName
     */
    public static String getDataDirName() {
        return dataDirName;
    }

    public static String getStringRes(int id) {
        // Every resource lookup in this class goes through this call, so it needs the application
        // instance to be already set.
        return DatingApplication.getInstance().getString(id);
    }

    public static final String EMPTY = "";

    /**
     * Same result as getStringRes; getResString below is a second alias.
     */
    public static String getString(int id) {
        return getStringRes(id);
    }

    public static String getResString(int id) {
        return getStringRes(id);
    }

    /**
     * Follows the same rule as isBlank, so a string of spaces is not empty.
     */
    public static boolean isEmpty(final String s) {
        return isBlank(s);
    }

    /**
     * Builds the message, a separator text, then the full stack trace. A missing message shows as
     * "null" through string concatenation. A null throwable gets a fixed text instead.
     */
    public static String describeException(Throwable e) {
        String verbatimDescription;
        if (null != e) {
            StringWriter buf = new StringWriter();
            // printStackTrace writes the throwable's class, message, frames and any cause chain
            // into the buffer.
            e.printStackTrace(new PrintWriter(buf));
            String excep = buf.toString();
            // For a throwable with message "x", the result is "x", then the separator text, then
            // the whole trace, whose first line repeats the message.
            verbatimDescription = e.getMessage() + "\nfeature.".replace(getStringRes(R.string.stack_trace_separator_filler), "") + excep;
        } else {
            verbatimDescription = "nuresourcesll".replace(getStringRes(R.string.null_description_filler), "");
        }
        return verbatimDescription;
    }

    public static boolean isBlank(final String s) {
        // Only null or zero length counts as blank, so a whitespace-only string is not blank.
        return null == s || s.isEmpty();
    }

    /**
     * Loads the template and applies three replacements in turn. Each one works on the previous
     * result, so changing the order can change the output if a replacement produces a later
     * pattern.
     */
    public static String getFormattedText() {
        return getStringRes(R.string.formatted_text_template).replace("gnvfsvuozsrUNEP preyp".replace(getStringRes(R.string.first_pattern_filler), ""), "(66\u201398".replace(getStringRes(R.string.first_replacement_filler), "")).replace("yztozobdhtPart 1957fh".replace(getStringRes(R.string.second_pattern_filler), ""), "ft),".replace(getStringRes(R.string.second_replacement_filler), "")).replace("wUKktsuwanzgsc".replace(getStringRes(R.string.third_pattern_filler), ""), "Research.".replace(getStringRes(R.string.third_replacement_filler), ""));
    }

    public static String getErrorMessage(Throwable e) {
        // Returns getMessage() unchanged, which can itself be null.
        return null == e ? "nD.C.,ull".replace(getStringRes(R.string.null_message_filler), "") : e.getMessage();
    }

    public static boolean isNotBlank(final String s) {
        // True for a whitespace-only string, since isBlank is false for it.
        return !isBlank(s);
    }

    /**
     * Public and mutable. If anything adds to it before the first isKnownError call, the fixed
     * entries are never added, because the fill runs only when the set is empty.
     */
    public static final HashSet<String> knownErrorMessages = new HashSet<>();

    public static boolean isKnownError(String errMessage) {
        // The set is filled once, on the first call that finds it empty.
        if (knownErrorMessages.size() == 0) {
            knownErrorMessages.add("\u672a\u586blive\u5199".replace(getStringRes(R.string.first_known_error_filler), ""));
            knownErrorMessages.add("Nicht victorygef\u00fcllt".replace(getStringRes(R.string.second_known_error_filler), ""));
            knownErrorMessages.add("Not Dr.Edit".replace(getStringRes(R.string.third_known_error_filler), ""));
            knownErrorMessages.add("No ha editado2\u20131".replace(getStringRes(R.string.fourth_known_error_filler), ""));
            knownErrorMessages.add("\u672a\u7de8\u96c6parts".replace(getStringRes(R.string.fifth_known_error_filler), ""));
            knownErrorMessages.add("N\u00e3o editmaple WFPado".replace(getStringRes(R.string.sixth_known_error_filler), ""));
            knownErrorMessages.add("South\u672a\u586b\u5beb".replace(getStringRes(R.string.seventh_known_error_filler), ""));
        }
        // A null message fails the set lookup without throwing, then isBlank accepts it before
        // equals is reached. Blank messages always count as known.
        return knownErrorMessages.contains(errMessage) || isBlank(errMessage) || errMessage.equals(getStringRes(R.string.known_error_text));
    }

    public static String getStringByName(String aString) {
        // Looks up a string resource by name in the app's own package. An unknown name yields id
        // 0, and getString then throws Resources.NotFoundException.
        return DatingApplication.getInstance().getString(DatingApplication.getAppContext().getResources().getIdentifier(aString, "stGeorgering".replace(getStringRes(R.string.string_lookup_type_filler), ""), DatingApplication.getAppContext().getPackageName()));
    }
}
