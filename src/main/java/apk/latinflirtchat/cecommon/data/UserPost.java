/*
 * Adds author, publish time, counts, body details, gift fields and VIP level to MediaItem. Lists
 * of posts can therefore be passed to MediaItem.getUrls.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.Date;

public class UserPost extends MediaItem {
    public long UserId;
    public Date PublishTime;
    public int LoveCount;
    public int CommmentsCount;
    public String DisplayPubishTime;
    public String UserName;
    public int Age;
    public String BodyType;
    public int Height;
    public String HeightFt;
    public int Weight;
    public String Area;
    public String Content;
    public String HeadIcon;
    public String Title;
    public String GiftUrl;
    public String[] GiftUrls;
    public int GiftCount;
    public int VipLevel;

}
