/*
 * A name and value row for a profile detail. When enableVipIntercept is set and the user's VIP
 * level is below DiamondVip, the real value is replaced by a prompt naming a VIP level, and the
 * row becomes clickable to open the diamond intercept screen. Otherwise the value is shown. A
 * placeholder string replaces a blank value only on the intercept-enabled path.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;

public class ProfileItemView extends LinearLayout implements View.OnClickListener {

	private Context context;

	private TextView nameView;
	private TextView valueView;
	public GridView gridView;
	public EditText editText;
	private ImageButton actionButton;

	public ProfileItemView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		inflate(context, R.layout.uwzgfqehpfvp, this);

		gridView = (GridView) findViewById(getResources().getIdentifier("rgmvrwfiidql", null, getContext().getPackageName()));
		editText = (EditText) findViewById(getResources().getIdentifier("hleplvcjhoqs", null, getContext().getPackageName()));
		actionButton = (ImageButton) findViewById(getResources().getIdentifier("trzqjagsnpeh", null, getContext().getPackageName()));

		nameView = (TextView) findViewById(R.id.user_detail_profile_item_name);
		valueView = (TextView) findViewById(R.id.user_detail_profile_item_value);
	}

	public void adjustButton() {
		if(gridView != null) {
			actionButton.setMinimumHeight(64);
			actionButton.invalidate();
		}
	}

	public void setItem(String name, String value, boolean enableVipIntercept) {
		nameView.setText(name);
		adjustButton();

		if(enableVipIntercept) {
			// The levels are compared through val(): any level whose val() is below DiamondVip's
			// gets the prompt instead of the value.
			if(UserProfileHelper.getVipLevel().val() < CoreEnums.VipLevel.DiamondVip.val()) {
				// The prompt is the formatted resource string framed by two literals, each with a
				// resource-supplied substring removed.
				String text = "*lit***".replace(StringHelper.getStringRes(R.string.yvgrggaphend), "") +
						context.getString(R.string.ttvidulqchvt, context.getString(R.string.vip_level_2)) +
						"**Sant**".replace(StringHelper.getStringRes(R.string.vdryddvnrlsk), "");

				valueView.setText(text);
				// The listener is added only in this branch and is never cleared by later setItem
				// calls, so a row once shown masked stays clickable.
				setOnClickListener(this);
			} else {
				// Blank values are replaced only here; the non-intercept path shows the value
				// exactly as given.
				if(StringHelper.isBlank(value))
					valueView.setText(R.string.szuonywjictu);
				else
					valueView.setText(value);
			}
		} else {
			valueView.setText(value);
		}
	}

	@Override
	public void onClick(View v) {
		context.startActivity(ActivityIntents.getDiamondInterceptIntent(context, R.string.equrakgaqezl));
	}

	public void setItemNameTextColor(int color) {
		nameView.setTextColor(color);
		adjustButton();
	}

	public void setItemValueTextColor(int color) {
		valueView.setTextColor(color);
	}
}
