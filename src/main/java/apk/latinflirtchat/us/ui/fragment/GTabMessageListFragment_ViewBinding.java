/*
 * Connects GTabMessageListFragment's three view fields to the layout. viewVipInterceptLayout is
 * bound as a plain View with no cast. unbind nulls all three fields and the target, and a second
 * call throws IllegalStateException.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GTabMessageListFragment_ViewBinding<T extends GTabMessageListFragment> implements Unbinder {
	protected T target;

	public GTabMessageListFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.reMessageList = Utils.findRequiredViewAsType(source, R.id.message_list_all, "field 'reMessageList'", RecyclerView.class);
		// findRequiredView is used without a type because the field is a plain View. A missing id
		// still fails with the quoted description.
		target.viewVipInterceptLayout = Utils.findRequiredView(source, R.id.message_vip_intercept_layout, "field 'viewVipInterceptLayout'");
		target.tvVipInterceptLabel = Utils.findRequiredViewAsType(source, R.id.message_vip_intercept_label, "field 'tvVipInterceptLabel'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Checks the target first, so bindings cannot be cleared twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.reMessageList = null;
		target.viewVipInterceptLayout = null;
		target.tvVipInterceptLabel = null;

		this.target = null;
	}
}
