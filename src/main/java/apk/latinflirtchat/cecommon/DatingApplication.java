/*
 * Application subclass that builds the process-wide services in onCreate and publishes itself
 * through a static instance. Those services are lifecycle tracking, analytics, crash handling, a
 * persistent cookie store for java.net connections, and the image loader. startPolling launches a
 * background thread guarded by pollingStarted. That thread waits 5 s and then loops forever. While
 * a profile is cached and the tracker reports the foreground, it asks ChatApi for messages newer
 * than MessageManager's highest id and hands successful results to MessageManager. It then sleeps
 * for the current poll interval, which useLongPollInterval and useShortPollInterval switch between
 * 25 and 12 seconds.
 */
package apk.latinflirtchat.cecommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.thirdparty.analytics.AnalyticsAgent;
import apk.latinflirtchat.cecommon.thirdparty.cookiepersistence.PersistentCookieStore;
import apk.latinflirtchat.cecommon.utils.CrashHandler;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

public class DatingApplication extends Application {

    static final String TAG = DatingApplication.class.getSimpleName();

    private boolean foregroundFlag;
    private boolean debugFlag;

    private CoreEnums.AppVersion appVersion;

    static long LONG_POLL_INTERVAL = 25; // second
    static long SHORT_POLL_INTERVAL = 12; // second
    /**
     * Volatile so a switch made on another thread is seen by the polling loop at its next sleep.
     */
    private volatile long pollInterval = LONG_POLL_INTERVAL; // second

    private Boolean pollingStarted = false;

    /**
     * Both statics are set in onCreate and stay null before it runs.
     */
    private static DatingApplication instance;
    private static Context appContext;

    private ActivityLifecycleTracker activityTracker;

    public DatingApplication() {
        this.foregroundFlag = false;
        this.initializedFlag = false;
    }

    public static DatingApplication getInstance() {
        return instance;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.threadPoolSize(5);
        // LRU memory cache of 30 * 1024 * 1024 = 31,457,280 bytes. The disk cache set below holds
        // 50 MiB, with file names taken from an MD5 of the image URI.
        config.memoryCache(new LruMemoryCache(30 * 1024 * 1024));
        config.memoryCacheSize(30 * 1024 * 1024); // 30 MiB
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO makes the most recently requested images load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    public static Context getAppContext() {
        return appContext;
    }


    private void pollMessages() {
        try {
            // A failed or interrupted initial wait is only logged, and polling still begins.
            Thread.sleep(5000);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Log.e(TAG, StringHelper.describeException(e));
        }

        // This loop never exits. An exception, including an interrupted sleep, is logged and the
        // loop goes straight to its next pass.
        while (true) {
            try {
                // fetch new messages only while logged in and the app is in the foreground
                if (isLoggedIn() && activityTracker.isForeground() && PreferenceCache.getInstance().getProfile() != null) {

                    // Passing the highest stored id asks only for newer messages. Success adds
                    // them to MessageManager, while failure is only logged.
                    ChatApi.fetchMessagesAfter(MessageManager.getInstance().getMaxMessageId(), new ResponseCallback<List<ChatMessage>>() {
                        @Override
                        public void onFailure(Request request, Response response, Exception exception) {
                            Log.e(TAG, StringHelper.describeException(exception));
                        }

                        @Override
                        public void onSuccess(List<ChatMessage> messageList) {
                            Log.d(TAG, "Got neIslandsw message: ".replace(StringHelper.getStringRes(R.string.ekukkjuzqobl), "") + messageList.size());
                            MessageManager.getInstance().addMessages(messageList);
                        }
                    }, null);

                }
                // Converts seconds to milliseconds: 25 gives 25,000 ms and 12 gives 12,000 ms. The
                // interval is reread on every pass.
                Thread.sleep(getPollInterval() * 1000);
            } catch (Exception e) {
                Log.e(TAG, StringHelper.describeException(e));
            }
        }
    }

    public void setAppVersion(final CoreEnums.AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setForegroundFlag(boolean foregroundFlag) {
        this.foregroundFlag = foregroundFlag;
    }

    public void setDebugFlag(boolean debugFlag) {
        this.debugFlag = debugFlag;
    }

    private boolean initializedFlag;


    public void finishAllActivities() {
        activityTracker.finishAllActivities();
        System.gc();
    }

    public long getPollInterval() {
        return pollInterval;
    }


    public void useLongPollInterval() {
        pollInterval = LONG_POLL_INTERVAL;
    }

    public void useShortPollInterval() {
        pollInterval = SHORT_POLL_INTERVAL;
    }

    public Activity getCurrentActivity() {
        return activityTracker.getCurrentActivity();
    }

    public void startPolling() {
        // The flag is tested outside and again inside the lock, and it is set right after the
        // thread starts.
        if (!pollingStarted) {
            synchronized (pollingStarted) {
                if (!pollingStarted) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            pollMessages();
                        }
                    }).start();
                    pollingStarted = true;
                }
            }
        }
    }

    public boolean hasRecordAudioPermission() {
        PackageManager pm = getPackageManager();
        int hasPerm = pm.checkPermission(
                "androiddata.permission.RECORD_AUDIO".replace(StringHelper.getStringRes(R.string.zniwdbulihwq), ""),
                getPackageName());
        // Compares against PERMISSION_GRANTED for this package's own name.
        return (hasPerm == PackageManager.PERMISSION_GRANTED);
    }

    public boolean isLoggedIn() {
        // Login state depends only on whether PreferenceCache currently holds a profile.
        return PreferenceCache.getInstance().getProfile() != null;
    }

    public CoreEnums.AppVersion getAppVersion() {
        return this.appVersion;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        appContext = instance.getApplicationContext();
        activityTracker = new ActivityLifecycleTracker();

        // Registered first, so the tracker sees every activity created after onCreate.
        registerActivityLifecycleCallbacks(activityTracker);


        AnalyticsAgent.setDebugMode(false);
        AnalyticsAgent.setSessionContinueMillis(1000L);
        AnalyticsAgent.init(this);

        CrashHandler.getInstance().init(getApplicationContext());
        // Sets the JVM-wide default CookieHandler. HTTP code that uses java.net cookie handling
        // then stores and resends cookies through PersistentCookieStore, with
        // CookiePolicy.ACCEPT_ALL accepting cookies from any host.
        CookieHandler.setDefault(new CookieManager(
                new PersistentCookieStore(getApplicationContext()),
                CookiePolicy.ACCEPT_ALL));

        initImageLoader(getApplicationContext());
    }
}
