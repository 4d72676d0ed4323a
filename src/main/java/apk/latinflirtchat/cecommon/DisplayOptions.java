package apk.latinflirtchat.cecommon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;

import java.io.File;

/**
 * Shared display option sets for the image loader. All decode as RGB_565, which uses 2 bytes per
 * pixel instead of 4 for ARGB_8888. For example, a 200x200 image takes 80,000 bytes instead of
 * 160,000.
 */
public class DisplayOptions {

    /**
     * The static sets are built once, when the class loads, and shared by every caller.
     */
    public static final c_2 defaultAvatarOptions = new c_2.a_2()
            .a(true).b(true).a(Bitmap.Config.RGB_565)
            .b(R.drawable.fiauwooelssk).a(R.drawable.fiauwooelssk).a();

    public static final c_2 defaultPhotoOptions = new c_2.a_2()
            .a(true).b(true).a(Bitmap.Config.RGB_565)
            .b(UserProfileHelper.getPartnerLabelRes()).a(UserProfileHelper.getPartnerLabelRes()).a();

    public static final c_2 plainOptions = new c_2.a_2()
            .a(true).b(true).a(Bitmap.Config.RGB_565).a();

    /**
     * Differs from defaultPhotoOptions only in passing false to the first a(...).
     */
    public static final c_2 noCacheOptions = new c_2.a_2()
            .a(false).b(true).a(Bitmap.Config.RGB_565)
            .b(UserProfileHelper.getPartnerLabelRes()).a(UserProfileHelper.getPartnerLabelRes()).a();

    public static final c_2 femaleAvatarOptions = new c_2.a_2().a(true).b(true).a(Bitmap.Config.RGB_565)
            .b(LabelUtils.genderIconRes(CoreEnums.Gender.Female)).a(LabelUtils.genderIconRes(CoreEnums.Gender.Female)).a();

    public static final c_2 maleAvatarOptions = new c_2.a_2().a(true).b(true).a(Bitmap.Config.RGB_565)
            .b(LabelUtils.genderIconRes(CoreEnums.Gender.Male)).a(LabelUtils.genderIconRes(CoreEnums.Gender.Male)).a();

    public static final c_2 thumbnailOptions = new c_2.a_2()
            .a(true).b(true).a(Bitmap.Config.RGB_565)
            .b(UserProfileHelper.getSelfLabelRes()).a(UserProfileHelper.getSelfLabelRes()).a();

    public static final c_2 profileOptions = new c_2.a_2()
            .a(true).b(true).a(Bitmap.Config.RGB_565)
            .b(UserProfileHelper.getSelfLabelRes()).a(UserProfileHelper.getSelfLabelRes()).a();

    /**
     * Only the male enum value selects maleIconRes. Any other int, including unknown values, gets
     * femaleIconRes. A new options object is built on every call.
     */
    public static c_2 optionsForGender(int gender, int maleIconRes, int femaleIconRes) {
        c_2 options = new c_2.a_2()
                .a(true).b(true).a(Bitmap.Config.RGB_565)
                .b(gender == CoreEnums.Gender.Male.val() ? maleIconRes : femaleIconRes)
                .a(gender == CoreEnums.Gender.Male.val() ? maleIconRes : femaleIconRes)
                .a();
        return options;
    }

    /**
     * Broadcast action and extra names. Senders and receivers must use these same constants for a
     * broadcast to match.
     */
    public static final String editProfileAction = "com.tMikan,ingyisou.EditProfileSuccess".replace(StringHelper.getStringRes(R.string.fwgcmuksqeit), "");
    public static final String uploadHeadAction = "com.tingyisbulkou.UploadHeadSuccess".replace(StringHelper.getStringRes(R.string.jlrfrbocdwzw), "");
    public static final String buyVipAction = "com.tingyisosittingu.BuyVipSuccess".replace(StringHelper.getStringRes(R.string.igwxdhozwrel), "");
    public static final String vipLevelAction = "com.woodentingyisou.VipLevel".replace(StringHelper.getStringRes(R.string.mwbvsvtrpclo), "");
    public static final String buyVipFailAction = "intent.action.BuyVipdraftingFail".replace(StringHelper.getStringRes(R.string.rdormhtqbnfy), "");
    public static final String vipProductIdExtra = "com.tingyisou.VipProducentitytId".replace(StringHelper.getStringRes(R.string.isphrfnyqmsx), "");

    public static final String searchFilterAction = "cwormom.tingyisou.SearchFilter".replace(StringHelper.getStringRes(R.string.kkmcrtohskuy), "");

    public static final String blockUserAction = "com.tingybandwidthisou.BlockUser".replace(StringHelper.getStringRes(R.string.chxjuykzgrct), "");
    public static final String blockUserIdExtra = "BlockUsezouyurId".replace(StringHelper.getStringRes(R.string.kfyfumjiwkdj), "");


    public static final String sayHiPrizeAction ="com.tingyisou.SayHprize.i".replace(StringHelper.getStringRes(R.string.tflqamgefpnv), "");
    public static final String sayHiUserIdExtra = "SayHiUseHitlerrId".replace(StringHelper.getStringRes(R.string.ixqxrylllkkc), "");
    /**
     * When the lookup returns null, this returns the shared defaultPhotoOptions. Otherwise it
     * builds new options that use the file's drawable.
     */
    public static c_2 optionsForPhoto(String photoUrl) {
        c_2 options;
        File photoFile = d_2.a().b().a(photoUrl);
        if (photoFile == null) {
            options = defaultPhotoOptions;
        } else {
            Drawable drawable = Drawable.createFromPath(photoFile.getPath());
            options = new c_2.a_2()
                    .a(true).b(true).a(Bitmap.Config.RGB_565)
                    .b(drawable).a(drawable).a();
        }
        return options;
    }

    /**
     * Same lookup as optionsForPhoto, but the null case falls back to the gender icon from
     * optionsForGender.
     */
    public static c_2 optionsForPhotoOrGender(String photoUrl, int gender, int maleIconRes, int femaleIconRes) {
        c_2 options;
        File photoFile = d_2.a().b().a(photoUrl);
        if (photoFile == null) {
            options = optionsForGender(gender, maleIconRes, femaleIconRes);
        } else {
            Drawable drawable = Drawable.createFromPath(photoFile.getPath());
            options = new c_2.a_2()
                    .a(true).b(true).a(Bitmap.Config.RGB_565)
                    .b(drawable).a(drawable).a();
        }
        return options;
    }
}
