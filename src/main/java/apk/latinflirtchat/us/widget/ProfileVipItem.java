/*
 * Shows one VIP level as a row with its icon, its name and its expiry status. setVipLevel first
 * hides the row when the cached price list for that level has no prices, then fills the name and
 * icon and calls updateStatus, which picks the expiry date matching the level from the user's VIP
 * info. The level is also stored as the view's tag so code handling the row can tell which level
 * it stands for.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.UserVipInfo;
import apk.latinflirtchat.cecommon.data.VipPriceList;
import apk.latinflirtchat.cecommon.utils.DateFormatter;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.VipResources;

import java.util.Date;
import java.util.Map;

public class ProfileVipItem extends LinearLayout {

    private Context context;
    private TextView levelName;
    private ImageView levelIcon;
    private TextView statusText;

    private CoreEnums.VipLevel vipLevel;

    public ProfileVipItem(Context context) {
        super(context);
        init(context);
    }

    public ProfileVipItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileVipItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.trucjtwfxdyq, this);
        levelName = (TextView) findViewById(R.id.profile_vip_item_vip_level);
        levelIcon = (ImageView) findViewById(R.id.profile_vip_item_vip_icon);
        statusText = (TextView) findViewById(R.id.profile_vip_item_vip_status);
    }

    /**
     * Any level other than the three listed leaves time null and gets the no-expiry text. A null
     * vipInfo throws on the field read and lands in the catch, which gives the same text.
     */
    private void updateStatus(CoreEnums.VipLevel vipLevel, UserVipInfo vipInfo) {
        try {
            Date time = null;
            switch (vipLevel) {
                case MessageVip:
                    time = vipInfo.MessageVipTime;
                    break;
                case DiamondVip:
                    time = vipInfo.DiamondVipTime;
                    break;
                case TopVip:
                    time = vipInfo.TopVipTime;
                    break;
            }
            if (time == null) {
                statusText.setText(R.string.icnvvgkkbsgl);
            } else {
                // The date is formatted as month and day and inserted into the template, and the
                // text then turns red.
                statusText.setText(context.getString(R.string.hfokxgqnwnbo, DateFormatter.formatMonthDay(time)));
                statusText.setTextColor(getResources().getColor(R.color.red));
            }
        } catch (NullPointerException e) {
            statusText.setText(R.string.icnvvgkkbsgl);
        }
    }

    public void setVipLevel(CoreEnums.VipLevel vipLevel, UserVipInfo vipInfo) {
        // Prices come from the local preference cache; when nothing is cached, the row is never
        // hidden here.
        Map<String, VipPriceList> priceListMap = PreferenceCache.getInstance().getVipPrices();
        if (priceListMap != null) {
            // The price list is looked up by the level's numeric value joined to a fixed suffix.
            VipPriceList list = priceListMap.get(vipLevel.val()
                    + "bulk".replace(StringHelper.getStringRes(R.string.jlrfrbocdwzw), ""));
            if (list.PriceList.isEmpty()) {
                setVisibility(GONE);
            }
        }

        // The tag lets a shared click listener read back which level this row shows.
        setTag(vipLevel);
        this.vipLevel = vipLevel;

        // Fallback name, kept only for levels not handled in the switch below.
        String name = "shaving.".replace(StringHelper.getStringRes(R.string.hznnekbuwlmw), "");
        switch (vipLevel) {
            case MessageVip:
                name = context.getString(R.string.vip_level_1);
                break;
            case DiamondVip:
                name = context.getString(R.string.vip_level_2);
                break;
            case TopVip:
                name = context.getString(R.string.vip_level_3);
                break;
        }

        levelIcon.setImageResource(VipResources.getSquareIconId(context, vipLevel.val()));
        levelName.setText(name);

        updateStatus(vipLevel, vipInfo);
    }

}
