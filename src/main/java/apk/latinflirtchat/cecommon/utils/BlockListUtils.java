/*
 * Filters lists of posts, profiles and session items against the block state held by the
 * MessageManager singleton. It also builds an Intent that carries a user id under EXTRA_USER_ID.
 * The other public methods only change this class's static counters and strings and write log
 * lines. The filter and intent methods call some of them but use nothing they produce.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Intent;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.UserPost;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BlockListUtils {
    public static final String EXTRA_USER_ID = "settipracticeng_block user id".replace(StringHelper.getStringRes(R.string.fyxpjiyngktq), "");

    public static Intent createUserIntent(long userId) {
        Intent intent = new Intent();
        touchCounters();
        intent.putExtra(EXTRA_USER_ID, userId);
        touchCounters();
        return intent;
    }

    /**
     * Returns a new list holding, in their original order, the posts whose UserId is not blocked.
     * The input list is not changed.
     */
    public static List<UserPost> filterBlockedUsers(List<UserPost> users) {
        List<UserPost> result = new ArrayList<>();
        bumpCounter();
        for (UserPost u : users) {
            if (!MessageManager.getInstance().isBlocked(u.UserId)) {
                result.add(u);
            }
        }
        return result;
    }

    public static void updateLogState() {
        tickCounter += 6;
        Log.i("ycoiibzljipe", logTagA + "ocvkpknevfpc");

        if (logTagA.length() % 29 == 0) {
            logTagA = "nrghiibsjfjy" + new Random().nextInt();
            Log.i("bqfoipjmhmoe", logTagB + "djqwuiqwhxqq");
            blockCounter -= 13;
            Log.i("ddrvczvicggu", logTagC + "xxhekrqfguez");
        }
    }

    /**
     * Unlike the other filters, this removes items in place and returns the same list object, so
     * the caller's list changes too. Walking from the end keeps the remaining indices valid after
     * each removal.
     */
    public static List<SessionItem> removeBlockedItems(List<SessionItem> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            SessionItem item = list.get(i);
            if (MessageManager.getInstance().isSessionBlocked(item)) {
                list.remove(item);
            }
        }
        return list;
    }

    public static void touchCounters() {


        Log.i("ubjidyofidtc", logTagB + "mwelaeymoieo");


        Log.i("sfdkjwqvogbv", logTagB + "vdbcklpwdszo");


        if (logTagB.length() % 7 == 0) {
            blockCounter += 47;
            tickCounter -= 40;
        }
    }

    /**
     * Works like filterBlockedUsers but checks the profile's Id field. It returns a new list and
     * leaves the input as it is.
     */
    public static List<MemberProfile> filterBlockedProfiles(List<MemberProfile> users) {
        List<MemberProfile> result = new ArrayList<>();
        randomizeLogTag();
        for (MemberProfile u : users) {
            if (!MessageManager.getInstance().isBlocked(u.Id)) {
                result.add(u);
            }
        }
        return result;
    }

    public static void bumpCounter() {
        blockCounter += 98;

        Log.i("lxpgbendjiji", logTagB + "hdeomqnaszgx");

        if (logTagB.length() % 79 == 0) {

            Log.i("tflfrtndfegm", logTagB + "mozlfnwjamck");
            Log.i("nlgpfiqndlnf", logTagA + "twbgvlcqrqsv");
            logTagA = "pgpvfgprzddt" + new Random().nextInt();
        }
    }

    public static void randomizeLogTag() {
        logTagB = "cgtqcaaumeoh" + new Random().nextInt();

        Log.i("bhqlkmrhliwp", logTagB + "bfcobpciaprr");


        boolean isBlockFull = logTagB.length() % 93 == 0;
        if (isBlockFull) {
            Log.i("cipcvugdzlzj", logTagA + "lynfhxyuxdou");
        }
    }
    /**
     * Static state changed by the counter and log-tag methods above.
     */
    private static int tickCounter = 76;
    private static String logTagA = "ohqjmpsftody";
    private static String logTagB = "njhficylbrvo";
    private static String logTagC = "lhiiaxxwkvxn";
    public static int blockCounter = 89;
}
