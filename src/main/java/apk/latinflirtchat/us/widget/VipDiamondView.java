/*
 * Inflates the diamond VIP layout into itself and fills three texts: a title formatted with the
 * diamond level's name from VipResources, and one promotion string set on two views.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.VipResources;
import apk.latinflirtchat.us.R;

public class VipDiamondView extends LinearLayout {
    public VipDiamondView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.yiycvrnwkpjb, this);
        ((TextView) findViewById(R.id.vip_chat_up_diamond)).setText(
                context.getString(R.string.axqffohqefhi, VipResources.getVipLevelTitle(context, CoreEnums.VipLevel.DiamondVip.val())));
        // Built once and reused, so both promotion views always show identical text.
        String promoteText = context.getString(R.string.xmwtzfigtacq, context.getString(R.string.vip_level_2));
        ((TextView) findViewById(R.id.vip_chat_diamond_promote)).setText(promoteText);
        ((TextView) findViewById(R.id.vip_chat_diamond_promote_message_count)).setText(promoteText);
    }
}
