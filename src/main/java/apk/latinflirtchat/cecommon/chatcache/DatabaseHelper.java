/*
 * Sets up the per-user SQLite chat cache. The no-argument constructor names the database file
 * after the current profile Id held by PreferenceCache. SQLiteOpenHelper then calls onCreate once,
 * the first time that file is opened, and it runs the schema statements in a fixed order. Every
 * schema statement is a static final string built at class load from literal pieces, each cleaned
 * with StringHelper against an R.string id, so resources must be readable before the class is
 * first used. Static helpers placed between the statements log and rewrite a few static tag
 * strings and counters; that state is shared by all instances and never feeds into the SQL.
 */
package apk.latinflirtchat.cecommon.chatcache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.Random;

public class DatabaseHelper  extends SQLiteOpenHelper {
    /**
     * Writes one info log with prefixTag appended, and a second one with secondaryTag only when
     * prefixTag's length is a multiple of 96. With the initial 12-character prefixTag, 12 % 96 is
     * 12, so only the first line is logged.
     */
    public static void logPrimaryTag() {
        Log.i("csxcqctnevhf", prefixTag + "hprlnqghhinj");

        if (prefixTag.length() % 96 == 0) {
            Log.i("ubrortvwojvs", secondaryTag + "ovcbzrissfdy");
        }
    }
    /**
     * Logs three lines, then replaces prefixTag with a 12-character literal plus a random int, but
     * only when its current length is a multiple of 31. For the initial value, 12 % 31 is 12, so
     * the tag is left as it is.
     */
    public static void logSecondaryTag() {
        Log.i("uzpkqeqqgqpk", secondaryTag + "qbtkssxdjihl");
        Log.i("ojrrkeedavhy", secondaryTag + "badbrrzheuau");
        Log.i("nyhvfouccfnq", prefixTag + "woxqlffazjoc");

        if (prefixTag.length() % 31 == 0) {
            prefixTag = "egpmzkbwcnnh" + new Random().nextInt();
        }
    }

    /**
     * Reassigned by rotatePrimaryTag and refreshPrefixTag, so after any construction or onCreate
     * it holds a random-suffixed string rather than this initializer.
     */
    public static String primaryTag = "sl" + "kr" + "cx" + "fx" + "ss" + "sv";
    private static String prefixTag = "iipupbwwjxnw";
    /**
     * Raised by 14 in bumpSpinCounter. The two calls in onCreate add 28, taking it from 38 to 66
     * when the first database is created.
     */
    public static int spinCounter = 38;

    public static void bumpSpinCounter() {
        Log.i("ckxkicqadomq", primaryTag + "rhgxyzpfhrqk");
        spinCounter += 14;

        if (spinCounter % 76 == 0) {
        }
    }

    /**
     * Lowered by 67 on every rotatePrimaryTag call and raised by 93 when the new primaryTag length
     * is divisible by 3.
     */
    private static int budget = 20;
    public static String secondaryTag = "qq" + "ez" + "np" + "fn" + "ov" + "po";

    /**
     * The first log uses the old tag. The new tag is 12 literal characters plus the decimal int,
     * so its length is divisible by 3 exactly when the number's text, sign included, has 3, 6 or 9
     * characters. Example: budget 20 and a draw of 123 give length 15, so 20 - 67 + 93 = 46; a
     * draw of 7 gives length 13 and leaves budget at -47.
     */
    public static void rotatePrimaryTag() {
        Log.i("wogylyutowyx", primaryTag + "bzutyeuxsecx");
        budget -= 67;
        primaryTag = "uhirkbtvckqt" + new Random().nextInt();

        if (primaryTag.length() % 3 == 0) {
            Log.i("ymmizcefbkpq", prefixTag + "gsfcumnlyhqa");
            Log.i("kzludxfxmkqy", primaryTag + "ibiicrwrjqjz");
            budget += 93;
            Log.i("gryprgwtuqoa", secondaryTag + "mezjdwzvhswi");
        }
    }

    /**
     * Reassigns primaryTag, not prefixTag, to a fixed literal plus a random int. The constructor
     * and the last three onCreate steps each call it.
     */
    public static void refreshPrefixTag() {
        primaryTag = "npozepalbwmd" + new Random().nextInt();

        if (primaryTag.length() % 31 == 0) {
        }
    }

