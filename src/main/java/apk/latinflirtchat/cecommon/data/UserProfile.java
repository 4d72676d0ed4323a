/*
 * Profile fields whose BodyInfo getters return Height, Weight, BodyType and HeightFt directly.
 * Gender and VipLevel are plain ints, not the CoreEnums types. Convert them with Gender.valueOf
 * and VipLevel.valueOf, which return null for unknown codes.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.Date;

public class UserProfile implements BodyInfo {
    public long UserId;
    public String Name;
    public int Age;
    public String BodyType;
    public int Height;
    public String HeightFt;
    public int Weight;
    public String Area;
    public int Gender;
    public int VisitorReaded;
    public int GiftReaded;
    public int MessageReaded;
    public String IconUrl;
    public int VipLevel;
    public Date LastActiveTime;

    @Override
    public int getHeight() {
        return Height;
    }

    @Override
    public int getWeight() {
        return Weight;
    }

    @Override
    public String getBodyType() {
        return  BodyType;
    }

    @Override
    public String getHeightFt() {
        return HeightFt;
    }
}
