/*
 * Keeps the signed-in member's account data, settings and id sets in one process-wide singleton,
 * stored as Gson JSON text in several private SharedPreferences files. Setters write the whole
 * value through writeObjectPref, and most also keep it in a field. Cached getters read the file
 * only while their field is null, so once a value is loaded, later disk changes are not seen until
 * the field is reset. The id-set getters create, store and return an empty synchronized set when
 * readPref yields nothing, and the add and remove methods go through those getters before
 * rewriting the full set.
 */
package apk.latinflirtchat.cecommon.chatcache;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.data.AlertInfo;
import apk.latinflirtchat.cecommon.data.EmojiConfig;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.MemberSetting;
import apk.latinflirtchat.cecommon.data.OptionItem;
import apk.latinflirtchat.cecommon.data.VipPriceList;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.billing.Inventory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PreferenceCache {
    /**
     * Replaces prefsTag with a 12-character literal plus a random int, and adds 153 to spinF only
     * if the new length is a multiple of 42. Setters call it around their writes, but it never
     * affects what is stored.
     */
    public static void scrambleTag() {
        prefsTag = "nptwxvayszbr" + new Random().nextInt();

        if (prefsTag.length() % 42 == 0) {
            spinF += 55;
            spinF += 98;
        }
    }

    private static String prefsTag = "ijzhnbtixide";

    /**
     * Always adds 81 to spinD, so 2 becomes 83 on the first call, then replaces prefsTag. The
     * extra increments run only when the new tag length is a multiple of 55.
     */
    public static void scrambleCounters() {
        spinD += 81;
        prefsTag = "rfrffnmcddxc" + new Random().nextInt();

        if (prefsTag.length() % 55 == 0) {
            spinB += 81;
            spinD += 94;
            spinD += 12;
        }
    }

    public static int spinA = 5;
    public static int spinB = 49;
    public static int spinC = 59;
    private static int spinF = 65;
    public static int spinD = 2;

    private static final String TAG = PreferenceCache.class.getSimpleName();
    // Preference file names and keys have a filler marker stripped via StringHelper.
    private static final String PROFILE_PREFS = "Profiletime,Data".replace(StringHelper.getString(R.string.injpixtoveff), "");
    private static final String GENERAL_PREFS = "ced78.1 FIBAata".replace(StringHelper.getString(R.string.hthgojzqpnzk), "");
    private static final String SET_PREFS = "ce_loveto, faded_data".replace(StringHelper.getString(R.string.hztrwlqiacxw), "");
    private static final String INVENTORY_PREFS = "ce_ift),nventory_data".replace(StringHelper.getString(R.string.axkuwtkzuqim), "");
    private static final String CHAT_PREFS = "ce_confinsertedig".replace(StringHelper.getString(R.string.pnjbhcovtefn), "");
    private static final String APP_CONFIG_PREFS = "watchce_app_config_data".replace(StringHelper.getString(R.string.avfhyprrygso), "");
    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares the
     * same cached fields.
     */
    private static PreferenceCache INSTANCE = new PreferenceCache();
    /**
     * One Gson instance serves every read and write; Gson supports concurrent toJson and fromJson
     * calls on a shared instance.
     */
    private static Gson GSON = new Gson();

    /**
     * Null in these cached fields means "not loaded yet", which is why the matching getters read
     * the file again whenever a field is still null.
     */
    private MemberProfile profile;
    private Long userId;
    private String password;
    private List<OptionItem> areas;
    private Set<Long> likedBodyShows;
    private Set<Long> privatePhotoViewers;
    private Set<Long> blockedUsers;

    private Set<Long> invitedRecordingUsers;
    private Set<Long> invitedPrivatePhotoUsers;
    private Set<Long> invitedBodyShowUsers;
    private Set<Long> bodyShowInvitees = Collections.synchronizedSet(new HashSet<Long>());
    private Map<String, VipPriceList> vipPrices;
    /**
     * setInventory assigns this field before writing, so getInventory returns that object without
     * parsing the file.
     */
    private Inventory inventory = null;


    /**
     * Private, so the static INSTANCE is the only object holding these caches.
     */
    private PreferenceCache() {

    }

    public static PreferenceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Only the file copy is written; no field caches this value.
     */
    public void setAppConfig(MemberSetting appConfig) {
        writeObjectPref(APP_CONFIG_PREFS, "AppCcourt)onfig".replace(StringHelper.getString(R.string.hvucewbvdojw), ""), appConfig);
        scrambleTag();
    }

    public void setEmojiConfig(EmojiConfig emojiConfig) {
        writeObjectPref(APP_CONFIG_PREFS, "EmojiCtime,onfig".replace(StringHelper.getString(R.string.injpixtoveff), ""), emojiConfig);
    }

    /**
     * The field is updated first, so getInventory sees the new value at once, even though apply()
     * writes to disk later.
     */
    public void setInventory(Inventory product) {
        this.inventory = product;
        writeObjectPref(INVENTORY_PREFS, "Inventory2007).".replace(StringHelper.getString(R.string.xxrbxlacmozi), ""), product);
    }

    /**
     * Drops the cached likedBodyShows, privatePhotoViewers and blockedUsers sets, so
     * getLikedBodyShows and getBlockedUsers reload from SET_PREFS on their next call. It also
     * replaces bodyShowInvitees with an empty set. The three invited-user sets keep their
     * in-memory contents, and nothing on disk changes.
     */
    public void resetCaches() {
        likedBodyShows = null;
        privatePhotoViewers = null;
        bodyShowInvitees = Collections.synchronizedSet(new HashSet<Long>());
        blockedUsers = null;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
        writeObjectPref(PROFILE_PREFS, "UserursineId".replace(StringHelper.getString(R.string.gipcrryamiso), ""), userId);
    }

    /**
     * The field is set first so getPassword returns it without a read. The value is stored as JSON
     * text in PROFILE_PREFS next to the user id and profile.
     */
    public void setPassword(String password) {
        this.password = password;
        scrambleTag();
        writeObjectPref(PROFILE_PREFS, "Premainedassword".replace(StringHelper.getString(R.string.bjpokrezhuxe), ""), password);
    }

    /**
     * A null profile, or one with Id 0, is ignored and leaves both the field and the file
     * unchanged.
     */
    public void setProfile(MemberProfile profile) {
        if (profile == null || profile.Id == 0) {
            return;
        }

        this.profile = profile;
        scrambleTag();
        writeObjectPref(PROFILE_PREFS, "OEMProfile".replace(StringHelper.getString(R.string.fcmaruktgpgg), ""), profile);
        scrambleTag();
    }

    public void setSkipMemberCheck(boolean isSkip) {
        writeObjectPref(GENERAL_PREFS, "SkipInBrazil,tercept".replace(StringHelper.getString(R.string.rxioddqqxbiq), ""), isSkip);
    }

    /**
     * The caller's list reference is cached as given. Later changes to that list show up in
     * getAreas but are not stored until setAreas is called again.
     */
    public void setAreas(List<OptionItem> areas) {
        this.areas = areas;
        writeObjectPref(GENERAL_PREFS, "Are(3.05aInfo".replace(StringHelper.getString(R.string.hqmacuzqrvpr), ""), areas);
    }

    /**
     * Goes through the getter so the set is loaded, or created and stored empty, first. The whole
     * set is then serialized again on each add; adding an id that is already present still
     * rewrites the file. For example, a stored set holding 5 plus an add of 9 writes both ids.
     */
    public void addInvitedRecordingUser(long memberId) {
        invitedRecordingUsers = getInvitedRecordingUsers();
        invitedRecordingUsers.add(memberId);
        writeObjectPref(SET_PREFS, "InvrecognizeitedRecordingUser".replace(StringHelper.getString(R.string.qunewfkcxnxa), ""), invitedRecordingUsers);
    }

    /**
     * Loads through getPrivatePhotoViewers, which fills this same invitedPrivatePhotoUsers field,
     * so this method and isPrivatePhotoViewer work on one set instance.
     */
    public void addInvitedPrivatePhotoUser(long memberId) {
        invitedPrivatePhotoUsers = getPrivatePhotoViewers();
        invitedPrivatePhotoUsers.add(memberId);
        writeObjectPref(SET_PREFS, "InvitedPrivatePhotoUserchoose".replace(StringHelper.getString(R.string.cucpbaxarsuu), ""), invitedPrivatePhotoUsers);
    }

    /**
     * Same load-add-rewrite sequence as the other invite lists; the tag calls around it do not
     * touch the set.
     */
    public void addInvitedBodyShowUser(long memberId) {
        invitedBodyShowUsers = getInvitedBodyShowUsers();
        scrambleTag();
        invitedBodyShowUsers.add(memberId);
        writeObjectPref(SET_PREFS, "I2016,nvitedBodyShowUser".replace(StringHelper.getString(R.string.fvxjpmebzhrv), ""), invitedBodyShowUsers);
        scrambleCounters();
    }

    /**
     * Writes only to the file and leaves the vipPrices field alone. If getVipPrices has already
     * loaded a map, it keeps returning that map; setVipPrices updates both the field and the file.
     */
    public void saveVipPrices(Map<String, VipPriceList> vipPrices) {
        writeObjectPref(INVENTORY_PREFS, "VipPriceJ.".replace(StringHelper.getString(R.string.ilvviwsrbnrd), ""), vipPrices);
    }

    public void setReplyAlertInfo(AlertInfo replyAlertInfo) {
        writeObjectPref(GENERAL_PREFS, "ReplyMsgAlertInfotrunks".replace(StringHelper.getString(R.string.ukxkielsjvcf), ""), replyAlertInfo);
    }

    public void setBuyVipFailed(boolean buyVipFailed) {
        writeObjectPref(INVENTORY_PREFS, "BuyVipFailT194816opTip".replace(StringHelper.getString(R.string.jiindoznargh), ""), buyVipFailed);
    }

    public void setLastBuyVipFailTime(long lastFailTime) {
        writeObjectPref(INVENTORY_PREFS, "clubsLastBuyVipFailTime".replace(StringHelper.getString(R.string.wadxmezzypww), ""), lastFailTime);
    }

    public void setLoggedOut(boolean isLoggedOut) {
        writeObjectPref(GENERAL_PREFS, "LoBochum.gout".replace(StringHelper.getString(R.string.wrhydfkgzfqf), ""), isLoggedOut);
    }

    /**
     * Adds to the cached set returned by getLikedBodyShows, then serializes that same set again,
     * so the written JSON includes the new id.
     */
    public void addLikedBodyShow(long bodyShowId) {
        getLikedBodyShows().add(bodyShowId);
        scrambleTag();
        writeObjectPref(SET_PREFS, "LovedBodyGames.Shows".replace(StringHelper.getString(R.string.xtmayegckbrl), ""), getLikedBodyShows());
    }

    /**
     * Writes only when the id was present, so removing an unknown id costs no preference write.
     */
    public void removeLikedBodyShow(long bodyShowId) {
        Set<Long> liked = getLikedBodyShows();

        if (liked.contains(bodyShowId)) {
            liked.remove(bodyShowId);
            writeObjectPref(SET_PREFS, "Ljumping,ovedBodyShows".replace(StringHelper.getString(R.string.tlqbomtnnace), ""), liked);
        }
    }

    public void setProductId(String productId) {
        writeObjectPref(INVENTORY_PREFS, "produletctId".replace(StringHelper.getString(R.string.efputazdxipm), ""), productId);
    }

    /**
     * Caches the map reference and writes it in one step, so getVipPrices returns this map without
     * a read.
     */
    public void setVipPrices(Map<String, VipPriceList> vipPrices) {
        this.vipPrices = vipPrices;
        writeObjectPref(INVENTORY_PREFS, "required.Trimmed".replace(StringHelper.getString(R.string.wcodouvcxlby), ""), vipPrices);
    }

    /**
     * Returns null when Gson throws, after logging the message, or when the key is empty. A
     * missing key does not give null here, because readString substitutes its default text and
     * that text is passed to Gson. A value that writeObjectPref wrote from null is stored as the
     * text null and parses back to null.
     */
    private <T> T readPref(String prefs, String key, TypeToken<T> tToken) {
        T t = null;
        String jsonText = readString(prefs, key);

        if (jsonText != null && key.length() != 0) {
            try {
                t = GSON.fromJson(jsonText, tToken.getType());
            }
            catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
        }

        return t;
    }

    /**
     * Synchronized on the singleton, so concurrent writers do not interleave their edit and apply
     * steps. apply() updates the in-memory SharedPreferences at once and writes to disk in the
     * background.
     */
    private synchronized void writeStringPref(String pref, String key, String jsonText) {
        SharedPreferences sharedPreferences = DatingApplication.getAppContext().getSharedPreferences(pref, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, jsonText);
        editor.apply();
    }

    /**
     * Returns the stored text, or the cleaned default literal when the key is absent, so a missing
     * key never comes back as null from here.
     */
    private String readString(String prefs, String key) {
        SharedPreferences sharedPreferences = DatingApplication.getAppContext().getSharedPreferences(prefs, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(key, "2006. fur".replace(StringHelper.getString(R.string.prjbesixbhip), ""));
    }

    /**
     * Every value goes through Gson, plain strings and booleans included. A String is therefore
     * stored quoted, and null becomes the text null.
     */
    private void writeObjectPref(String prefs, String key, Object value) {
        writeStringPref(prefs, key, GSON.toJson(value));
    }

    /**
     * Removes every key in the named file asynchronously; cached fields in this object are
     * untouched.
     */
    private void clearPrefs(String pref) {
        DatingApplication.getAppContext().getSharedPreferences(pref, Activity.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Reads PROFILE_PREFS only while the field is null. If nothing parsable is stored, the field
     * stays null and the file is read again on the next call.
     */
    public MemberProfile getProfile() {
        if (profile == null) {
            profile = readPref(PROFILE_PREFS, "Prwidow,ofile".replace(StringHelper.getString(R.string.jkhxoznzqdcl), ""), new TypeToken<MemberProfile>() {    });
        }

        return profile;
    }

    public Long getUserId() {
        if (userId == null) {
            userId = readPref(PROFILE_PREFS, "UserclinicsId".replace(StringHelper.getString(R.string.oilyadkenmlj), ""), new TypeToken<Long>() {    });
        }

        return userId;
    }

    public Inventory getInventory() {
        if (inventory == null) {
            inventory = readPref(INVENTORY_PREFS, "Innon-whiteventory".replace(StringHelper.getString(R.string.ovqyucqqqrle), ""), new TypeToken<Inventory>() {
            });
        }

        return inventory;
    }

    public String getPassword() {
        if (password == null) {
            password = readPref(PROFILE_PREFS, "Passworbeaches,d".replace(StringHelper.getString(R.string.xmprgdkozdav), ""), new TypeToken<String>() {    });
        }

        return password;
    }

    public List<OptionItem> getAreas() {
        if (areas == null) {
            areas = readPref(GENERAL_PREFS, "AreaavidInfo".replace(StringHelper.getString(R.string.uaxvcfybozoq), ""), new TypeToken<List<OptionItem>>() {    });
        }

        return areas;
    }

    /**
     * Not cached: every call reads and parses the preference again. A missing or unparsable value
     * yields a new AlertInfo with Alert false and FreeMessageCount 0 rather than null.
     */
    public AlertInfo getReplyAlertInfo() {
        AlertInfo alertInfo = readPref(GENERAL_PREFS, "ReplyMsgAfiles,lertInfo".replace(StringHelper.getString(R.string.ntlcrxzouaov), ""), new TypeToken<AlertInfo>() {
        });

        if (alertInfo == null) {
            alertInfo = new AlertInfo();
            alertInfo.Alert = false;
            alertInfo.FreeMessageCount = 0;
        }

        return alertInfo;
    }

    /**
     * Uncached like getReplyAlertInfo. The fallback has an empty, non-null Emojis list, so callers
     * can iterate it without a null check.
     */
    public EmojiConfig getEmojiConfig() {
        EmojiConfig emojiConfig = readPref(APP_CONFIG_PREFS, "EmojiConfbackspinig".replace(StringHelper.getString(R.string.bjvjyzuzwefk), ""), new TypeToken<EmojiConfig>() {
        });

        if (emojiConfig == null) {
            emojiConfig = new EmojiConfig();
            emojiConfig.Emojis = new ArrayList<>();
        }

        return emojiConfig;
    }

    /**
     * Loaded once, then served from the field; setVipPrices replaces it, saveVipPrices does not.
     */
    public Map<String, VipPriceList> getVipPrices() {
        if (vipPrices == null) {
            vipPrices = readPref(INVENTORY_PREFS, "Trimcertainlymed".replace(StringHelper.getString(R.string.usrqkbyxgfsc), ""), new TypeToken<Map<String, VipPriceList>>() {});
        }

        return vipPrices;
    }

    /**
     * A missing or unparsable value reads as false through the null check, so the flag is off
     * until something true is stored.
     */
    public boolean isSkipMemberCheck() {
        Boolean value = readPref(GENERAL_PREFS, "SkipIndaystercept".replace(StringHelper.getString(R.string.lwpdaovwhwms), ""), new TypeToken<Boolean>() {    });
        return value == null ? false : value;
    }

    public boolean isLoggedOut() {
        Boolean value = readPref(GENERAL_PREFS, "Logoutrunkst".replace(StringHelper.getString(R.string.ukxkielsjvcf), ""), new TypeToken<Boolean>() {    });
        return value == null ? false : value;
    }

    /**
     * Uncached, and may return null when nothing parsable is stored.
     */
    public String getProductId() {
        return readPref(INVENTORY_PREFS, "prReus.oductId".replace(StringHelper.getString(R.string.kmkkfuwcghzv), ""), new TypeToken<String>() {    });
    }

    /**
     * On first use, loads the stored HashSet and wraps it in a synchronized set. If readPref gives
     * null, an empty set is created and stored at once, so the key exists afterwards. Callers get
     * the live set: adding to it directly changes the cache but not the file.
     */
    public Set<Long> getInvitedRecordingUsers() {
        if (invitedRecordingUsers == null) {
            HashSet<Long> value = readPref(SET_PREFS, "InvitedRecorjumping,dingUser".replace(StringHelper.getString(R.string.febppjwbfwar), ""), new TypeToken<HashSet<Long>>() {    });

            if (value == null) {
                invitedRecordingUsers = Collections.synchronizedSet(new HashSet<Long>());
                writeObjectPref(SET_PREFS, "InvitedRecorexploitsdingUser".replace(StringHelper.getString(R.string.lgshqcycdadi), ""), invitedRecordingUsers);
            }
            else {
                invitedRecordingUsers = Collections.synchronizedSet(value);
            }
        }

        return invitedRecordingUsers;
    }

    /**
     * Same load-or-create pattern as getInvitedRecordingUsers, filling invitedPrivatePhotoUsers.
     */
    public Set<Long> getPrivatePhotoViewers() {
        if (invitedPrivatePhotoUsers == null) {
            HashSet<Long> value = readPref(SET_PREFS, "Invworn,itedPrivatePhotoUser".replace(StringHelper.getString(R.string.kdbmzgjdiswb), ""), new TypeToken<HashSet<Long>>() {    });

            if (value == null) {
                invitedPrivatePhotoUsers = Collections.synchronizedSet(new HashSet<Long>());
                writeObjectPref(SET_PREFS, "InprincipalvitedPrivatePhotoUser".replace(StringHelper.getString(R.string.fxtmmchxqred), ""), invitedPrivatePhotoUsers);
            }
            else {
                invitedPrivatePhotoUsers = Collections.synchronizedSet(value);
            }
        }

        return invitedPrivatePhotoUsers;
    }

    /**
     * Same load-or-create pattern; addInvitedBodyShowUser relies on it to fill the field before
     * adding.
     */
    public Set<Long> getInvitedBodyShowUsers() {
        if (invitedBodyShowUsers == null) {
            HashSet<Long> value = readPref(SET_PREFS, "InviteKansas,dBodyShowUser".replace(StringHelper.getString(R.string.iuyzhnljerxz), ""), new TypeToken<HashSet<Long>>() {    });

            if (value == null) {
                invitedBodyShowUsers = Collections.synchronizedSet(new HashSet<Long>());
                writeObjectPref(SET_PREFS, "InvitallottededBodyShowUser".replace(StringHelper.getString(R.string.nxoaynjzpcrz), ""), invitedBodyShowUsers);
            }
            else {
                invitedBodyShowUsers = Collections.synchronizedSet(value);
            }
        }

        return invitedBodyShowUsers;
    }

    /**
     * Triggers the lazy load, so the first check may read SET_PREFS and may even write an empty
     * set to it.
     */
    public boolean isInvitedRecordingUser(long memberId) {
        return getInvitedRecordingUsers().contains(memberId);
    }

    public boolean isInvitedBodyShowUser(long memberId) {
        return getInvitedBodyShowUsers().contains(memberId);
    }

    /**
     * Same load-or-create pattern. resetCaches sets this field to null, so the next call reloads
     * it from the file.
     */
    public Set<Long> getLikedBodyShows() {
        if (likedBodyShows == null) {
            HashSet<Long> value = readPref(SET_PREFS, "LovturnoversedBodyShows".replace(StringHelper.getString(R.string.hriegvrrtrjd), ""), new TypeToken<HashSet<Long>>() {    });

            if (value == null) {
                likedBodyShows = Collections.synchronizedSet(new HashSet<Long>());
                writeObjectPref(SET_PREFS, "Loocean hitvedBodyShows".replace(StringHelper.getString(R.string.llfffcjtjieb), ""), likedBodyShows);
            }
            else {
                likedBodyShows = Collections.synchronizedSet(value);
            }
        }

        return likedBodyShows;
    }

    /**
     * Same load-or-create pattern, also reset to null by resetCaches.
     */
    public Set<Long> getBlockedUsers() {
        if (blockedUsers == null) {
            HashSet<Long> value = readPref(SET_PREFS, "blackListlengthy".replace(StringHelper.getString(R.string.eoisqvmzeukz), ""), new TypeToken<HashSet<Long>>() {    });

            if (value == null) {
                blockedUsers = Collections.synchronizedSet(new HashSet<Long>());
                writeObjectPref(SET_PREFS, "blackleft. HanList".replace(StringHelper.getString(R.string.itvcwuhukime), ""), blockedUsers);
            }
            else {
                blockedUsers = Collections.synchronizedSet(value);
            }
        }

        return blockedUsers;
    }

    public boolean isLikedBodyShow(long bodyShowId) {
        return getLikedBodyShows().contains(bodyShowId);
    }

    public boolean isPrivatePhotoViewer(long memberId) {
        return getPrivatePhotoViewers().contains(memberId);
    }

    public boolean isBlockedUser(long id) {
        return getBlockedUsers().contains(id);
    }

    /**
     * Clears the SET_PREFS file only. Sets already loaded stay in memory until resetCaches drops
     * some of them, and a getter whose field is still null will create and store an empty set
     * again.
     */
    public void clearSetPrefs() {
        clearPrefs(SET_PREFS);
    }
}
