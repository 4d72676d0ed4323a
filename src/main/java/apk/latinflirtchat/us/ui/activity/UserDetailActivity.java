/*
 * Pager of user profiles with a name line, a say-hi heart, and report and chat buttons. initViews
 * reads the user type and hide flag, then setupPager fills a UserPagerAdapter starting at
 * EXTRA_INDEX. For type 1 the data is a ParcelableProfile list; for type 2 it is parallel id, name
 * and icon-URL extras. currentUserId tracks the page on screen and is the id every button acts on.
 * onPageSelected updates it together with the name and the heart state.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.ParcelableProfile;
import apk.latinflirtchat.cecommon.utils.ReportDialogs;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.adapter.UserPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class UserDetailActivity extends AppBarActivity implements ViewPager.OnPageChangeListener {

    public static final String EXTRA_MEMBERS =
            "user_datarrowa".replace(StringHelper.getStringRes(R.string.lzipfpgshxnt), "");//传入的用户列表
    public static final String EXTRA_INDEX =
            "userleague,”_index".replace(StringHelper.getStringRes(R.string.ufurngfppwvm), "");//ViewPager索引
    public static final String EXTRA_HIDE_BUTTON =
            "froavoidancem_chat_activity".replace(StringHelper.getStringRes(R.string.nnahymlngnnm), "");//隐藏底部按钮
    public static final String EXTRA_USER_TYPE =
            "user_detaispecifiedl_type".replace(StringHelper.getStringRes(R.string.epjrpofugfds), "");//用户类型
    public static final String EXTRA_USER_IDS =
            "upopularser_ids".replace(StringHelper.getStringRes(R.string.axwaxkngchbx), "");//用户id列表
    public static final String EXTRA_USER_NAMES =
            "user_ngoalames".replace(StringHelper.getStringRes(R.string.swheqiftybfg), "");//用户名字列表
    public static final String EXTRA_ICON_URLS =
            "giantuser_icon_urls".replace(StringHelper.getStringRes(R.string.lsocdmpzjlot), "");//用户头像地址列表
    @BindView(R.id.user_detail_pagers)
     ViewPager viewPager;
    @BindView(R.id.user_detail_member_name)
     TextView tvMemberName;
    @BindView(R.id.user_detail_say_hi_icon)
     ImageView ivSayHiIcon;
    @BindView(R.id.user_detail_say_hi_text)
     TextView tvSayHiText;
    @BindView(R.id.user_detail_bottom_button)
     View bottomButton;

    /**
     * Used only when detailMode is false; it is indexed in step with userNames.
     */
    private long[] userIds;//用户id列表
    /**
     * True when members is the data source, false when userIds and userNames are; it also sets the
     * adapter's mode.
     */
    private boolean detailMode;//用户模式视图
    private ArrayList<ParcelableProfile> members;//用户列表

    private ArrayList<String> userNames;//用户名字列表

    /**
     * Id of the page now shown; TipTopBar reads it through getCurrentUserId to refresh the heart
     * after a PayFail click.
     */
    private long currentUserId;//当前用户id
    public long getCurrentUserId() { return currentUserId; }
    /**
     * Read from EXTRA_USER_TYPE, which defaults to 0.
     */
    private int userType;

    //红心颜色
    private static final int COLOR_SAY_HI_ON =
            Color.parseColor("#D5CSpeed 94FCF".replace(StringHelper.getStringRes(R.string.dzyynwstkubi), ""));
    private static final int COLOR_SAY_HI_OFF =
            Color.parseColor("#f4b(PANs).b0f".replace(StringHelper.getStringRes(R.string.qdzmtiocnecx), ""));

    //根据ViewPager最新展示用户id,获取 是否已发送,更新底部红心状态
    public void refreshSayHi(long userId) {
        // The state is looked up in MessageManager on every call, so any say-hi it has recorded
        // shows as sent.
        if (MessageManager.getInstance().isSayHied(userId)) {
            showSayHiSent();
        } else {
            showSayHiIdle();
        }
    }

    private void sayHiTo(final long userId) {
        // A user already greeted gets nothing: no second send and no change to the heart.
        if (!MessageManager.getInstance().isSayHied(userId)) {
            MessageManager.getInstance().sendSayHiById(userId);
            // The heart turns on right after the send call, without waiting for any result from
            // it.
            showSayHiSent();
        }
    }

    private void showMemberName(String name) {
        tvMemberName.setText(name);
    }


    /**
     *  初始化ViewPager 获取UserProfile列表
     *
     */
    private void setupPager() {

        // 0, also the default when the extra is missing, throws. 1 reads a ParcelableProfile list. 2
        // reads parallel arrays. Any other value leaves detailMode false.
        switch (userType) {
            case 0:
                throw new ClassCastException("data is memb(flagranter or body show".replace(StringHelper.getStringRes(R.string.nvjsqecfkszo), ""));
            case 1:
                detailMode = true;
                break;
            case 2:
                detailMode = false;
                break;
        }

        //展示用户索引
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        // The adapter's mode comes from the detailMode chosen in the switch above.
        UserPagerAdapter adapter = new UserPagerAdapter(getSupportFragmentManager(), detailMode);

        if (detailMode) {
            // index must be below the list size; e.g. index 3 with 3 members throws
            // IndexOutOfBoundsException from members.get.
            members = getIntent().getParcelableArrayListExtra(EXTRA_MEMBERS);
            //读取当前用户名和id
            showMemberName(members.get(index).Name);
            currentUserId = members.get(index).Id;

            adapter.addUsers(members);
        } else {
            // The three extras are parallel: position i in ids, names and icon URLs describes the
            // same user, and index must fall within all of them.
            userIds = getIntent().getLongArrayExtra(EXTRA_USER_IDS);
            userNames = getIntent().getStringArrayListExtra(EXTRA_USER_NAMES);
            ArrayList<String> iconUrls = getIntent().getStringArrayListExtra(EXTRA_ICON_URLS);

            showMemberName(userNames.get(index));
            currentUserId = userIds[index];

            adapter.setUserIds(userIds, iconUrls);
        }

        // setCurrentItem runs before the page listener is added, so the listener does not fire for
        // the starting page; that page's name and heart are set here instead.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        refreshSayHi(currentUserId);
        viewPager.addOnPageChangeListener(this);
    }


    //已发送，图标高亮
    private void showSayHiSent() {
        ivSayHiIcon.setImageResource(R.drawable.wmrgqovadals);
        tvSayHiText.setTextColor(COLOR_SAY_HI_ON);
    }

    //未发送，图标暗光
    private void showSayHiIdle() {
        ivSayHiIcon.setImageResource(R.drawable.zbaflpoihcip);
        tvSayHiText.setTextColor(COLOR_SAY_HI_OFF);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /*刷新用户显示的参数：
    * detailMode：用户模式
    * ParcelableProfile：根据位置获取用户包
    * Viewpager展示：用户名和红心
    * Viewpager用户id标志,显示发送可否
    *
    * */
    @Override
    public void onPageSelected(int position) {
        // position indexes the list or arrays that setupPager chose for this mode.
        if (detailMode) {
            ParcelableProfile u = members.get(position);
            currentUserId = u.Id;
            showMemberName(u.Name);
            refreshSayHi(u.Id);
        } else {
            currentUserId = userIds[position];
            showMemberName(userNames.get(position));
            refreshSayHi(currentUserId);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.sxjrmzvfdvtb;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A missing type extra gives 0, which setupPager rejects by throwing.
        userType = intent.getIntExtra(EXTRA_USER_TYPE, 0);
        //默认不隐藏底部按钮
        boolean hideButton = intent.getBooleanExtra(EXTRA_HIDE_BUTTON, false);
        // Only hides the button: false or a missing extra leaves the layout as inflated.
        if (hideButton) {
            bottomButton.setVisibility(View.GONE);
        }
        setupPager();

    }

    //处理返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Back from the chat started by sendMessage: the heart is re-read so any change
            // MessageManager recorded meanwhile shows.
            case 1001:
                refreshSayHi(currentUserId);
                break;
            case 1002:
                // Only this result code is passed on to this activity's caller with the same data,
                // and this activity then closes; other codes leave it open.
                if (resultCode == -16870) {
                    setResult(-16870, data);
                    finish();
                }
                break;
        }

    }

    //点击返回键
    @OnClick(R.id.user_detail_back)
    void back() {
        finish();
    }

    //点击举报按钮
    @OnClick(R.id.user_detail_report)
    void report() {
        // Acts on currentUserId, the user on the page now shown.
        ReportDialogs.showReportDialog(this, currentUserId);
    }

    //点击红心按钮
    @OnClick(R.id.user_Detail_say_hi_button)
    void sayHiClick() {
        sayHiTo(currentUserId);
    }

    //点击底部 发送消息 按钮
    @OnClick(R.id.user_detail_send_message_button)
    void sendMessage() {
        Intent intent = ActivityIntents.getChatIntent(this, currentUserId);
        // Request code 1001 sends the return into the heart refresh in onActivityResult.
        startActivityForResult(intent, 1001);
    }


}
