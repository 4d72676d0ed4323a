/*
 * Carries one member profile between Android components as a Parcelable. writeToParcel flattens
 * the fields into a Parcel in one fixed sequence, and the protected Parcel constructor reads them
 * back in that same sequence. CREATOR is how the framework reaches that constructor when it
 * rebuilds a profile or allocates an array of them. Primitives go through the matching int, long
 * and byte calls, and strings, string arrays and string lists through their own Parcel calls. The
 * boolean travels as a byte.
 */
package apk.latinflirtchat.cecommon.data;

import android.os.Parcel;
import android.os.Parcelable;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.Date;
import java.util.List;

/**
 * Parcelable copy of a member profile. Fields are written and read in one fixed sequence, so a new
 * field must go at the same position in both writeToParcel and the Parcel constructor, or every
 * later field reads the wrong bytes.
 */
public class ParcelableProfile implements Parcelable {
    /**
     * Written first with writeLong and read first with readLong, so it opens the sequence on both
     * sides.
     */
    public long Id;

    /**
     * Name and the other String fields may be null, because writeString and readString carry a
     * null string through the parcel unchanged.
     */
    public String Name;
    public int Age;
    public int Height;
    public int Weight;
    /**
     * Gender and VipLevel are single bytes both in this object and in the parcel, so each is
     * written with writeByte and read with readByte.
     */
    public byte Gender;

    public String IconUrl;
    public String BigIconUrl;
    public String Constellation;
    public String Area;
    public int OnlineStatus;
    public String Description;
    public String Work;
    public String Education;
    public String Income;
    public byte VipLevel;
    public String Naken;
    /**
     * Labels and Gifts are arrays and use writeStringArray with createStringArray. PrivatePhotos
     * and PrivatePhotosIcon are lists and use writeStringList with createStringArrayList. Each
     * field must keep its own pair of calls.
     */
    public String[] Labels;
    public String Recording;
    /**
     * BodyShowCount, PrivatePhotosCount and GiftsCount are sent as independent ints, and nothing
     * here ties them to the sizes of the lists or arrays.
     */
    public int BodyShowCount;
    public boolean CanSeePrivatePhoto;
    public int PrivatePhotosCount;
    /**
     * After unparcelling, this list is the ArrayList that createStringArrayList builds, whatever
     * List type was set before writing.
     */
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
     * These defaults are computed when the object is created. The Parcel constructor then
     * overwrites them with the parcelled values.
     */
    public String Smoking = "stock.".replace(StringHelper.getStringRes(R.string.aovhabzobusj), "");
    /**
     * Drinking is computed the same way as Smoking, once per construction, and the Parcel
     * constructor replaces it.
     */
    public String Drinking = "creatures".replace(StringHelper.getStringRes(R.string.pvlebvgcvwpt), "");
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
     * Builds a profile in code. Every field keeps its Java default, except Smoking and Drinking,
     * which take their initialiser values.
     */
    public ParcelableProfile() {
    }

    /**
     * Reads must mirror writeToParcel one for one, in both order and type: a readInt against a
     * writeString shifts everything after it.
     */
    protected ParcelableProfile(Parcel in) {
        Id = in.readLong();
        Name = in.readString();
        Age = in.readInt();
        Height = in.readInt();
        Weight = in.readInt();
        Gender = in.readByte();
        IconUrl = in.readString();
        BigIconUrl = in.readString();
        Constellation = in.readString();
        Area = in.readString();
        OnlineStatus = in.readInt();
        Description = in.readString();
        Work = in.readString();
        Education = in.readString();
        Income = in.readString();
        VipLevel = in.readByte();
        Naken = in.readString();
        // writeStringArray and writeStringList record null with its own length marker, so a null
        // array or list comes back as null, not empty.
        Labels = in.createStringArray();
        Recording = in.readString();
        BodyShowCount = in.readInt();
        // The boolean travels as a byte. Any non-zero byte reads as true, matching the 1 or 0
        // written below.
        CanSeePrivatePhoto = in.readByte() != 0;
        PrivatePhotosCount = in.readInt();
        PrivatePhotos = in.createStringArrayList();
        PrivatePhotosIcon = in.createStringArrayList();
        GiftsCount = in.readInt();
        // Gifts is read as an array, matching writeStringArray, even though the photo fields next
        // to it are lists.
        Gifts = in.createStringArray();
        GoldenCoins = in.readInt();
        ProfileRation = in.readInt();
        CharmValue = in.readInt();
        BodyType = in.readString();
        Ethnicity = in.readString();
        Faith = in.readString();
        HeightFt = in.readString();
        Smoking = in.readString();
        Drinking = in.readString();
        Child = in.readString();
        Language = in.readString();
        HairColor = in.readString();
        EyeColor = in.readString();
        ContactA = in.readString();
        ContactB = in.readString();
        ContactC = in.readString();
        ContactOther = in.readString();
        Questions = in.readString();
        // Reading ends here. A field appended after QuestionContent in writeToParcel must also be
        // read after this line.
        QuestionContent = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the fields, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes out first, matching the first read in the Parcel constructor.
        dest.writeLong(Id);
        dest.writeString(Name);
        dest.writeInt(Age);
        dest.writeInt(Height);
        dest.writeInt(Weight);
        dest.writeByte(Gender);
        dest.writeString(IconUrl);
        dest.writeString(BigIconUrl);
        dest.writeString(Constellation);
        dest.writeString(Area);
        dest.writeInt(OnlineStatus);
        dest.writeString(Description);
        dest.writeString(Work);
        dest.writeString(Education);
        dest.writeString(Income);
        dest.writeByte(VipLevel);
        dest.writeString(Naken);
        dest.writeStringArray(Labels);
        dest.writeString(Recording);
        dest.writeInt(BodyShowCount);
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0.
        dest.writeByte((byte) (CanSeePrivatePhoto ? 1 : 0));
        dest.writeInt(PrivatePhotosCount);
        // A null list is written with a null marker and comes back as null from
        // createStringArrayList.
        dest.writeStringList(PrivatePhotos);
        dest.writeStringList(PrivatePhotosIcon);
        dest.writeInt(GiftsCount);
        dest.writeStringArray(Gifts);
        dest.writeInt(GoldenCoins);
        dest.writeInt(ProfileRation);
        dest.writeInt(CharmValue);
        dest.writeString(BodyType);
        dest.writeString(Ethnicity);
        dest.writeString(Faith);
        dest.writeString(HeightFt);
        dest.writeString(Smoking);
        dest.writeString(Drinking);
        dest.writeString(Child);
        dest.writeString(Language);
        dest.writeString(HairColor);
        dest.writeString(EyeColor);
        dest.writeString(ContactA);
        dest.writeString(ContactB);
        dest.writeString(ContactC);
        dest.writeString(ContactOther);
        dest.writeString(Questions);
        // QuestionContent is the last value written, so any new field goes after it, and after the
        // matching read in the constructor.
        dest.writeString(QuestionContent);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ParcelableProfile> CREATOR = new Creator<ParcelableProfile>() {
        @Override
        public ParcelableProfile createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order is kept in one place.
            return new ParcelableProfile(source);
        }

        @Override
        public ParcelableProfile[] newArray(int size) {
            // Only allocates the array, and its slots stay null until the framework fills them.
            return new ParcelableProfile[size];
        }
    };
}
