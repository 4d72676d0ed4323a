/*
 * Extends the base profile with the full member record: about, contact, lifestyle, media, gift and
 * VIP fields. Body type and height in feet are returned from fields of this class, which replaces
 * the base class's fixed-text versions. Each nested subclass adds one field: a notice text or a
 * batch-hi alert flag.
 */
package apk.latinflirtchat.cecommon.data;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.Date;
import java.util.List;

public class MemberProfile extends BaseProfile {
    public static class MemberWithNotice extends MemberProfile {
        public String Notice;
    }

    public static class MemberWithBatchHi extends MemberProfile {
        public boolean ShowBatchHiAlert;
    }

    public String Area;
    public String Description;
    public String Work;
    public String Education;
    public String Income;
    public byte VipLevel;
    public String Naken;
    public String[] Labels;
    public String Recording;
    public int BodyShowCount;
    public boolean CanSeePrivatePhoto;
    public int PrivatePhotosCount;
    public List<String> PrivatePhotos;
    public List<String> PrivatePhotosIcon;
    public int GiftsCount;
    public String[] Gifts;
    public int GoldenCoins;
    public int ProfileRation;
    public int CharmValue;
    public String BodyType;
    public String Ethnicity;
    public String Faith;
    public String HeightFt;
    /**
     * This default is computed each time an instance is constructed, so StringHelper must be able
     * to reach resources at that point. Its value is the literal with all occurrences of a
     * resource string removed. Drinking below follows the same rule.
     */
    public String Smoking = "~1002".replace(StringHelper.getStringRes(R.string.imeqwkknmsyo), "");
    public String Drinking = "closely".replace(StringHelper.getStringRes(R.string.oelscwhhpgrl), "");
    public String Child;
    public String Language;
    public String HairColor;
    public String EyeColor;
    public String ContactA;
    public String ContactB;
    public String ContactC;
    public String ContactOther;
    public String Questions;
    public String QuestionContent;
    public Date Birthday;
    public List<MediaItem> BodyShowSummary;

    /**
     * VipLevel is a signed byte, so only levels 1 to 127 count as VIP; zero and negative levels do
     * not.
     */
    public boolean isVip() {
        return VipLevel>0;
    }

    public int OnlineStatus;

    @Override
    public String getBodyType() {
        return BodyType;
    }

    @Override
    public String getHeightFt() {
        return HeightFt;
    }
}
