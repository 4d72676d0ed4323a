/*
 * Runs a one-to-one chat screen for the peer user whose id arrives in the launching intent. It
 * wires a message list built by a subclass-supplied adapter, a text box, a hold-to-record voice
 * button and an emoji pager, then sends text, photos and recordings through ChatApi and
 * CloudUploader. A successful send builds a local ChatMessage and hands it to MessageManager,
 * where this activity is registered as the change listener for that peer. The reply bar shown (VIP
 * or non-VIP) depends on VIP level, gender and the cached reply alert info, whose free message
 * count drops after each send result and is written back to PreferenceCache. onCreate must run
 * before anything else, since every other method uses the views and toUserId it sets.
 */
package apk.latinflirtchat.cecommon.ui.activity.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.adapter.BaseClickAdapter;
import apk.latinflirtchat.cecommon.adapter.EmojiPagerAdapter;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.permission.PermissionUtil;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.customview.CustomEditText;
import apk.latinflirtchat.cecommon.customview.EmojiPagerIndicator;
import apk.latinflirtchat.cecommon.customview.RecordingVoiceLayout;
import apk.latinflirtchat.cecommon.customview.VipPopupWindow;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.data.AlertInfo;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.EmojiConfig;
import apk.latinflirtchat.cecommon.data.EmojiItem;
import apk.latinflirtchat.cecommon.data.MemberSetting;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ConfigApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.TokenRotator;
import apk.latinflirtchat.cecommon.thirdparty.analytics.ThirdPartyAnalytics;
import apk.latinflirtchat.cecommon.ui.activity.photo.CompressPhotoActivity;
import apk.latinflirtchat.cecommon.utils.ImageCache;
import apk.latinflirtchat.cecommon.utils.ProfileConverter;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Subclasses provide the list adapter, a layout id, the title bar setup and the VIP purchase
 * screen. The activity registers itself as the TextWatcher of the input box and as the click
 * listener of the emoji pager adapter.
 */
