/*
 * Shows one VIP level's offer card: icon, title, short description, discount text, service
 * description and one price row per product. setVipPrice fills the fixed views from the level
 * number and the price list, then adds a VipPriceItemView for each ProductPrice to the content
 * layout. Icons come from the app's VipResources helper, while titles and descriptions come from
 * the shared helper of the same name.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.ProductPrice;
import apk.latinflirtchat.cecommon.data.VipPriceList;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.VipResources;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VipLevelItem extends LinearLayout {

    /**
     * ButterKnife binds these fields from the inflated layout; they stay null until init calls
     * bind.
     */
    @BindView(R.id.vip_price_level_item_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.vip_price_level_item_vip_name)
    TextView tvVipName;
    @BindView(R.id.vip_price_level_item_vip_short_description)
    TextView tvVipShortDesc;
    @BindView(R.id.vip_price_level_item_special_offer_content)
    TextView tvSpecialOfferContent;
    @BindView(R.id.vip_price_level_item_service_icon)
    ImageView ivVipServiceIcon;
    @BindView(R.id.vip_price_level_item_service_content)
    TextView tvVipServiceContent;
    @BindView(R.id.vip_price_level_item_service_text)
    TextView tvVipServiceText;
    @BindView(R.id.vip_price_level_item_content_layout)
    LinearLayout linerContentLayout;

    private Context context;
    private VipPriceList vipInfo;

    /**
     * Only this code constructor exists, so the item is created in code rather than from a layout
     * file.
     */
    public VipLevelItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context _context) {
        this.context = _context;
        inflate(_context, R.layout.xdzfgnofzmzk, this);
        // Must follow inflate, because binding looks up the ids among the children just added.
        ButterKnife.bind(this);
    }

    private void setVipContentItem(VipPriceList vipInfo) {
        for (ProductPrice priceInfo : vipInfo.PriceList) {
            VipPriceItemView vipContentView = new VipPriceItemView(context);
            // The list's numeric level is turned back into the enum for each row.
            vipContentView.bind(CoreEnums.VipLevel.valueOf(vipInfo.VipLevel), priceInfo);

            LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // A 1 dp top margin separates each price row from the one above it.
            itemLayoutParams.setMargins(0, UiUtils.dpToPx(context, 1.0F), 0, 0);
            linerContentLayout.addView(vipContentView, itemLayoutParams);
        }
    }

    /**
     * setVipPrice also sets this text, so a value set here before that call is overwritten.
     */
    public void setShortDesc(String shortDesc) {
        tvVipShortDesc.setText(shortDesc);
    }

    public void setVipPrice(VipPriceList vipInfo) {
        this.vipInfo = vipInfo;
        int vipLevel = vipInfo.VipLevel;

        ivVipIcon.setImageResource(VipResources.getLargeIconId(context, vipLevel));
        tvVipName.setText(apk.latinflirtchat.cecommon.utils.VipResources.getVipLevelTitleRes(vipLevel));
        tvVipShortDesc.setText(apk.latinflirtchat.cecommon.utils.VipResources.getVipShortDescriptionRes(vipLevel));
        // The template gets two values: a string built from a fixed text, and the list's discount
        // description.
        tvSpecialOfferContent.setText(context.getString(R.string.liegpicmewas,
                "7rich0%".replace(StringHelper.getStringRes(R.string.nizrkkwqxelo), ""), vipInfo.DiscountDesc));
        tvVipServiceContent.setText(apk.latinflirtchat.cecommon.utils.VipResources.getVipDescription(context, vipLevel));
        ivVipServiceIcon.setImageResource(VipResources.getContentIconId(context, vipLevel));

        tvVipServiceText.setText(context.getString(R.string.qmeyfgjceqsd,
                apk.latinflirtchat.cecommon.utils.VipResources.getVipLevelTitle(context, vipLevel)));

        setVipContentItem(vipInfo);
    }
}
