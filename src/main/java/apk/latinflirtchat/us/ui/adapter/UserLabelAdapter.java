/*
 * Shows a list of label strings in a RecyclerView with one text view per label, reading the list
 * passed to the constructor by position.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class UserLabelAdapter extends RecyclerView.Adapter<UserLabelAdapter.LabelHolder> {

	private Context context;
	private List<String> labels;

	public UserLabelAdapter(Context context, List<String> labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public int getItemCount() {
		// A null label list counts as zero items, so no binding is requested.
		return labels == null ? 0 : labels.size();
	}

	@Override
	public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The item is inflated with a null parent, so the root's layout attributes are not
		// resolved against a parent.
		View itemView = View.inflate(context, R.layout.wjserlcvieqh, null);
		return new LabelHolder(itemView);
	}

	@Override
	public void onBindViewHolder(LabelHolder holder, int position) {
		holder.tvLabel.setText(labels.get(position));
	}

	class LabelHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.adapter_user_label_item_view)
		TextView tvLabel;

		LabelHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
