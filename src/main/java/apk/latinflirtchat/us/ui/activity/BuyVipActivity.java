/*
 * Builds a screen of VIP offers from a price map keyed by the string form of a VIP level value.
 * initViews binds the container and status text and reads the operation behavior from the
 * launching intent. loadVipPrices then takes the price map from the preference cache, or fetches
 * it from the server when the cache has none, and passes it to queryStoreSkus. queryStoreSkus
 * chooses which levels to show from the behavior and adds one VipLevelItem per price, with spacers
 * or a VipDiamondView between items when there are two. The back button finishes the activity.
 */
package apk.latinflirtchat.us.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.VipOperationBehavior;
import apk.latinflirtchat.cecommon.data.VipPriceList;
import apk.latinflirtchat.cecommon.server.OrderService;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.ui.base.BaseBillingActivity;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.widget.VipDiamondView;
import apk.latinflirtchat.us.widget.VipLevelItem;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.Map;

public class BuyVipActivity extends BaseBillingActivity implements View.OnClickListener {
  /**
   * Intent key for the int value of the VipOperationBehavior; loadProductPrices requires it to be
   * present.
   */
  public static final String EXTRA_OPERATION_BEHAVIOR = "operaCoptic,tion behavior".replace(StringHelper.getStringRes(R.string.ribsaqrfdfjs), "");

  /**
   * Intent key for an optional short description; addVipItem reads it again for each item it adds.
   */
  public static final String EXTRA_VIP_DESC = "dcoversiamond vip desc".replace(StringHelper.getStringRes(R.string.usbqgsagdobp), "");

  /**
   * Set in initViews before loadVipPrices runs, so queryStoreSkus can switch on it whether prices
   * come from the cache or from the server.
   */
  private VipOperationBehavior operationBehavior;

  private LinearLayout levelContainer;
  private TextView statusText;

  /**
   * When the description extra is blank or absent, setShortDesc is not called. Each item is
   * appended to the end of the container, so the order of calls is the order on screen.
   */
  private void addVipItem(VipPriceList vipPrice) {
    VipLevelItem item = new VipLevelItem(this);
    item.setVipPrice(vipPrice);
    String shortDesc = getIntent().getStringExtra(EXTRA_VIP_DESC);
    if (!StringHelper.isBlank(shortDesc)) {
      item.setShortDesc(shortDesc);
    }
    levelContainer.addView(item);
  }

  /**
   * Lays out left item, then a diamond divider, then right item.
   */
  private void addVipItemPair(VipPriceList leftVipPrice, VipPriceList rightVipPrice) {
    addVipItem(leftVipPrice);
    levelContainer.addView(new VipDiamondView(this));
    addVipItem(rightVipPrice);
  }

  /**
   * Despite its name, this only lays out items from the given map. Each price is looked up under
   * String.valueOf of a level's val(), so a level whose value is n must be stored under the key
   * for the decimal string of n.
   */
  private void queryStoreSkus(Map<String, VipPriceList> priceMap) {
    int vipLevel = UserProfileHelper.getVipLevel().val();
    // The behavior's numeric value is compared directly with the user's level value; the status
    // text is hidden for top-level users and for users already at the level this behavior matches.
    if (vipLevel == CoreEnums.VipLevel.TopVip.val() || vipLevel == operationBehavior.val()) {
      statusText.setVisibility(View.GONE);
    } else {
      statusText.setVisibility(View.VISIBLE);
    }
    // Any behavior not listed here adds no items, leaving only the status text.
    switch (operationBehavior) {
      case MessageVip:
        addVipItem(priceMap.get(String.valueOf(CoreEnums.VipLevel.MessageVip.val())));
        break;
      case DiamondVip:
        addVipItem(priceMap.get(String.valueOf(CoreEnums.VipLevel.DiamondVip.val())));
        break;
      case TopVip:
        addVipItem(priceMap.get(String.valueOf(CoreEnums.VipLevel.TopVip.val())));
        break;
      // Two offers stacked vertically, each followed by a spacer.
      case DiamondIntercept:
        addVipItems(new VipPriceList[]{
                priceMap.get(String.valueOf(CoreEnums.VipLevel.DiamondVip.val())),
                priceMap.get(String.valueOf(CoreEnums.VipLevel.TopVip.val()))});
        break;
      // Two offers separated by a diamond view instead of spacers.
      case ChatVip:
        addVipItemPair(priceMap.get(String.valueOf(CoreEnums.VipLevel.MessageVip.val())),
                priceMap.get(String.valueOf(CoreEnums.VipLevel.DiamondVip.val())));
        break;
      default:
        break;
    }
  }

  /**
   * Each item is followed by a full-width (-1 is MATCH_PARENT) 20dp empty View, so a spacer also
   * follows the last item.
   */
  private void addVipItems(VipPriceList[] vipItems) {
    for (VipPriceList price : vipItems) {
      addVipItem(price);
      View line = new View(this);
      line.setLayoutParams(new LinearLayout.LayoutParams(-1, UiUtils.dpToPx(this, 20.0F)));
      levelContainer.addView(line);
    }
  }

  /**
   * Reads the behavior int from the intent, with -1 standing for an absent extra. In that case it
   * throws NumberFormatException, which propagates out of initViews.
   */
  private VipOperationBehavior loadProductPrices() {
    int i = getIntent().getIntExtra(EXTRA_OPERATION_BEHAVIOR, -1);
    if (i == -1) {
      throw new NumberFormatException("vip operation behaagain.vior exception".replace(StringHelper.getStringRes(R.string.qxknmfsdddsy), ""));
    }
    return VipOperationBehavior.valueOf(i);
  }

  /**
   * A cached map is laid out synchronously; otherwise the server result is laid out later, and a
   * failed request adds nothing.
   */
  private void loadVipPrices() {
    Map<String, VipPriceList> vipPrices = PreferenceCache.getInstance().getVipPrices();
    if (vipPrices == null) {
      OrderService.getVipPriceList(new ResponseCallback<Map<String, VipPriceList>>() {
        @Override
        public void onSuccess(final Map<String, VipPriceList> prices) {
          // queryStoreSkus changes views, so it is posted to the UI thread from the callback.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              queryStoreSkus(prices);
            }
          });
        }

        @Override
        public void onFailure(Request request, Response response, Exception exception) {
        }
      }, this);
    } else {
      queryStoreSkus(vipPrices);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.qemenbrcmapf;
  }

  @Override
  protected void initViews() {
    findViewById(R.id.buy_vip_back).setOnClickListener(this);
    levelContainer = (LinearLayout) findViewById(R.id.buy_vip_level_content);
    statusText = (TextView) findViewById(R.id.buy_vip_status);
    // This must come before loadVipPrices, because on the cached path queryStoreSkus runs right
    // away and switches on operationBehavior.
    operationBehavior = loadProductPrices();
    loadVipPrices();
  }

  /**
   * Returns false to turn off the base class's price loading behind this hook; prices come from
   * loadVipPrices instead.
   */
  @Override
  protected boolean shouldLoadPrices() {
    return false;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.buy_vip_back) {
      finish();
    }
  }
}
