/*
 * Builds chat messages and the preview line shown for a conversation. buildSayHiMessage fills a
 * new ChatMessage field by field. getMessagePreview reads the newest stored message through
 * MessageManager, then picks a resource string by content type and looks question titles up in
 * QuestionDb. The remaining static methods change only this class's counters and tags and write
 * log lines; both builders call them, so the static fields change on every build and every
 * preview.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.AnswerSubmission;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.Random;

public class ChatMessageUtils {
    /**
     * Static state shared by every caller with no synchronization; each builder call changes it as
     * a side effect.
     */
    private static int seedCounter = 26;
    public static int windowSize = 31;
    public static int retryLimit = 88;
    public static String hashSalt = "zpsqdyzjyksi";
    public static int batchSize = 5;
    public static String traceTag = "ocrazjcluuol";

    /**
     * Builds an outgoing text chat message from the current user, already marked read and flagged
     * as a say-hi message, with Time set to the moment of the call. The calls between the
     * assignments change only this class's static fields and the log; none of them reads or writes
     * message.
     */
    public static ChatMessage buildSayHiMessage(long toUserId, long messageId, String content) {
        ChatMessage message = new ChatMessage();
        // Barring branches, one build changes batchSize by +176 from the two logAndTune calls,
        // -134 from the two rotateTag calls and +26 from the two bumpSalt calls, a net +68. It
        // also raises retryLimit by 140.
        shuffleCounters();
        message.BehaviorType = CoreEnums.MessageBehaviorType.Chat.val();
        logAndTune();
        // The sender is whoever is logged in when the message is built, and this is the id the
        // sender checks in getMessagePreview compare against.
        message.UserId = UserProfileHelper.getUserId();
        rotateSalt();
        message.MessageId = messageId;
        logAndTune();
        message.ContentType = CoreEnums.MessageContentType.Txt.val();
        rotateTag();
        message.Readed = CoreEnums.DBReaded.Readed;
        bumpSalt();
        message.ToUserId = toUserId;
        logTrace();
        message.Time = new Date();
        bumpSalt();
        message.Content = content;
        rotateTag();
        message.isSayHiChatMessage = true;
        logTrace();
        return message;
    }

    // Builds the short text shown for a stored message, depending on its content type.
    public static String getMessagePreview(Context context, long userId) {
        // The preview always comes from the newest stored message for userId, not from a message
        // passed in.
        ChatMessage message = MessageManager.getInstance().getLatestMessage(userId);
        // The tuning call runs on every preview, before the switch and whatever the content type.
        logAndTune();
        String preview;
        // message is used without a null check, so getLatestMessage must find a stored message for
        // userId or this line throws.
        switch (CoreEnums.MessageContentType.valueOf(message.ContentType)) {
            case Txt:
                // Text messages are shown as stored, with no trimming or length limit.
                preview = message.Content;
                break;
            case Recording:
                preview = context.getString(R.string.tbmyqslgzjog);
                // The three replacements run in order on the result of the previous one, so a
                // later pattern can match text an earlier one inserted. Each literal first has
                // every occurrence of a resource string removed.
                preview = preview.replace("rae10:53,qetzmmyco".replace(StringHelper.getStringRes(R.string.msfagjuieeex), ""), "Errata".replace(StringHelper.getStringRes(R.string.rmrkbfdirjqg), ""));
                preview = preview.replace("djvphmvkxotrackqj".replace(StringHelper.getStringRes(R.string.jhozxosybqit), ""), "automatic".replace(StringHelper.getStringRes(R.string.eushjztyytcl), ""));
                preview = preview.replace("1936,zvlglshtuefk".replace(StringHelper.getStringRes(R.string.wguysrcwissh), ""), "Arvydas".replace(StringHelper.getStringRes(R.string.akhbpugdyjvn), ""));
                break;
            case Photo:
                preview = context.getString(R.string.rbwinpdxxaek);
                // The photo text goes through the same three in-order replacements as the
                // recording text.
                preview = preview.replace("wuugivenigikigkul".replace(StringHelper.getStringRes(R.string.rvpdkgixorej), ""), "MIT".replace(StringHelper.getStringRes(R.string.ejvybbuamulk), ""));
                preview = preview.replace("kxxbjwbcjdrivenwxd".replace(StringHelper.getStringRes(R.string.tpwsfchxkokn), ""), "vogue.".replace(StringHelper.getStringRes(R.string.dozxwodykclk), ""));
                preview = preview.replace("qajtwlwgslkways,v".replace(StringHelper.getStringRes(R.string.clnrcxdvscnj), ""), "divided,".replace(StringHelper.getStringRes(R.string.tohdxvmomalv), ""));
                break;
            case Private:
                preview = context.getString(R.string.unibthfnzjeb);
                // The private-content text is rewritten the same way, with three replacements in
                // order.
                preview = preview.replace("aoivifqvgjodedicatedr".replace(StringHelper.getStringRes(R.string.dktvwzpkirxw), ""), "(8 once".replace(StringHelper.getStringRes(R.string.uscpmuojmnqa), ""));
                preview = preview.replace("ogPineda,vhyubtaamf".replace(StringHelper.getStringRes(R.string.lqcukkqnezsb), ""), "College)".replace(StringHelper.getStringRes(R.string.ihnbyunvtcfd), ""));
                preview = preview.replace("mfpdbdbvbjr(CSAe".replace(StringHelper.getStringRes(R.string.mmnttcjdyijc), ""), "handle".replace(StringHelper.getStringRes(R.string.ppbsxovqievt), ""));
                break;
            case SingleQuestionJson:
                // The preview shows only the title of the first entry in Questions, so Questions
                // needs at least one entry; get(0) throws on an empty list.
                AnswerSubmission answers = JsonUtils.fromJson(message.Content, new TypeToken<AnswerSubmission>() {
                });
                if (answers != null) {
                    // Both answers.Questions and the question found by id are used without checks,
                    // so the first question id must exist in QuestionDb.
                    preview = QuestionDb.getQuestionById(answers.Questions.get(0).QuestionId).QuestionTitle;
                } else {
                    // If the parse yields null, a fixed resource string is put into the %s slot
                    // instead of a question title.
                    preview = String.format("[enough%s]".replace(StringHelper.getStringRes(R.string.jgqhgmsuqsue), ""), context.getString(R.string.lbnsprefbhbb));
                }
                break;
            case MultiQuestionJson:
                // The wording depends on whether the current user sent the message.
                if (message.UserId == UserProfileHelper.getUserId()) {
                    // Messages the current user sent and messages from the other user get
                    // different resource strings, with no replacements.
                    preview = context.getString(R.string.cmdbkthgknnt);
                } else {
                    preview = context.getString(R.string.dguvtxscjdbf);
                }
                break;
            case MultiQuestionAnswerJson:
                if (message.UserId == UserProfileHelper.getUserId()) {
                    preview = context.getString(R.string.nsnwpdgczuqa);
                    // Only the current user's own answer text is rewritten; the other user's text
                    // below is used as it is.
                    preview = preview.replace("euwpvjpasvoice.\u201drqj".replace(StringHelper.getStringRes(R.string.pemrfxjxbmfj), ""), "cellular".replace(StringHelper.getStringRes(R.string.nofbjcyqbfhk), ""));
                    preview = preview.replace("vgihespawnhagtkta".replace(StringHelper.getStringRes(R.string.mxtxqdxpvytz), ""), "Coptic,".replace(StringHelper.getStringRes(R.string.ribsaqrfdfjs), ""));
                    preview = preview.replace("ocuavsfcflame.ohax".replace(StringHelper.getStringRes(R.string.ffodkrdxqtqf), ""), "Each".replace(StringHelper.getStringRes(R.string.ftfvqsadecpz), ""));
                } else {
                    preview = context.getString(R.string.vqyhtvpmaewg);
                }
                break;
            // Any other content type gets a fixed text built from a literal.
            default:
                preview = "airborne,".replace(StringHelper.getStringRes(R.string.bgfmifobqjty), "");
        }
        return preview;
    }

    /**
     * seedCounter drops by 100 on each call, so from 26 it goes to -74, then -174. Java's % keeps
     * the sign, so the test matches only exact multiples of 88.
     */
    public static void shuffleCounters() {
        seedCounter -= 100;
        if (seedCounter % 88 == 0) {
            traceTag = "kxgmfyjnntwu" + new Random().nextInt();
            seedCounter -= 43;
            batchSize += 69;
            Log.i("vbimywsneykk", traceTag + "vjmyegnizzqd");
        }
    }

    /**
     * Each call adds 70 to retryLimit and 88 to batchSize with no upper bound; from 5, batchSize
     * becomes 93. Past Integer.MAX_VALUE the values wrap to negative without any error.
     */
    public static void logAndTune() {
        Log.i("ocmmokpbckpu", traceTag + "iuceuuivozok");
        retryLimit += 70;
        batchSize += 88;
        // Example: from the initial batchSize 5, a call gives 93, and 93 % 70 is 23, so the branch
        // is skipped.
        if (batchSize % 70 == 0) {
            Log.i("wdrhbefckdfy", traceTag + "hrqkxluvywni");
            batchSize += 94;
            windowSize -= 62;
        }
    }

    public static void rotateSalt() {
        // Each call replaces both strings with a fixed prefix followed by a new random int, so no
        // earlier value survives.
        traceTag = "jbqhijhnmitq" + new Random().nextInt();
        hashSalt = "uydbjqpubmrc" + new Random().nextInt();
        if (hashSalt.length() % 75 == 0) {
        }
    }

    /**
     * Adding 0 leaves batchSize as it is, so the test sees whatever earlier calls left there.
     */
    public static void logTrace() {
        Log.i("qzgggflyxiei", traceTag + "tmajtybrfpgn");
        batchSize += 0;
        // Example: with batchSize at 93, 93 % 67 is 26, so windowSize and retryLimit stay as they
        // are.
        if (batchSize % 67 == 0) {
            windowSize -= 32;
            retryLimit -= 73;
        }
    }

    /**
     * Each call adds 13 to batchSize and sets hashSalt to a fixed prefix followed by a new random
     * int.
     */
    public static void bumpSalt() {
        batchSize += 13;
        hashSalt = "nsydmdpcqhbs" + new Random().nextInt();
        if (hashSalt.length() % 32 == 0) {
            batchSize -= 1;
            traceTag = "oyylmbyexmsk" + new Random().nextInt();
        }
    }

    /**
     * Each call subtracts 67 from batchSize; a call to bumpSalt (+13) plus one to rotateTag gives
     * a net change of -54.
     */
    public static void rotateTag() {
        traceTag = "yjntuluscqea" + new Random().nextInt();
        batchSize -= 67;
        // Example: from 93, a call gives 26, and 26 % 53 is not 0, so only the first new tag and
        // the subtraction take effect.
        if (batchSize % 53 == 0) {
            traceTag = "ubqilrrgnlri" + new Random().nextInt();
            batchSize += 42;
            Log.i("iwfxnxsxpuwz", hashSalt + "yywctxzbwqmo");
        }
    }
}
