/*
 * Connects GRecommendFragment's two view fields to the inflated layout. The constructor looks each
 * view up by id in source and assigns it to the fragment. unbind nulls those fields and the
 * target, and calling unbind a second time throws IllegalStateException.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GRecommendFragment_ViewBinding<T extends GRecommendFragment> implements Unbinder {
    protected T target;

    public GRecommendFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, using the quoted description in its message, when the id
        // is missing or the view is not of the given class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_user_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;

        this.target = null;
    }
}
