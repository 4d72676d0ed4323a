/*
 * One VIP price option row, filled in by bind from a ProductPrice. Tapping it asks the hosting
 * BuyVipActivity to start a purchase of that product's ProductId. The activity reference exists
 * only when the view's context is a BuyVipActivity; in any other context, taps do nothing. bind
 * must run before a tap, since onClick reads product.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.ProductPrice;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.ui.activity.BuyVipActivity;

public class VipPriceItemView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private TextView monthView;
	private TextView averageDailyView;
	private TextView currentPriceView;
	private TextView originalPriceView;
	private TextView discountRateView;
	private ProductPrice product;
	private BuyVipActivity activity;

	public VipPriceItemView(Context context) {
		super(context);
		initViews(context);
	}

	private void hideOriginalPrice() {
		originalPriceView.setVisibility(View.GONE);
		// The original price uses GONE, but the discount pieces use INVISIBLE, so they still take
		// their layout space.
		findViewById(R.id.vip_price_item_discount_rate_drawable_left).setVisibility(View.INVISIBLE);
		findViewById(R.id.vip_price_item_discount_rate_layout).setVisibility(View.INVISIBLE);
	}

	private void initViews(Context context) {
		this.context = context;
		// Taken only when the context is the purchase activity; otherwise activity stays null, and
		// onClick checks for that.
		if(context instanceof BuyVipActivity)
			activity = (BuyVipActivity) context;

		inflate(context, R.layout.tzzmfnndaslv, this);
		monthView = (TextView) findViewById(R.id.vip_price_item_month);
		averageDailyView = (TextView) findViewById(R.id.vip_price_item_average_daily);
		currentPriceView = (TextView) findViewById(R.id.vip_price_item_current_price);
		originalPriceView = (TextView) findViewById(R.id.vip_price_item_original_price);
		discountRateView = (TextView) findViewById(R.id.vip_price_item_discount_rate);
	}

	public void bind(CoreEnums.VipLevel level, ProductPrice product) {
		setOnClickListener(this);
		this.product = product;

		monthView.setText(product.Month);
		averageDailyView.setText(product.localDailyAverage);
		currentPriceView.setText(context.getString(R.string.oyoxdtzjncbs, product.getCurrentPrice()));

		// A one-month product, or one whose OldPrice is 0, shows no original price or discount
		// badge. For example, a product with monthInt 3 and a non-zero OldPrice shows both.
		if (product.monthInt == 1 || product.OldPrice == 0) {
			hideOriginalPrice();
		} else {
			originalPriceView.setText(context.getString(R.string.isvmrnirmemp, product.originalPrice));
		}
		// The discount text is set in both branches, even when its layout has just been made
		// invisible; the suffix is a literal with a resource-supplied substring removed.
		discountRateView.setText(this.product.discountValue + "combined%".replace(StringHelper.getStringRes(R.string.twczaqqsgqfh), ""));
	}

	@Override
	public void onClick(View v) {
		if(activity != null)
			activity.launchPurchase(product.ProductId);
	}
}
