/*
 * Builds the search filter panel from seven SearchFilterItem rows, fills each with its name and
 * options, and keeps at most one row open while the names differ. Each row reports title taps
 * here, and onTitleClick toggles the tapped row and collapses every other one, which also stores
 * their picker entries as their values. resetAll returns every row to its default text, and search
 * sends the filter to the server and reports the outcome through the SearchFilterCallBack. Rows
 * are found by id in the inflated layout, so init must inflate before bindItems runs.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import apk.latinflirtchat.cecommon.data.SearchFilter;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.server.ApiClient.Empty;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterViews extends LinearLayout implements SearchFilterItem.TitleClickCallBack {

    /**
     * All seven rows in panel order; built in bindItems and walked by resetAll, bindCallBacks and
     * onTitleClick.
     */
    private List<SearchFilterItem> items;
    private SearchFilterCallBack callBack;
    /**
     * Kept in its own field because search reads only this row.
     */
    private SearchFilterItem areaItem;

    public SearchFilterViews(Context context) {
        super(context);
        init(context);
    }

    public SearchFilterViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchFilterViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * setItemsFromRes sets each row's name. onTitleClick matches rows by that name, so the
     * names must differ.
     */
    private void bindItems() {
        areaItem = (SearchFilterItem) findViewById(R.id.search_filter_item_area);
        SearchFilterItem age = (SearchFilterItem) findViewById(R.id.search_filter_item_age);
        SearchFilterItem education = (SearchFilterItem) findViewById(R.id.search_filter_item_education);
        SearchFilterItem height = (SearchFilterItem) findViewById(R.id.search_filter_item_height);
        SearchFilterItem income = (SearchFilterItem) findViewById(R.id.search_filter_item_income);
        SearchFilterItem work = (SearchFilterItem) findViewById(R.id.search_filter_item_work);
        SearchFilterItem status = (SearchFilterItem) findViewById(R.id.search_filter_item_status);

        areaItem.setItemsFromRes(R.string.eygqgapbgvlk, LabelUtils.loadAreaOptions());
        age.setItemsFromRes(R.string.tccugjgwwjyp, LabelUtils.buildAgeFilterOptions());
        education.setItemsFromRes(R.string.mfttgsmbbksx, LabelUtils.buildEducationFilterOptions());
        height.setItemsFromRes(R.string.zrmtmhnysray, LabelUtils.buildHeightRangeOptions());
        income.setItemsFromRes(R.string.seudyqtbqujl, LabelUtils.buildIncomeFilterOptions());
        work.setItemsFromRes(R.string.storgppqjxgd, LabelUtils.buildWorkFilterOptions());
        status.setItemsFromRes(R.string.waifhfqurgvq, LabelUtils.buildStatusFilterOptions());

        items = new ArrayList<>();
        items.add(areaItem);
        items.add(age);
        items.add(education);
        items.add(height);
        items.add(income);
        items.add(work);
        items.add(status);

        // Callbacks are bound after the list is built, since bindCallBacks walks it.
        bindCallBacks();
        // The area row starts on the user's own area, the same value its reset gives.
        areaItem.setSelectValue(UserProfileHelper.getUserInfo().Area);
    }

    private void init(Context context) {
        inflate(context, R.layout.erbsrshwedoh, this);
        bindItems();
    }

    private void bindCallBacks() {
        for (SearchFilterItem item : items) {
            item.setTitleClickCallBack(this);
        }
    }

    public void resetAll() {
        for (SearchFilterItem item : items) {
            item.reset();
        }
    }

    public void search(Context context) {
        SearchFilter filter = new SearchFilter();
        // The value is the area row's displayed text. Other rows are not sent.
        filter.Province = areaItem.getSelectValue();
        UserApi.setSearchFilter(filter, new ResponseCallback<Empty>() {
            @Override
            public void onSuccess(Empty empty) {
                // The callback may be unset, and then the result is dropped.
                if (callBack != null) {
                    callBack.onSearchSuccess();
                }
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                if (callBack != null) {
                    callBack.onSearchFailure();
                }
            }
        }, context);
    }

    @Override
    public void onTitleClick(String name) {
        // Tapping age while area is open toggles age open and collapses area, copying its picker
        // entry into its value. Tapping age again closes it, leaving every row closed.
        for (SearchFilterItem item : items) {
            if (item.getItemName().equals(name)) {
                item.toggle();
            } else {
                item.collapse();
            }
        }
    }

    public void setSearchFilterCallBack(SearchFilterCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SearchFilterCallBack{
        void onSearchSuccess();
        void onSearchFailure();
    }
}