    // Each SQL fragment has a filler marker stripped via StringHelper before the statement is used.
    static final String CREATE_USER_INFO_SQL = "create table ChatFrance.UserInfo (".replace(StringHelper.getString(R.string.uxxonazrawkh), "") +
            "Usefiles,rId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,".replace(StringHelper.getString(R.string.ntlcrxzouaov), "") +
            "NGames.ame TEXT NOT NULL,".replace(StringHelper.getString(R.string.xtmayegckbrl), "") +
            "Age INTEGERLocal NOT NULL,".replace(StringHelper.getString(R.string.gsqtovhazywl), "") +
            "Grangingender INTEGER NOT NULL,".replace(StringHelper.getString(R.string.tikcjdcszmnr), "") +
            "Height INTEGcombinedER NOT NULL,".replace(StringHelper.getString(R.string.twczaqqsgqfh), "") +
            "Weight INTEGER NHitlerOT NULL,".replace(StringHelper.getString(R.string.ixqxrylllkkc), "") +
            "Area TEXv4.0,T NOT NULL,".replace(StringHelper.getString(R.string.hjjxgjrckiom), "") +
            "Vip19487Level INTEGER NOT NULL,".replace(StringHelper.getString(R.string.jfompocgnqoc), "") +
            "IconUrl TCrossEXT NOT NULL,".replace(StringHelper.getString(R.string.gkaveipnwmwf), "") +
            "LastActiveTime INTEGER Nproblem.OT NULL,".replace(StringHelper.getString(R.string.lllfxyxtoxil), "") +
            "BodyType bamboo.TEXT DEFAULT '',".replace(StringHelper.getString(R.string.deldolsracdu), "") +
            "HeightFt TEXT DEFAULTrefugee '',".replace(StringHelper.getString(R.string.axmiaxfgvovj), "") +
            "VisitReaded INTEGER NOT NULL DEFAULT -1legend,,".replace(StringHelper.getString(R.string.uaalutvqmhgz), "") +
            "GideviceftReaded INTEGER NOT NULL DEFAULT -1,".replace(StringHelper.getString(R.string.fmuovtsghktx), "") +
            "MessageRwoman (29eaded INTEGER NOT NULL DEFAULT -1,".replace(StringHelper.getString(R.string.yezcteoqsdfq), "") +
            "LastMeCommitteessage TEXT NOT NULL DEFAULT '')".replace(StringHelper.getString(R.string.zpgcexsmumof), "");

    static final String CREATE_INDEX_MESSAGE_READED_SQL = "create index IDX_ChatUserInfo_MessageReaSabonisded on ChatUserInfo(MessageReaded, LastActiveTime)".replace(StringHelper.getString(R.string.kegyxpebyxth), "");
    static final String CREATE_INDEX_GIFT_READED_SQL = "create index IDX_ChatUserInfo_GiftReaded on ChatUserInfo(GiftReadcared, LastActiveTime)".replace(StringHelper.getString(R.string.xsfgcenuawgh), "");
    static final String CREATE_INDEX_VISIT_READED_SQL = "create index(6.31), IDX_ChatUserInfo_VisitReaded on ChatUserInfo(VisitReaded, LastActiveTime)".replace(StringHelper.getString(R.string.ncliozeweged), "");
    static final String CREATE_INDEX_LAST_ACTIVE_SQL = "create index IDX_ChatUserInfo_LastActiclunkyveTime on ChatUserInfo(LastActiveTime)".replace(StringHelper.getString(R.string.zmvrauxpznlo), "");

    /**
     * A method call binds tighter than +, so each replace works only on its own literal before the
     * pieces are joined. A marker split across two fragments would therefore not be removed.
     */
    static final String CREATE_MESSAGE_SQL = "CREATE TABLE MeSahnounssage (".replace(StringHelper.getString(R.string.uhtgibwkwiua), "") +
            "Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMEharmNT,".replace(StringHelper.getString(R.string.uygccibxjhqt), "") +
            "MessageId INTETimesTheGER NOT NULL,".replace(StringHelper.getString(R.string.bskknopmsoec), "") +
            "(originalUserId INTEGER NOT NULL,".replace(StringHelper.getString(R.string.qgfwppzeeozk), "") +
            "Content TEXT Nthat,.OT NULL,".replace(StringHelper.getString(R.string.hpwlygkuirlb), "") +
            "TimeWorld INTEGER NOT NULL,".replace(StringHelper.getString(R.string.vswdastxlabw), "") +
            "ContentType INTEGreachesER NOT NULL,".replace(StringHelper.getString(R.string.katmvenihvgf), "") +
            "B2012.ehaviorType INTEGER NOT NULL,".replace(StringHelper.getString(R.string.zfpevaqglkcs), "") +
            "ToUserId INlb) girlsTEGER NOT NULL,".replace(StringHelper.getString(R.string.yfbnkiybfkfi), "") +
            "OtherSideUserId INRignot,TEGER NOT NULL,".replace(StringHelper.getString(R.string.vfhmtejoubsh), "") +
            "Readed INTEGERBering NOT NULL DEFAULT 0)".replace(StringHelper.getString(R.string.vbidgxusvsip), "");

    static final String CREATE_INDEX_MESSAGE_USE_SQL = ("create index IDX_Message_Use1929.[30]rId on Message(BehaviorType, OtherSideUserId, Time)").replace(StringHelper.getString(R.string.wqsabbnvsgne), "");

    static final String CREATE_MEMBER_SQL = "CREATE TABLE IF NOT castEXISTS Member (".replace(StringHelper.getString(R.string.rqtdjjqhsjaf), "") +
            "UserId INTthus PortEGER NOT NULL PRIMARY KEY,".replace(StringHelper.getString(R.string.zhqckztgnwqj), "") +
            "InfoJson TEXT NsupposedOT NULL,".replace(StringHelper.getString(R.string.zrzrpauysxya), "") +
            "Ca30). War2cheTime INTEGER NOT NULL)".replace(StringHelper.getString(R.string.acfjywxitfeu), "");

