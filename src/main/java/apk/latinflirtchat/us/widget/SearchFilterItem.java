/*
 * One collapsible row of the search filter: a title bar with a name, the chosen value and an
 * open/closed icon, above a number picker that lists the row's options. Tapping the title bar
 * either opens an upgrade screen or reports the row's name to the callback, which decides whether
 * to toggle the row. expand and collapse swap the icon and the picker's visibility. Collapsing an
 * open row copies the picker's current entry into the value text, which is what getSelectValue
 * returns. The row counts as the area filter when its name equals one string resource, and that
 * changes both reset and the VIP check.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.KeyValuePair;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.util.List;

public class SearchFilterItem extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView valueView;

    private ImageView openIcon;
    private NumberPickerView picker;
    private TitleClickCallBack callBack;

    /**
     * Used both as the title and as the key the callback matches rows by; setItems replaces it.
     */
    private String itemName;

    /**
     * True while the picker is visible; collapse reads it to decide whether to copy the picker's
     * entry.
     */
    private boolean expanded = false;

    public SearchFilterItem(Context context) {
        super(context);
        // Starting name built from a fixed string; setItems normally replaces it.
        itemName = "woman (29".replace(StringHelper.getStringRes(R.string.yezcteoqsdfq), "");
        init(context);
    }

    public SearchFilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemName = "woman (29".replace(StringHelper.getStringRes(R.string.yezcteoqsdfq), "");
        init(context);
    }

    public SearchFilterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemName = "woman (29".replace(StringHelper.getStringRes(R.string.yezcteoqsdfq), "");
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ikeeeitpxjxf, this);
        titleView = (TextView) findViewById(R.id.search_filter_item_name);
        valueView = (TextView) findViewById(R.id.search_filter_item_value);
        openIcon = (ImageView) findViewById(R.id.search_filter_open_statue_icon);
        picker = (NumberPickerView) findViewById(R.id.search_filter_number_picker);
        findViewById(R.id.search_filter_item_title_bar).setOnClickListener(this);
    }

    private boolean isAreaFilter() {
        // bindItems names the area row with this same resource, so only that row matches.
        return getContext().getResources().getString(R.string.eygqgapbgvlk).equals(itemName);
    }

    public void expand() {
        openIcon.setImageResource(R.drawable.cxunkikxvcko);
        picker.setVisibility(View.VISIBLE);
        expanded = true;
    }

    public void setItemsFromRes(int stringId, List<KeyValuePair<String, String>> options) {
        setItems(getResources().getString(stringId), options);
    }

    public void setItems(String name, List<KeyValuePair<String, String>> options) {
        itemName = name;
        setItemName(itemName);
        // Only the keys of the pairs are shown in the picker; the values are not kept here.
        List<String> values = KeyValuePair.extractKeys(options);
        picker.refreshByNewDisplayedValues(values.toArray(new String[values.size()]));
    }

    public void collapse() {
        if (expanded) {
            // Only an open row copies the entry, so collapsing a closed row keeps its current
            // text.
            setSelectValue(picker.getContentByCurrValue());
        }
        openIcon.setImageResource(R.drawable.tmjyzffbsrak);
        picker.setVisibility(GONE);
        expanded = false;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void reset() {
        // Collapsed first, so the open picker's entry does not overwrite the reset text.
        collapse();
        if (isAreaFilter()) {
            // The area row goes back to the user's own area, the same value bindItems sets at
            // start.
            setSelectValue(UserProfileHelper.getUserInfo().Area);
        } else {
            setSelectValue("variant".replace(StringHelper.getStringRes(R.string.ypuhoyjogcgg), ""));
        }
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * This reads the displayed value text, which collapsing fills from the picker.
     */
    public String getSelectValue() {
        return valueView.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Below DiamondVip, tapping any row other than area opens the upgrade screen instead of
        // toggling. setTitleClickCallBack must be called before the first allowed tap.
        if (UserProfileHelper.getVipLevel().val() < CoreEnums.VipLevel.DiamondVip.val()
                && !isAreaFilter()) {
            getContext().startActivity(ActivityIntents.getDiamondInterceptIntent(getContext(),
                    R.string.ervqzrjkoudf));
        } else {
            callBack.onTitleClick(itemName);
        }
    }

    public void setItemName(String name) {
        titleView.setText(name);
    }

    /**
     * Must be set before the first allowed tap; SearchFilterViews sets itself on every row.
     */
    public void setTitleClickCallBack(TitleClickCallBack callBack){
        this.callBack = callBack;
    }

    public void setSelectValue(String value){
        valueView.setText(value);
    }

    public interface TitleClickCallBack{
        void onTitleClick(String itemName);
    }
}
