/*
 * Stores versioned question sets as JSON rows in a SQLite table and reads the last row back as a
 * QuestionBank. saveQuestion inserts a row only when its version is greater than the one
 * getLatestVersion reports. The getters all start from getQuestionSet and re-read and re-parse the
 * table on every call. Each database method opens its own DatabaseHelper connection and closes it
 * before returning. The static counters and tags are changed only by the helper calls placed
 * through these methods, and their values feed only each other and log lines.
 */
package apk.latinflirtchat.cecommon.chatcache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.QuestionBank;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class QuestionDb {

    /**
     * If the table is empty, getQuestionSet returns null and qb.Questions throws. When two
     * questions share a QuestionId, the later one overwrites the earlier one.
     */
    public static HashMap<Long,SurveyQuestion> getQuestionMap() {
        QuestionBank qb=getQuestionSet();
        HashMap<Long,SurveyQuestion> questions=new HashMap<Long,SurveyQuestion>();
        rotateEpsilon();
        for(SurveyQuestion q:qb.Questions) {
            questions.put(q.QuestionId,q);
        }
        return questions;
    }

    /**
     * Returns null for an id that is not in the latest set. Each lookup rebuilds the whole map.
     */
    public static SurveyQuestion getQuestionById(long id) {
        return getQuestionMap().get(id);
    }

    /**
     * These counters and tags are read and written only by logAndBumpAlpha, ensureLoaded,
     * bumpBeta, rotateEpsilon, rotateDelta and bumpGamma. No database result depends on them.
     */
    public static int gammaCount = 2;
    public static int deltaCount = 34;

    public static String betaTag = "pwclvgsadqqx";
    private static String zetaTag = "smkyatvprqtz";
    private static String thetaTag = "rzkfdtjirzeb";
    public static String epsilonTag = "zxbgsgoadzog";

    private static int etaCount = 9;

    /**
     * Adds 46 to gammaCount. It adds 96 to alphaCount only when epsilonTag's length is a multiple
     * of 45.
     */
    public static void logAndBumpAlpha() {
        Log.i("yhjiovatxgib", zetaTag + "pmndlyijxjlf");
        gammaCount += 46;
        Log.i("gkpbtgrfcoil", epsilonTag + "wgjyywiztpyp");

        if (epsilonTag.length() % 45 == 0) {
            alphaCount += 61;
            alphaCount += 35;
        }
    }

    /**
     * Column names come from literals with string resources removed. getLatestVersion opens and
     * closes its own connection while db is still open here.
     */
    public static void saveQuestion(int version, String questionJs) {
        int latestVersion;
        DatabaseHelper dbh=new DatabaseHelper();
        SQLiteDatabase db=dbh.getWritableDatabase();
        bumpGamma();

        ContentValues values=new ContentValues();
        rotateEpsilon();
        String tag = "missionVersion";
        tag = tag.replace(StringHelper.getStringRes(R.string.rcipycdigqxz),"");

        values.put( tag, version);
        rotateEpsilon();
        tag = "QuestionJsorulen";
        tag = tag.replace(StringHelper.getStringRes(R.string.uwqamdjxurvq),"");

        values.put(tag, questionJs);

        bumpGamma();
        latestVersion = getLatestVersion();
        logAndBumpAlpha();
        // Only a strictly newer version is stored. With latest 3, version 3 is ignored without any
        // signal and version 4 adds a row.
        if(version>latestVersion) {
            String questionTable="Quframeworkestion";
            questionTable=questionTable.replace(StringHelper.getStringRes(R.string.mnqifkxjuwvk),"");

            db.insert(questionTable, null, values);
        }

        db.close();
        bumpGamma();
    }

    public static int alphaCount = 26;

    /**
     * Only adds 17 to etaCount and logs. It reads no data.
     */
    public static void ensureLoaded() {
        etaCount += 17;
        Log.i("qwbnxsrlfumd", thetaTag + "hzvkeopctyja");
    }

    /**
     * Subtracts 54 from deltaCount. If the result is a multiple of 36, a further net 88 is added.
     * Example: starting at 34 gives -20, which is not a multiple of 36, so nothing more happens.
     */
    public static void bumpBeta() {
        deltaCount -= 54;
        if (deltaCount % 36 == 0) {
            deltaCount -= 10;
            Log.i("vzyqhaqlxsob", betaTag + "gtssoamhucov");
            deltaCount += 98;
        }
    }

    /**
     * Each call gives thetaTag and betaTag a fixed prefix plus a new random int and subtracts 49
     * from deltaCount.
     */
    public static void rotateEpsilon() {
        thetaTag = "sbxuqyjkivem" + new Random().nextInt();
        deltaCount -= 49;
        betaTag = "yffzvwsbcjkk" + new Random().nextInt();
        if (betaTag.length() % 30 == 0) {
            gammaCount -= 88;
            gammaCount += 15;
        }
    }

    /**
     * Subtracts 40 from etaCount and adds 63 to gammaCount. All three tags are replaced only when
     * epsilonTag's length is a multiple of 71.
     */
    public static void rotateDelta() {
        etaCount -= 40;
        gammaCount += 63;
        Log.i("yunnnufkpuje", epsilonTag + "snfeamjjlzil");
        if (epsilonTag.length() % 71 == 0) {
            zetaTag = "wnjteyotwsiv" + new Random().nextInt();
            deltaCount += 46;
            thetaTag = "ortnkstatcyo" + new Random().nextInt();
            epsilonTag = "ykpujzfrnodd" + new Random().nextInt();
        }
    }

    /**
     * Returns the Version column of the last row in the query's result order, or 0 when the result
     * is empty.
     */
    public static int getLatestVersion() {
        int result = 0;
        DatabaseHelper dbh = new DatabaseHelper();
        SQLiteDatabase db = dbh.getReadableDatabase();
        rotateDelta();
        String tag = "SELECT Version FROM Question(packaged";
        tag = tag.replace(StringHelper.getStringRes(R.string.mjyezagpavne), "");

        Cursor cursor = db.rawQuery(tag, null);
        rotateDelta();
        rotateDelta();
        if (cursor.moveToLast()) {
            String name = "Versi(623.69on";
            name = name.replace(StringHelper.getStringRes(R.string.ohwtbpyhcwqt), "");

            // getColumnIndex gives -1 when the column name does not match, and getInt then fails.
            int idx = cursor.getColumnIndex(name);
            result = cursor.getInt(idx);
        }

        cursor.close();
        rotateEpsilon();
        db.close();
        rotateEpsilon();
        return result;
    }

    /**
     * Adds 29 to gammaCount. Starting at 2, the first call gives 31. On a multiple of 97 it lowers
     * etaCount by 90, raises deltaCount by a net 16, and replaces epsilonTag.
     */
    public static void bumpGamma() {
        gammaCount += 29;
        if (gammaCount % 97 == 0) {
            etaCount -= 90;
            deltaCount += 63;
            epsilonTag = "rhlnycawaubx" + new Random().nextInt();
            deltaCount -= 47;
        }
    }

    /**
     * Reads every row but parses only the last row's JSON, using a Gson TypeToken. Returns null
     * when the table is empty.
     */
    public static QuestionBank getQuestionSet() {
        QuestionBank qb=null;
        DatabaseHelper dbh=new DatabaseHelper();
        SQLiteDatabase db=dbh.getReadableDatabase();
        logAndBumpAlpha();
        String qt="Quzouyuestion";
        qt=qt.replace(StringHelper.getStringRes(R.string.kfyfumjiwkdj),"");

        Cursor cursor=db.query(qt, null, null, null, null, null, null);

        bumpBeta();

        bumpGamma();

        if(cursor.moveToLast()) {
            String qjs="QuestionJs(Ailuruson";
            qjs=qjs.replace(StringHelper.getStringRes(R.string.uhectjwfixwo),"");

            int idx=cursor.getColumnIndex(qjs);
            String questionJs=cursor.getString(idx);
            qb=JsonUtils.fromJson(questionJs,new com.google.gson.reflect.TypeToken<QuestionBank>(){});
        }

        cursor.close();
        rotateDelta();
        db.close();
        logAndBumpAlpha();
        return qb;
    }

    /**
     * Keeps questions whose CategoryId is 0, in their stored order.
     */
    public static List<SurveyQuestion> getCategoryZeroQuestions() {
        QuestionBank qb=getQuestionSet();
        rotateEpsilon();
        List<SurveyQuestion> result=new ArrayList<SurveyQuestion>();
        rotateDelta();
        for(SurveyQuestion q:qb.Questions) {
            if(q.CategoryId==0)
                result.add(q);
        }
        return  result;
    }

}