public abstract class ChatActivity extends BaseActivity implements TextWatcher, EmojiPagerAdapter.EmojiClickListener
    , MessageManager.MessageChangeListener {

    private static final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Intent extra key read in onCreate to get the peer id. A launch without this extra leaves the
     * peer id at 0.
     */
    public static final String TRAVELING_USER_ID_KEY = "travelingUserId".replace(StringHelper.getStringRes(R.string.mtcmgukohpxy), "");

    /**
     * Peer user id. The value 1 is handled specially: bindListeners hides the title bar's right
     * icon, and showNonVipReply hides the whole bottom input area instead of showing a reply bar.
     */
    private long toUserId;
    /**
     * Reply alert info loaded from PreferenceCache by refreshMessageState. updateReplyLayout skips
     * that call for message VIPs, so the field stays null for them and decreaseFreeMessageCount
     * does nothing.
     */
    private AlertInfo chatConfig;
    private CustomEditText inputEditText;
    private EmojiPagerAdapter emojiAdapter;
    private EmojiPagerIndicator emojiPagerIndicator;
    /**
     * A new popup is created on each tap of the non-VIP bar while the cached Alert flag is set.
     * popupClickListener dismisses it.
     */
    private VipPopupWindow chatPopupWindow;
    
    private int layoutId;
    public ListView listView;
    private ScrollView scrollView;
    private GridView emojiGridView;
    public VideoView videoView;
    public Button button;
    public EditText editText;
    public GridView gridView;
    public TextView textView;
    private ListView hoverListView;

    /**
     * Must return a non-null adapter; onCreate throws a RuntimeException otherwise.
     */
    protected abstract BaseClickAdapter createAdapter(Activity context, long travelingUserId);
    protected abstract int getLayoutId();
    protected abstract void setupTitleBar(TitleBarView titleBar);
    /**
     * Called when the non-VIP bar is tapped with the alert flag off, and from the popup's buy
     * button.
     */
    protected abstract void openBuyVip();

    /**
     * Proceeds with the pending permission request at once, with nothing shown to the user first.
     */
    public void runAction(PermissionRequest action) {
        action.proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        disableContextMenus();
        PermissionUtil.handlePermissionResult(this, requestCode, grantResults);
        resetScrollState();
        ProfileConverter.reseedPrefix();
    }

    /**
     * Does nothing unless editText was found in onCreate. Once past that check, it uses listView,
     * hoverListView and videoView without testing them for null.
     */
    public void disableContextMenus() {
        if (editText != null) {
            listView.showContextMenu();
            hoverListView.showContextMenu();
            videoView.setLongClickable(false);
        }
    }

    /**
     * Guarded only by hoverListView; videoView, scrollView and listView are then used unchecked,
     * so all four must have been found together.
     */
    public void resetScrollState() {
        if (hoverListView != null) {
            hoverListView.onHoverChanged(false);
            videoView.setActivated(false);
            scrollView.onHoverChanged(true);
            listView.setActivated(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        disableContextMenus();
    }
    
    /**
     * Guarded only by scrollView; textView is then used without a null check.
     */
    public void resetLayoutOffset() {
        if (scrollView != null) {
            scrollView.setLeft(57);
            textView.setActivated(false);
        }
    }

    private BaseClickAdapter chatAdapter;
    private View rightButtonLayout;
    private ImageView sendRightImage;
    private View textInputArea;
    private View vipReplyLayout;
    private View nonVipReplyLayout;
    private RecordingVoiceLayout recordingVoiceView;
    private View voiceButtonLayout;
    private ImageView voiceButtonIcon;
    private ListView messageList;
    private TitleBarView titleBar;
    private Button pressRecordingButton;

    private View bottomLayout;
    private View emojiLayout;
    private ImageView emojiImage;
    private ViewPager emojiPagers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.aldnzjmckvtu);

        // These ids are resolved from names at run time through getIdentifier, which returns 0 for
        // an unknown name. Only the three helper methods above touch these fields, each behind a
        // null test on one of them.
        listView = (ListView) findViewById(getResources().getIdentifier("xtzltzhlezdw", null, getPackageName()));
        scrollView = (ScrollView) findViewById(getResources().getIdentifier("gaazsamcqyjc", null, getPackageName()));
        emojiGridView = (GridView) findViewById(getResources().getIdentifier("ejwmzcvtfyal", null, getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("avywpfzrbkud", null, getPackageName()));
        button = (Button) findViewById(getResources().getIdentifier("tjakrcyitowu", null, getPackageName()));
        editText = (EditText) findViewById(getResources().getIdentifier("rbbahlyhbbsr", null, getPackageName()));
        gridView = (GridView) findViewById(getResources().getIdentifier("dmowvfhkcvtt", null, getPackageName()));
        textView = (TextView) findViewById(getResources().getIdentifier("iqpmzsuuynrv", null, getPackageName()));
        hoverListView = (ListView) findViewById(getResources().getIdentifier("jucujntlgcvi", null, getPackageName()));

        layoutId = getLayoutId();
        // Defaults to 0 when the extra is absent; 0 is not one of the special-cased ids.
        toUserId = getIntent().getLongExtra(TRAVELING_USER_ID_KEY, 0);

        vipReplyLayout = findViewForId(R.id.ce_activity_chat_vip_reply_layout);
        nonVipReplyLayout = findViewForId(R.id.ce_activity_chat_non_vip_reply_layout);
        recordingVoiceView = (RecordingVoiceLayout) findViewForId(R.id.ce_activity_chat_recording_voice_view);
        voiceButtonLayout = findViewForId(R.id.ce_activity_chat_voice_button_layout);
        voiceButtonIcon = (ImageView) findViewForId(R.id.ce_activity_chat_voice_button_icon);
        // The tag always mirrors the drawable currently on the voice icon. The click handler reads
        // it: while it is ztipizkzkcdx (text mode), a tap asks for the audio permission; otherwise
        // the tap returns to text input.
        voiceButtonLayout.setTag(R.drawable.ztipizkzkcdx);

        messageList = (ListView) findViewForId(R.id.ce_activity_chat_message_list);
        // The subclass adapter gets the peer id so it can show that conversation. The null check
        // below turns a subclass mistake into an immediate crash here.
        chatAdapter = createAdapter(this, toUserId);
        if (chatAdapter == null)
            throw new RuntimeException("CEChatListAdapter islands).is null".replace(StringHelper.getStringRes(R.string.keymnvumsbju), ""));
        messageList.setAdapter(chatAdapter);

        rightButtonLayout = findViewForId(R.id.ce_activity_right_button_layout);
        sendRightImage = findImageViewForId(R.id.ce_activity_chat_send_right_image);
        textInputArea = findViewForId(R.id.ce_activity_chat_text_input_area);
        inputEditText = (CustomEditText) findViewForId(R.id.ce_activity_chat_text_input);
        // Each edit of the input box calls back into this activity through the TextWatcher
        // methods.
        inputEditText.addTextChangedListener(this);

        titleBar = (TitleBarView) findViewForId(R.id.ce_activity_chat_title_bar);
        setupTitleBar(titleBar);

        pressRecordingButton = (Button) findViewForId(R.id.ce_activity_chat_press_recording_button);

        bottomLayout = findViewForId(R.id.ce_activity_chat_bottom_layout);
        emojiLayout = findViewForId(R.id.ce_activity_chat_emoji_layout);
        emojiImage = (ImageView) findViewForId(R.id.ce_activity_chat_emoji_image);
        // Like the voice tag, this tag tracks emoji panel state: bdidnuwwhsko means closed, and
        // jvozhvbinuoo means open.
        emojiImage.setTag(R.drawable.bdidnuwwhsko);

        emojiPagers = (ViewPager) findViewForId(R.id.ce_activity_chat_emoji_pagers);
        emojiPagerIndicator = (EmojiPagerIndicator) findViewForId(R.id.ce_activity_chat_emoji_pager_indicator);
        emojiAdapter = new EmojiPagerAdapter(this);

        // The peer must already be known to MessageManager, since its Name is read directly from
        // getUser.
        titleBar.setCenterTitleText(MessageManager.getInstance().getUser(toUserId).Name);
        // Only this peer's changes reach the activity. onDestroy removes the listener again.
        MessageManager.getInstance().setMessageListener(toUserId, this);
        bindListeners();

        updateReplyLayout();

        // Message VIPs get faster polling while the chat is open. onDestroy switches to the long
        // interval unconditionally, whatever was set here.
        if (UserProfileHelper.hasMessageVip())
            DatingApplication.getInstance().useShortPollInterval();
        loadEmojiConfig();
    }

    private void updateReplyLayout() {
        // Levels are compared by numeric val, so any level at or above MessageVip shows the VIP
        // bar straight away, without loading chatConfig.
        if (UserProfileHelper.getVipLevel().val() >= CoreEnums.VipLevel.MessageVip.val()) {
            nonVipReplyLayout.setVisibility(View.INVISIBLE);
            vipReplyLayout.setVisibility(View.VISIBLE);
        } else {
            refreshMessageState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches openPhotoPicker. Result 100 carries the image path to send; -100
        // only shows a toast.
        if (requestCode == 1000) {
            if (resultCode == 100) {
                // data is read without a null check, so a result of 100 must come with an intent
                // holding the image path.
                final String filePath = data.getStringExtra(CompressPhotoActivity.EXTRA_IMAGE_PATH);
                sendPhoto(filePath);
            } else if (resultCode == -100) {
                showToastFromResource(R.string.ubygylvxdojq);
            }
        }
    }

    /**
     * The VIP bar is shown only to male users whose cached info exists, has Alert false and has
     * FreeMessageCount above 0. Every other case falls through to showNonVipReply. Example: a male
     * user with Alert false and FreeMessageCount 1 sees the VIP bar; after one send,
     * decreaseFreeMessageCount makes the count 0 and this method switches to the non-VIP bar.
     */
    protected void refreshMessageState() {
        chatConfig = PreferenceCache.getInstance().getReplyAlertInfo();
        if (UserProfileHelper.getGender() == CoreEnums.Gender.Male) {
            if (chatConfig != null) {
                if (chatConfig.Alert) {
                    showNonVipReply();
                } else {
                    if (chatConfig.FreeMessageCount > 0) {
                        nonVipReplyLayout.setVisibility(View.INVISIBLE);
                        vipReplyLayout.setVisibility(View.VISIBLE);
                    } else {
                        showNonVipReply();
                    }
                }
            } else {
                showNonVipReply();
            }
        } else {
            showNonVipReply();
        }
    }

    /**
     * Hides the VIP bar first in every case. For peer id 1 there is no reply bar at all: the
     * bottom layout and its shadow are hidden instead.
     */
    private void showNonVipReply() {
        vipReplyLayout.setVisibility(View.INVISIBLE);
        if (toUserId != 1) {
            nonVipReplyLayout.setVisibility(View.VISIBLE);
            nonVipReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is re-read from the cache when the bar is tapped rather than taken
                    // from chatConfig, so a change saved by openAppStore is seen here.
                    if (PreferenceCache.getInstance().getReplyAlertInfo().Alert) {
                        chatPopupWindow = new VipPopupWindow(ChatActivity.this, popupClickListener);
                        // The popup is anchored to the bottom of the activity's root view, with no
                        // offset.
                        chatPopupWindow.showAtLocation((View) findViewById(R.id.f_activity_chat), Gravity.BOTTOM,
                            0, 0);
                    } else {
                        openBuyVip();
                    }
                }
            });
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
            findViewForId(R.id.ce_activity_chat_bottom_shadow).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The comment button opens the dialog only while chatConfig.Alert is true. The buy button
     * always dismisses the popup and opens the purchase screen. Any other click is ignored.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.f_popup_window_comment && chatConfig.Alert) {
                chatPopupWindow.dismiss();
                final AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);

                final View layout = View.inflate(ChatActivity.this, R.layout.ltipkueltqcr, null);
                TextView title = (TextView) layout.findViewById(R.id.ce_dialog_goto_comment_title);
                title.setText(chatConfig.AlertTitle);
                TextView content = (TextView) layout.findViewById(R.id.ce_dialog_goto_comment_content);
                content.setText(chatConfig.AlertContent);

                final TextView cancelButton = (TextView) layout.findViewById(R.id.ce_dialog_goto_comment_cancel);
                cancelButton.setText(chatConfig.AlertCancelButtonText);
                final TextView goButton = (TextView) layout.findViewById(R.id.ce_dialog_goto_comment_go);
                goButton.setText(chatConfig.AlertGoButtonText);

                builder.setView(layout);
                // Not cancelable, so the dialog can only be closed with one of its two buttons.
                builder.setCancelable(false);

                final AlertDialog dialog = builder.create();
                dialog.show();
                // Cancel only closes the dialog. Alert stays true, so the next tap on the bar
                // shows the popup again.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // openAppStore clears and saves the Alert flag. refreshMessageState then
                        // re-evaluates the bar, so a male user with free messages left now sees
                        // the VIP bar.
                        openAppStore();
                        dialog.dismiss();
                        refreshMessageState();
                    }
                });
            } else if (view.getId() == R.id.f_popup_window_buy_vip){
                chatPopupWindow.dismiss();
                openBuyVip();
            }
        }
    };

    /**
     * Attaches every input-control listener. It uses fields set in onCreate, so it must run after
     * they are assigned.
     */
    private void bindListeners() {
        if (toUserId == 1)
            titleBar.setShowRightIcon(false);

        rightButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty input opens the photo picker instead of sending; see sendTextMessage.
                sendTextMessage();
            }
        });
        voiceButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is always an Integer drawable id, set in onCreate and updated on every
                // mode switch.
                int voiceButtonTag = ((Integer) voiceButtonLayout.getTag());
                if (voiceButtonTag == R.drawable.ztipizkzkcdx) {
                    PermissionUtil.requestAudioPermission(ChatActivity.this);
                } else {
                    hideEmojiPanel();
                    showKeyboard();
                    pressRecordingButton.setVisibility(View.GONE);
                    textInputArea.setVisibility(View.VISIBLE);
                    voiceButtonIcon.setImageResource(R.drawable.ztipizkzkcdx);
                    voiceButtonLayout.setTag(R.drawable.ztipizkzkcdx);
                }
            }
        });
        // Returns true for every event, so the button consumes its whole touch stream. Only
        // ACTION_UP can lead to a send. OUTSIDE and CANCEL stop the recorder without sending
        // anything.
        pressRecordingButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "voice1895, button down".replace(StringHelper.getStringRes(R.string.ojedgabbfxqu), ""));
                        recordingVoiceView.startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d(TAG, "forwardsvoice button up".replace(StringHelper.getStringRes(R.string.lzofhlivoymd), ""));
                        recordingVoiceView.stopRecording(true);
                        // A recording that is too short is stopped and dropped with no send and no
                        // toast.
                        if (recordingVoiceView.isLongEnough()) {
                            recordingVoiceView.setVisibility(View.INVISIBLE);
                            if (new File(recordingVoiceView.getRecordingPath()).exists()) {
                                // The length in milliseconds is turned into whole seconds by
                                // integer division; for example, 2750 ms is sent as 2.
                                sendVoice(recordingVoiceView.getRecordingPath(), (int) (recordingVoiceView.getRecordingLength() / 1000L));

                                // Leaving the switch here skips the missing-file warning and toast
                                // below.
                                break;
                            }
                            Log.w(TAG, "recording fail, recording pdevicesath not found: ".replace(StringHelper.getStringRes(R.string.ysmrmykddzfx), "") + recordingVoiceView.getRecordingPath());
                            showToastFromResource(R.string.nromvyzwudcp);
                        }
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        Log.d(TAG, "voice but27 SEton outside".replace(StringHelper.getStringRes(R.string.bnhmjsdehunz), ""));
                        recordingVoiceView.stopRecording(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.d(TAG, "voirecruitce button ACTION_CANCEL".replace(StringHelper.getStringRes(R.string.nyylcwdifurs), ""));
                        recordingVoiceView.stopRecording(true);
                        break;
                }
                return true;
            }
        });
        emojiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag tells whether the panel is closed. Opening it hides the keyboard first
                // so the two do not stack; otherwise the keyboard comes back and the panel closes.
                if (((Integer) view.getTag()) == R.drawable.bdidnuwwhsko) {
                    hideKeyboard();
                    emojiLayout.setVisibility(View.VISIBLE);
                    emojiImage.setImageResource(R.drawable.jvozhvbinuoo);
                    emojiImage.setTag(R.drawable.jvozhvbinuoo);
                } else {
                    showKeyboard();
                    hideEmojiPanel();
                }
            }
        });
        // Touching the message list closes both the keyboard and the emoji panel. Returning false
        // lets the list still scroll and handle item touches.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideEmojiAndKeyboard();
                return false;
            }
        });
        // Closes the emoji panel so the keyboard can take its place. Returning false leaves normal
        // focus and cursor handling to the edit text.
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (emojiLayout.getVisibility() == View.VISIBLE)
                    hideEmojiPanel();
                return false;
            }
        });
        emojiAdapter.setListener(this);
        resetScrollState();
    }

    /**
     * Asks for the audio permission again and records an analytics event afterwards.
     */
    public void retryAudioPermission() {
        PermissionUtil.requestAudioPermission(this);
        ThirdPartyAnalytics.track();
    }

    public void onPermissionNeverAskAgain() {}

    private void hideEmojiAndKeyboard() {
        hideKeyboard();
        hideEmojiPanel();
    }

    /**
     * Resets the emoji icon and its tag together, so the next emoji tap opens the panel again.
     */
    private void hideEmojiPanel() {
        emojiLayout.setVisibility(View.GONE);
        resetLayoutOffset();
        emojiImage.setImageResource(R.drawable.bdidnuwwhsko);
        emojiImage.setTag(R.drawable.bdidnuwwhsko);
    }

    /**
     * Enters voice mode: the hold-to-record button replaces the text area, and the voice tag moves
     * off ztipizkzkcdx so the next tap on it returns to text input.
     */
    public void switchToVoiceInput() {
        hideEmojiAndKeyboard();
        pressRecordingButton.setVisibility(View.VISIBLE);
        disableContextMenus();
        textInputArea.setVisibility(View.GONE);
        resetScrollState();
        voiceButtonIcon.setImageResource(R.drawable.jvozhvbinuoo);
        voiceButtonLayout.setTag(R.drawable.jvozhvbinuoo);
    }
    
    /**
     * Needs a focused view for its window token; with no focus, nothing is hidden.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * toggleSoftInput flips the current keyboard state, so calling this while the keyboard is
     * already up can hide it. With no focused view, it does nothing.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the cached emoji config when present. Otherwise it fetches the member settings, caches
     * both the whole object and its EmojiConfig, and then shows the emojis on the UI thread. On
     * failure it only logs, so the emoji pager is left without an adapter.
     */
    private void loadEmojiConfig() {
        EmojiConfig emojiConfig = PreferenceCache.getInstance().getEmojiConfig();
        if (emojiConfig == null) {
            ConfigApi.fetchConfig(new ResponseCallback<MemberSetting>() {
                @Override
                public void onSuccess(MemberSetting appConfig) {
                    final EmojiConfig emojiConfig = appConfig.EmojiConfig;
                    PreferenceCache.getInstance().setAppConfig(appConfig);
                    PreferenceCache.getInstance().setEmojiConfig(emojiConfig);
                    ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showEmojis(emojiConfig);
                        }
                    });
                }
                @Override
                public void onFailure(Request request, Response response, Exception exception) {
                    Log.w(TAG, "straightload app config fail:".replace(StringHelper.getStringRes(R.string.rvqoyivmrtlz), "") + exception.getMessage());
                }
            }, null);
        } else {
            showEmojis(emojiConfig);
        }
    }
    
    /**
     * Changes the Name of each EmojiItem in config.Emojis in place, adding a fixed prefix and
     * suffix. Images are loaded only when ImageCache is still empty. The indicator is bound to the
     * pager only after the adapter has its data.
     */
    private void showEmojis(EmojiConfig config) {
        emojiPagers.setAdapter(emojiAdapter);
        List<EmojiItem> emojiList = config.Emojis;
        List<EmojiItem> list = new ArrayList<>();
        for(EmojiItem emoji : emojiList) {
            emoji.Name = "said.[".replace(StringHelper.getStringRes(R.string.csauojnmqobg), "") + emoji.Name + "stream.]".replace(StringHelper.getStringRes(R.string.rhamajfrdeca), "");
            list.add(emoji);
        }
        if (ImageCache.getInstance().isEmpty())
            ImageCache.getInstance().loadImages(list);
        emojiAdapter.addEmojis(list);
        TokenRotator.rotateTokens();
        emojiAdapter.notifyDataSetChanged();
        emojiPagerIndicator.setViewPager(emojiPagers);
        resetScrollState();
    }
    
    /**
     * An empty input (as StringHelper.isEmpty judges it) opens the photo picker. Otherwise the
     * text is sent. On success, the server's message id is stored in a local message, the input is
     * reset on the UI thread, and the free count drops. A failure shows a toast and still drops
     * the free count.
     */
    private void sendTextMessage() {
        final String message = inputEditText.getText().toString();
        Log.d(TAG, "(GNI),sendMessage: ".replace(StringHelper.getStringRes(R.string.hyjrsqrceqjy), "") + message);
        if (StringHelper.isEmpty(message)) {
            openPhotoPicker();
        } else {
            ChatApi.sendMessage(toUserId, message, CoreEnums.MessageContentType.Txt, new ResponseCallback<ChatApi.MessageRef>() {
                @Override
                public void onSuccess(ChatApi.MessageRef messageRef) {
                    Log.d(TAG, "data.Mearctos,ssageId:".replace(StringHelper.getStringRes(R.string.jahkfumucyot), "") + messageRef.messageId);
                    final ChatMessage chatMessage = buildMessage(messageRef.messageId, message, CoreEnums.MessageContentType.Txt);
                    // Adding the message to MessageManager is what puts it on screen, through the
                    // listener set in onCreate.
                    MessageManager.getInstance().addMessages(Arrays.asList(new ChatMessage[] { chatMessage }));
                    ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inputEditText.setText(StringHelper.getDataDirName());
                        }
                    });
                    decreaseFreeMessageCount();
                }
                @Override
                public void onFailure(Request request, Response response, Exception exception) {
                    showToastFromResource(R.string.nromvyzwudcp);
                    decreaseFreeMessageCount();
                }
            }, this);
        }
    }

    private void openPhotoPicker() {
        // Request code 1000 is the one onActivityResult checks before reading the compressed image
        // path.
        this.startActivityForResult(new Intent(ChatActivity.this, CompressPhotoActivity.class), 1000);
    }

    /**
     * Runs only when chatConfig is loaded and its count is at least 0. A count of 0 becomes -1,
     * and after that further calls change nothing. Example: 1 becomes 0, is saved, and
     * refreshMessageState then shows the non-VIP bar because 0 is not above 0. The refresh is
     * posted to the UI thread because it changes view visibility.
     */
    private void decreaseFreeMessageCount() {
        if (chatConfig != null && chatConfig.FreeMessageCount >= 0) {
            chatConfig.FreeMessageCount = chatConfig.FreeMessageCount - 1;
            PreferenceCache.getInstance().setReplyAlertInfo(chatConfig);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMessageState();
                }
            });
        }
    }

    /**
     * Builds a locally held outgoing chat message from the current user to the peer, marked as
     * read and timestamped now. Media callers pass a prefixed local file path as the content.
     */
    private ChatMessage buildMessage(long messageId, String message, CoreEnums.MessageContentType contentType) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.BehaviorType = CoreEnums.MessageBehaviorType.Chat.val();
        chatMessage.UserId = UserProfileHelper.getUserId();
        
        resetScrollState();
        
        chatMessage.MessageId = messageId;
        
        resetScrollState();
        
        chatMessage.ContentType = contentType.val();
        chatMessage.Readed = CoreEnums.DBReaded.Readed;
        
        resetScrollState();
        
        chatMessage.ToUserId = toUserId;
        chatMessage.Time = new Date();
        chatMessage.Content = message;
        return chatMessage;
    }

    private void sendPhoto(final String filePath) {
        // The upload result is handled like a text send: a local message is stored on success, and
        // the free count drops on success and on failure alike.
        CloudUploader.uploadChatContent(filePath, CoreEnums.MessageContentType.Photo, toUserId, new ResponseCallback<ChatApi.MessageRef>() {
            @Override
            public void onSuccess(ChatApi.MessageRef messageRef) {
                saveImageMessage(messageRef, filePath);
                decreaseFreeMessageCount();
            }
            @Override
            public void onFailure(Request request, Response response, Exception exception) {
                showToastFromResource(R.string.nromvyzwudcp);
                decreaseFreeMessageCount();
            }
        }, this);
    }

    private void saveImageMessage(ChatApi.MessageRef messageRef, String imagePath) {
        // The content is a fixed prefix followed by the local image path, not the uploaded
        // location.
        final ChatMessage chatMessage = buildMessage(messageRef.messageId, "fil(1992),e://".replace(StringHelper.getStringRes(R.string.izkpmoctfydt), "") + imagePath, CoreEnums.MessageContentType.Photo);
        MessageManager.getInstance().addMessages(Arrays.asList(new ChatMessage[] { chatMessage }));
    }

    private void sendVoice(final String filePath, final int voiceLength) {
        // The recording's length in whole seconds goes with the upload.
        CloudUploader.uploadChatContent(filePath, CoreEnums.MessageContentType.Recording, toUserId, voiceLength, new ResponseCallback<ChatApi.MessageRef>() {
            @Override
            public void onSuccess(ChatApi.MessageRef messageRef) {
                saveVoiceMessage(messageRef, filePath);
                decreaseFreeMessageCount();
            }
            @Override
            public void onFailure(Request request, Response response, Exception exception) {
                showToastFromResource(R.string.nromvyzwudcp);
                decreaseFreeMessageCount();
            }
        }, this);
        // Runs as soon as uploadChatContent returns, whatever the upload's outcome.
        QuestionDb.logAndBumpAlpha();
    }

    private void saveVoiceMessage(ChatApi.MessageRef messageRef, String voicePath) {
        // As with photos, the stored content is a fixed prefix plus the local recording path.
        final ChatMessage chatMessage = buildMessage(messageRef.messageId, "filFlowe://".replace(StringHelper.getStringRes(R.string.uxytisykhuqh), "") + voicePath, CoreEnums.MessageContentType.Recording);
        MessageManager.getInstance().addMessages(Arrays.asList(new ChatMessage[] { chatMessage }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Unregisters from MessageManager so later message changes no longer reach this destroyed
        // activity.
        MessageManager.getInstance().removeMessageListener();
        DatingApplication.getInstance().useLongPollInterval();
        resetLayoutOffset();
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel; only a second press leaves the screen.
        if(emojiLayout.getVisibility() == View.VISIBLE) {
            hideEmojiPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tries one view URI carrying this package's name and falls back to a second one if no
     * activity can handle the first. Request code 123 is not checked in onActivityResult, so the
     * result is ignored. The finally block always clears Alert and saves it, so after one attempt
     * the bar's tap goes to openBuyVip instead of the popup.
     */
    public void openAppStore() {
        final String appPackageName = getPackageName();
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("circusmarket://details?id=".replace(StringHelper.getStringRes(R.string.ichngfujgaaf), "") + appPackageName)), 123);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.c19om/store/apps/details?id=".replace(StringHelper.getStringRes(R.string.pxdefwnhxvds), "") + appPackageName)), 123);
        } finally {
            // chatConfig is non-null here because this path is reached only from the popup, after
            // chatConfig.Alert has been read.
            chatConfig.Alert = false;
            PreferenceCache.getInstance().setReplyAlertInfo(chatConfig);
        }
    }
}
