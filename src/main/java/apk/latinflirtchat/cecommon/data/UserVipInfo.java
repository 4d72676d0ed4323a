/*
 * Carries a user's charm value, VIP level, coin balance and three separate VIP time dates.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.Date;

public class UserVipInfo {
    public int CharmValue;
    public int VipLevel;
    public int GoldenCoins;
    public Date MessageVipTime;
    public Date DiamondVipTime;
    public Date TopVipTime;
}
