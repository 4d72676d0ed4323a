/*
 * Shared option sets for the image loader. Every set caches on disk and decodes as RGB_565, and
 * they differ in placeholder image and memory caching. The class also holds action and extra name
 * strings for profile, VIP, filter, block and greeting events. Two lookup helpers check the disk
 * cache for a URL and, on a hit, use that cached file's image as the loading and failure
 * placeholder. On a miss, optionsForPhoto falls back to the shared photo set, and
 * optionsForPhotoOrGender falls back to a gender-chosen icon.
 */
package apk.latinflirtchat.cecommon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class DisplayOptions {

    /**
     * RGB_565 takes 2 bytes per pixel instead of the 4 used by ARGB_8888. That halves bitmap
     * memory but drops alpha.
     */
    public static final DisplayImageOptions defaultAvatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(R.drawable.fiauwooelssk).showImageOnLoading(R.drawable.fiauwooelssk).build();

    /**
     * Placeholder ids are fetched once, when the class initializes. A later change in what
     * UserProfileHelper returns does not reach these constants.
     */
    public static final DisplayImageOptions defaultPhotoOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(UserProfileHelper.getPartnerPlaceholderRes()).showImageOnLoading(UserProfileHelper.getPartnerPlaceholderRes()).build();

    public static final DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Differs from defaultPhotoOptions only in passing false to cacheInMemory.
     */
    public static final DisplayImageOptions noCacheOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(UserProfileHelper.getPartnerPlaceholderRes()).showImageOnLoading(UserProfileHelper.getPartnerPlaceholderRes()).build();

    /**
     * The gender icon resource is resolved through LabelUtils once, at class load.
     */
    public static final DisplayImageOptions femaleAvatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(LabelUtils.genderIconRes(CoreEnums.Gender.Female)).showImageOnLoading(LabelUtils.genderIconRes(CoreEnums.Gender.Female)).build();

    public static final DisplayImageOptions maleAvatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(LabelUtils.genderIconRes(CoreEnums.Gender.Male)).showImageOnLoading(LabelUtils.genderIconRes(CoreEnums.Gender.Male)).build();

    public static final DisplayImageOptions thumbnailOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(UserProfileHelper.getSelfPlaceholderRes()).showImageOnLoading(UserProfileHelper.getSelfPlaceholderRes()).build();

    /** The chat list's own avatar: the same set as thumbnailOptions. */
    public static final DisplayImageOptions selfIconOptions = thumbnailOptions;

    /**
     * Same settings and placeholder as thumbnailOptions, but a separate instance.
     */
    public static final DisplayImageOptions profileOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(UserProfileHelper.getSelfPlaceholderRes()).showImageOnLoading(UserProfileHelper.getSelfPlaceholderRes()).build();

    /**
     * Any gender other than the male code, unknown values included, gets femaleIconRes. For
     * example, gender equal to Male.val() uses maleIconRes for both the loading and the failure
     * image. Each call builds a new options object.
     */
    public static DisplayImageOptions optionsForGender(int gender, int maleIconRes, int femaleIconRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(gender == CoreEnums.Gender.Male.val() ? maleIconRes : femaleIconRes)
                .showImageOnLoading(gender == CoreEnums.Gender.Male.val() ? maleIconRes : femaleIconRes)
                .build();
        return options;
    }

    /**
     * Each action or extra name is the literal with one resource fragment removed. They are
     * computed once, at class load.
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
     * A cached file lets the photo itself stand in while loading or on failure, so it appears at
     * once. Without one, the shared defaultPhotoOptions instance is returned.
     */
    public static DisplayImageOptions optionsForPhoto(String photoUrl) {
        DisplayImageOptions options;
        // The disk cache returns null when nothing is stored for this URL.
        File photoFile = ImageLoader.getInstance().getDiskCache().get(photoUrl);
        if (photoFile == null) {
            options = defaultPhotoOptions;
        } else {
            // Drawable.createFromPath returns null when the file cannot be decoded.
            Drawable drawable = Drawable.createFromPath(photoFile.getPath());
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnFail(drawable).showImageOnLoading(drawable).build();
        }
        return options;
    }

    /**
     * Same disk-cache lookup as optionsForPhoto, but a miss falls back to gender icons instead of
     * the partner placeholder.
     */
    public static DisplayImageOptions optionsForPhotoOrGender(String photoUrl, int gender, int maleIconRes, int femaleIconRes) {
        DisplayImageOptions options;
        File photoFile = ImageLoader.getInstance().getDiskCache().get(photoUrl);
        if (photoFile == null) {
            // No cached file, so the gender and the two icon ids decide the placeholder.
            options = optionsForGender(gender, maleIconRes, femaleIconRes);
        } else {
            // A decodable cached file becomes the placeholder regardless of gender.
            Drawable drawable = Drawable.createFromPath(photoFile.getPath());
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnFail(drawable).showImageOnLoading(drawable).build();
        }
        return options;
    }
}