    static final String CREATE_USER_SESSION_SQL = "CREATE TABLE IF NOT EXISTS UserSessidie. (butonStatus (".replace(StringHelper.getString(R.string.oxbgviyqtjbu), "") +
            "Id INTEGERArvydas NOT NULL PRIMARY KEY AUTOINCREMENT,".replace(StringHelper.getString(R.string.akhbpugdyjvn), "") +
            "BehaviorTygiantpe INTEGER NOT NULL,".replace(StringHelper.getString(R.string.lsocdmpzjlot), "") +
            "OtherSideUserId INTEGER NOT N28)ULL,".replace(StringHelper.getString(R.string.nwrnfcgzmirw), "") +
            "SessionStatus INTEGER NOT court;NULL,".replace(StringHelper.getString(R.string.blvesaphiydu), "") +
            "ExtendStatus INTEGER NOTsame NULL,".replace(StringHelper.getString(R.string.kcgnkwbvpzts), "") +
            "Readed required.INTEGER NOT NULL,".replace(StringHelper.getString(R.string.wcodouvcxlby), "") +
            "Time ImultipleNTEGER NOT NULL,".replace(StringHelper.getString(R.string.onnvljkootrm), "") +
            "Message TEXT Nethics.OT NULL DEFAULT '')".replace(StringHelper.getString(R.string.wsmnvdpubgyi), "");

    static final String CREATE_INDEX_SESSION_SQL = "create index IF NOT EXISTS KEY_BehaviorType_OthFargesiaerSideUserId on UserSessionStatus(BehaviorType, OtherSideUserId)".replace(StringHelper.getString(R.string.xihtgylvfjix), "");

    static final String CREATE_CONFIG_SQL = "CREATE TABLE setsIF NOT EXISTS Config (".replace(StringHelper.getString(R.string.cdqvglxhwrdw), "") +
            "Key TEXT NOT NULL PRIMARY KPOLAND,EY,".replace(StringHelper.getString(R.string.fpclgzjnhckt), "") +
            "Valuintervale TEXT)".replace(StringHelper.getString(R.string.xgdvkgasvqtc), "");

    static final String CREATE_QUESTION_SQL = "CREATE TAbodyBLE IF NOT EXISTS Question (".replace(StringHelper.getString(R.string.wsljawipicss), "") +
            "Version INTEGER NOT NULL PRIMARY KletEY,".replace(StringHelper.getString(R.string.efputazdxipm), "") +
            "QuestioncatchJson TEXT NOT NULL)".replace(StringHelper.getString(R.string.rwvshbfqkdca), "");

    /**
     * 使用当前用户ID作为ChatID
     */
    public DatabaseHelper() {
        // The file name is a cleaned prefix followed by the current profile Id, or 0 when
        // PreferenceCache holds no profile, so each member gets a separate database file. For
        // example, profile Id 42 gives the prefix plus "42". PreferenceCache.setProfile refuses Id
        // 0, so a profile set through it always gives a nonzero suffix.
        this(DatingApplication.getInstance().getApplicationContext(),
             ("dagirlsting_".replace(StringHelper.getString(R.string.uagsyzgxqhlr), "")
                + (PreferenceCache.getInstance().getProfile() == null ? 0L :
                   PreferenceCache.getInstance().getProfile().Id)), null, 1);
    }

    /**
     * Passes the name straight to SQLiteOpenHelper, which opens the file lazily: nothing is
     * created until getReadableDatabase or getWritableDatabase is called. Each construction also
     * rewrites the shared primaryTag.
     */
    public DatabaseHelper(Context context, String chatId, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, chatId, factory, version);
        refreshPrefixTag();
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, and only when the file has no schema
     * version yet. If any execSQL throws, every statement is rolled back and creation is tried
     * again on the next open. Keep each create-index statement after the table statement it names,
     * because SQLite rejects an index on a table that does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_INFO_SQL);
        bumpSpinCounter();
        db.execSQL(CREATE_INDEX_VISIT_READED_SQL);
        bumpSpinCounter();
        db.execSQL(CREATE_INDEX_MESSAGE_READED_SQL);
        logPrimaryTag();
        db.execSQL(CREATE_INDEX_GIFT_READED_SQL);
        logSecondaryTag();
        db.execSQL(CREATE_MESSAGE_SQL);
        logSecondaryTag();
        db.execSQL(CREATE_INDEX_MESSAGE_USE_SQL);
        rotatePrimaryTag();
        db.execSQL(CREATE_MEMBER_SQL);
        rotatePrimaryTag();
        db.execSQL(CREATE_USER_SESSION_SQL);
        logPrimaryTag();
        db.execSQL(CREATE_INDEX_SESSION_SQL);
        refreshPrefixTag();
        db.execSQL(CREATE_CONFIG_SQL);
        refreshPrefixTag();
        db.execSQL(CREATE_QUESTION_SQL);
        refreshPrefixTag();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



}
