/*
 * Binds the label text view of a user-label holder, and clears it on unbind.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;

public class UserLabelAdapter$LabelHolder_ViewBinding<T extends UserLabelAdapter.LabelHolder> implements Unbinder {

	protected T target;

	public UserLabelAdapter$LabelHolder_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a view that is not a TextView throws, and the error names the quoted
		// field.
		target.tvLabel = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.adapter_user_label_item_view, "field 'tvLabel'", TextView.class
		);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvLabel = null;

		this.target = null;
	}
}
