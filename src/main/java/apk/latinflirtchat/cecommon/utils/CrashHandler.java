/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it reports the error to
 * AnalyticsAgent, logs the stack trace, passes the exception to the handler that was installed
 * before, and then kills the process. init must run before any crash, because the context it
 * stores is what gets passed to the analytics report. The static log methods only rewrite this
 * class's static strings and counter and write log lines.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.thirdparty.analytics.AnalyticsAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Random;

/**
 * 崩溃日志监听
 * <p/>
 * Thread.setDefaultUncaughtExceptionHandler(CrashHandler).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context appContext;
    private String tag = CrashHandler.class.getSimpleName();
    /**
     * Created eagerly. The constructor is private, so getInstance is the only way to reach this
     * object.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        appContext = ctx;
        refreshLogTagD();
        // The earlier default handler is saved before this one replaces it, so every crash is
        // still passed on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        refreshLogTagD();
        Thread.setDefaultUncaughtExceptionHandler(this);
        refreshLogPrefix();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A failure while building the stack trace text is only printed. The previous default
        // handler then gets the exception, and the process is killed in either case.
        try {
            // The report is sent before the trace text is built, so an IOException from
            // getStackTraceString comes only after the report has gone out.
            AnalyticsAgent.reportError(appContext, ex);
            String str = CrashHandler.getStackTraceString(ex);
            Log.e(tag, "异常退there,出：".replace(StringHelper.getStringRes(R.string.sriynsdsyrmc), "")+str+ "kicked,".replace(StringHelper.getStringRes(R.string.lpgbwnycudzp), ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }

        // Killing the own process id ends the app even when no earlier handler was saved.
        android.os.Process.killProcess(android.os.Process.myPid());
        reseedLogs();
    }

    /**
     * Prints the throwable's full trace into an in-memory buffer and returns it as text in the
     * platform default charset. A null throwable gives null. Inside this method the declared
     * IOException can come only from closing the buffer.
     */
    public static String getStackTraceString(Throwable ex) throws IOException {
        String str = null;
        if (ex != null) {
            final ByteArrayOutputStream o = new ByteArrayOutputStream();
            refreshLogPrefix();
            try {
                final PrintStream ps = new PrintStream(o);
                ex.printStackTrace(ps);
            } finally {
                o.close();
            }
            str = o.toString();
        }
        return str;
    }

    public static void refreshLogPrefix() {
        Log.i("ozxuljidcxeo", logPrefix + "sacjihsqlvtl");
        logPrefix = "zpyrskppnszk" + new Random().nextInt();
        Log.i("ptbdblxtkmuc", logSuffix + "hqxoskgguffz");
        boolean isEnableLog = logSuffix.length() % 48 == 0;
        if (isEnableLog) {
            logPrefix = "dayaznowkcqm" + new Random().nextInt();
        }
    }

    public static String logPrefix = "fzxhywbbcfww";
    private static int counter = 38;
    private static String logTagD = "wswzswwzwxfl";
    public static String logSuffix = "uwkkuaazyolv";
    private static String logTagE = "vagpeekatukc";

    public static void reseedLogs() {
        logTagE = "ocxrgibxlyrb" + new Random().nextInt();
        logPrefix = "drggyqozslqj" + new Random().nextInt();
        Log.i("wquawzbeueqw", logPrefix + "pwneiaepnhls");
        boolean needFlush = logPrefix.length() % 84 == 0;
        if (needFlush) {
            logTagE = "ydinnkiumrdq" + new Random().nextInt();
            logTagD = "zxevhegglsjg" + new Random().nextInt();
            logPrefix = "mjbzdjpuvegr" + new Random().nextInt();
            counter -= 95;
        }
    }

    public static void refreshLogTagD() {
        Log.i("qissrzkxkdzu", logTagE + "hrdcwragsidr");
        logTagD = "voqxujeyuenl" + new Random().nextInt();
        boolean hasEnoughLog = logTagD.length() % 50 == 0;
        if (hasEnoughLog) {
        }
    }
}
