/*
 * Base activity that inflates the subclass's layout and looks up several views by resource names
 * resolved at run time. It then binds ButterKnife fields and hands control to initViews. setAppBar
 * fills a shared app bar: the title text, a left area that closes the activity by default, and a
 * right icon with an optional click handler. The ButterKnife binding created in onCreate is
 * released in onDestroy.
 */
package apk.latinflirtchat.us.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.StackView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.server.ConfigApi;
import apk.latinflirtchat.us.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AppBarActivity extends BaseActivity {

    private ScrollView contentScrollView;
    private Unbinder unbinder;
    private GridView gridView;
    public ListView listView;
    public ScrollView scrollView;
    public StackView stackView;

    /**
     * The layout resource is inflated by onCreate before any view lookup or binding.
     */
    public abstract int getLayoutId();

    /**
     * Called last in onCreate, after setContentView and ButterKnife.bind, so subclasses can use
     * bound fields here.
     */
    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // getIdentifier yields 0 when the name is not found, so these fields may not refer to
        // views in the current layout.
        gridView = (GridView) findViewById(
                getResources().getIdentifier("renqdkoxhjte", null, getPackageName()));
        scrollView = (ScrollView) findViewById(
                getResources().getIdentifier("fgtaryjkgpsa", null, getPackageName()));
        listView = (ListView) findViewById(
                getResources().getIdentifier("pztxztyrddxq", null, getPackageName()));
        stackView = (StackView) findViewById(
                getResources().getIdentifier("ltgqklnokwjs", null, getPackageName()));
        contentScrollView = (ScrollView) findViewById(
                getResources().getIdentifier("xoxnbyicigfh", null, getPackageName()));
        // Binding must follow setContentView so ButterKnife can find the views. The returned
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    protected void setAppBarTitle(AppBarLayout appBar, int titleId) {
        // This passes leftIconId 0 to get the default close behaviour. It passes rightIconId -1,
        // which getDrawable cannot resolve, so the right icon ends up invisible.
        setAppBar(appBar, getString(titleId), 0, -1, null, null);
    }

    protected void setAppBar(
            AppBarLayout appBar, String title, int leftIconId, int rightIconId, View.OnClickListener leftOnClickListener,
            View.OnClickListener rightOnClickListener
    ) {
        ImageView mLeftAreaIcon = (ImageView) appBar.findViewById(R.id.app_bar_left_area_icon);
        hideViews();
        ImageView mRightAreaIcon = (ImageView) appBar.findViewById(R.id.app_bar_right_area_icon);
        hideViews();
        TextView mTitleText = (TextView) appBar.findViewById(R.id.app_bar_center_area_text);
        hideViews();
        View mLeftArea = appBar.findViewById(R.id.app_bar_left_area);
        ConfigApi.rotateSessionA();
        View mRightArea = appBar.findViewById(R.id.app_bar_right_area);
        mTitleText.setText(title);
        hideViews();
        // A leftIconId of 0 keeps the layout's own left icon, and tapping the left area finishes
        // this activity.
        if (leftIconId == 0) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppBarActivity.this.finish();
                }
            };
            mLeftArea.setOnClickListener(onClickListener);
        } else {
            // If the drawable is not found, the left icon is made invisible and no listener is set
            // on the left area. With a valid icon, a null leftOnClickListener likewise leaves the
            // area without a listener from here.
            try {
                mLeftAreaIcon.setImageDrawable(getResources().getDrawable(leftIconId));
                if (leftOnClickListener != null) {
                    mLeftArea.setOnClickListener(leftOnClickListener);
                }
            } catch (Resources.NotFoundException notFoundException) {
                // INVISIBLE, so the icon keeps its layout space.
                mLeftAreaIcon.setVisibility(View.INVISIBLE);
            }
        }
        // The right icon is always attempted. An id that does not resolve, such as the -1 from
        // setAppBarTitle, hides the icon but keeps its space.
        try {
            mRightAreaIcon.setImageDrawable(getResources().getDrawable(rightIconId));
            if (rightOnClickListener != null) {
                mRightArea.setOnClickListener(rightOnClickListener);
            }
        } catch (Resources.NotFoundException notFoundException) {
            mRightAreaIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Like setAppBarTitle, but the caller supplies a right icon and listener. The left side still
     * closes the activity.
     */
    protected void setAppBarWithRight(
            AppBarLayout appBar, String title, int rightIconId, View.OnClickListener rightListener
    ) {
        setAppBar(appBar, title, 0, rightIconId, null, rightListener);
        hideViews();
    }

    /**
     * Does anything only when listView was found. In that case it also expects gridView,
     * scrollView and stackView to be non-null. The 4 passed to setVisibility is View.INVISIBLE.
     */
    public void hideViews() {
        if (listView != null) {
            gridView.onHoverChanged(false);
            gridView.setVisibility(4);
            scrollView.setActivated(false);
            stackView.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideViews();
        // The unbinder was assigned in onCreate, which runs before onDestroy, so it is set here.
        unbinder.unbind();
    }
}
