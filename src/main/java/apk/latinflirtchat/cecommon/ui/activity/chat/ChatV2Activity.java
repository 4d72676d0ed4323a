/*
 * Runs one chat conversation. It loads the partner, binds the message list, the input bar and the
 * bottom menu, and sends every outgoing message to the server before adding it to the local
 * MessageManager. Text goes through ChatApi, and files through CloudUploader. On success
 * buildChatMessage creates the local copy and MessageManager stores it, and onMessagesChanged
 * refreshes the list and resets the bottom area from the newest message. Sends by non-VIP users
 * and taps on locked menu items are routed through handleSendRequest to an intercept dialog, whose
 * buttons land in onClick(DialogPlus, View). initChat may run only after chatUser is known, and
 * onDestroy undoes the listener and poll-interval changes made during setup.
 */
package apk.latinflirtchat.cecommon.ui.activity.chat;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.StackView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.adapter.AnswerAdapter;
import apk.latinflirtchat.cecommon.adapter.ChatMessageAdapter;
import apk.latinflirtchat.cecommon.adapter.SingleQuestionAdapter;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.customview.ExpandableListView;
import apk.latinflirtchat.cecommon.customview.RecordingVoiceLayout;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.data.AlertInfo;
import apk.latinflirtchat.cecommon.data.AnswerItem;
import apk.latinflirtchat.cecommon.data.AnswerSubmission;
import apk.latinflirtchat.cecommon.data.Choice;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.data.CoreEnums.DBReaded;
import apk.latinflirtchat.cecommon.data.CoreEnums.MessageBehaviorType;
import apk.latinflirtchat.cecommon.data.CoreEnums.MessageContentType;
import apk.latinflirtchat.cecommon.data.CoreEnums.SessionStatus;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.thirdparty.tracking.ThirdPartyTracker;
import apk.latinflirtchat.cecommon.ui.activity.photo.CompressPhotoActivity;
import apk.latinflirtchat.cecommon.utils.BlockListUtils;
import apk.latinflirtchat.cecommon.utils.IabPurchaseManager;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.KeyValuePair;
import apk.latinflirtchat.cecommon.utils.KeyboardUtils;
import apk.latinflirtchat.cecommon.utils.ReportDialogs;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.cecommon.utils.billing.BillingHelper;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Abstract chat screen for one conversation, picked by the long extra EXTRA_CHAT_USER_ID.
 * Subclasses supply the question picker, the message adapter and the paid-send path
 * (sendContentOfType). The instance itself is handed to dialogs as their click and dismiss callbacks.
 */
public abstract class ChatV2Activity extends BaseActivity
        implements TextWatcher, View.OnFocusChangeListener, MessageManager.MessageChangeListener, OnClickListener, OnDismissListener {
    /**
     * Intent extra key for the partner's user id. Callers must put a long, since onCreate reads it
     * with getLongExtra.
     */
    public static final String EXTRA_CHAT_USER_ID =
            "ChatUse1929.[30]rId".replace(StringHelper.getStringRes(R.string.wqsabbnvsgne), "");

    /**
     * The photo and private request codes reuse the content type values, so onActivityResult maps
     * a request code straight to the type to upload.
     */
    public static final int REQUEST_PHOTO =
            MessageContentType.Photo.val();
    /**
     * Like REQUEST_PHOTO, this request code is the content type value that onActivityResult maps
     * back to Private.
     */
    public static final int REQUEST_PRIVATE =
            MessageContentType.Private.val();

    /**
     * Has the same value as the multi-question content type.
     */
    public static final int MULTI_QUESTION_CODE =
            MessageContentType.MultiQuestionJson.val();
    /**
     * One past MULTI_QUESTION_CODE, so the two codes never compare equal.
     */
    public static final int REQUEST_QUESTION_PICK =
            MessageContentType.MultiQuestionJson.val() + 1;

    /**
     * Acts only when hoverText was found in onCreate. It then changes the hover state of leftStack
     * and hoverText and clicks backButton. showGoToCommentDialog calls it before building its
     * dialog.
     */
    public void resetStackState() {
        if (this.hoverText != null) {
            this.leftStack.onHoverChanged(false);
            this.hoverText.animate();
            this.hoverText.onHoverChanged(true);
            this.backButton.performClick();
        }
    }



    public void showSingleQuestionDialog() {
        // Inflates the single-question layout. The list and the send button are found inside that
        // layout, not in the activity.
        View dialogViews = View.inflate(this, R.layout.matjthzbmrwp, null);
        ListView listView = (ListView) dialogViews.findViewById(R.id.ce_inflater_single_question_dialog_list_vew);
        final View sendButton = dialogViews.findViewById(R.id.ce_inflater_single_question_dialog_foot_button);
        final SingleQuestionAdapter adapter = new SingleQuestionAdapter(this);
        // The adapter gets the send button before the list is bound to it.
        adapter.setSelectedView(sendButton);
        QuestionDb.rotateDelta();
        listView.setAdapter(adapter);
        // Gravity 80 is Gravity.BOTTOM, so the dialog sits at the bottom of the screen, and it can
        // be cancelled by back or an outside tap.
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(dialogViews))
                .setGravity(80)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        // Taps on the send button do nothing until a question is answered, and the
                        // dialog stays open. A send closes the dialog before the message is sent.
                        if (view.getId() == R.id.ce_inflater_single_question_dialog_foot_button) {
                            if (adapter.isAnswered()) {
                                dialog.dismiss();
                                SurveyQuestion question = adapter.getQuestion(adapter.getSelectedPosition());
                                // Every single-question answer uses 0 as the second AnswerItem
                                // value.
                                AnswerItem item = new AnswerItem(question.QuestionId, 0L);
                                // A single question is sent with empty content text and one
                                // AnswerItem for the selected question.
                                String message = JsonUtils.toJson(new AnswerSubmission(StringHelper.EMPTY, Collections.singletonList(item)));
                                sendChatContent(message, MessageContentType.SingleQuestionJson);
                            }
                        }
                    }
                }).create().show();
    }

    protected abstract void showQuestionPicker();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick sends the questions and locks item 4 right away. sendChatContent locks
        // it again once the send succeeds.
        if (requestCode == REQUEST_QUESTION_PICK && resultCode == RESULT_OK) {
            sendQuestionsMessage();
            updateMenuItem4(true);
        }
        // 100 and -100 are result codes from CompressPhotoActivity. Only 100 carries an image path,
        // read under EXTRA_IMAGE_PATH. A 100 result for any request code other than photo or
        // private is ignored.
        if (resultCode == 100) {
            // The image path is read once, and only the two request codes below use it.
            String imagePathData = data.getStringExtra(CompressPhotoActivity.EXTRA_IMAGE_PATH);
            if (requestCode == REQUEST_PHOTO) {
                uploadAndSend(imagePathData, MessageContentType.Photo);
            } else if (requestCode == REQUEST_PRIVATE) {
                uploadAndSend(imagePathData, MessageContentType.Private);
            }
        } else if (resultCode == -100) {
            // A -100 result shows a toast and sends nothing.
            showToastFromResource(R.string.ubygylvxdojq);
        }
    }

    /**
     * Without record permission, the request is made first. onRequestPermissionsResult re-enters
     * toggleVoiceInput only when permission is granted.
     */
    public void onBottomLeftAreaClick(View view) {
        // Permission is checked on every tap, so a permission revoked in settings is requested
        // again.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            requestRecordPermission();
        } else {
            toggleVoiceInput();
        }
    }

    /**
     * Captured once in onCreate and not updated afterwards. It gates direct text sending, voice
     * input and lock icons 1 and 2.
     */
    private boolean isVipUser = false;

    /**
     * Opens the dialog and closes the bottom menu behind it.
     */
    private void openSingleQuestionDialog() {
        showSingleQuestionDialog();
        bottomMenuArea.setVisibility(View.GONE);
        refreshHint();
    }

    /**
     * Questions holds the saved multi-question as JSON. A blank value means nothing is saved yet,
     * so the picker opens, and its result comes back as REQUEST_QUESTION_PICK.
     */
    private void onQuestionButtonClick() {
        if (StringHelper.isBlank(UserProfileHelper.getUserInfo().Questions)) {
            showQuestionPicker();
        } else {
            sendQuestionsMessage();
        }
    }

    private void setupPressToTalk() {
        // Returning true consumes every event, so this view keeps receiving the gesture through
        // ACTION_UP or ACTION_CANCEL. Each of those ends the recording.
        pressToTalkButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "voisittingce button down".replace(StringHelper.getStringRes(R.string.mzcrpkzdgbbl), ""));
                        // Recording starts on touch down. Each action that ends the touch stops it
                        // with true.
                        voiceRecording.startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d(TAG, "voice ursinebutton up".replace(StringHelper.getStringRes(R.string.gipcrryamiso), ""));
                        voiceRecording.stopRecording(true);
                        // Upload only happens when a recording exists and its file is on disk. A
                        // missing file logs the path and shows the send-failure toast.
                        if (voiceRecording.isLongEnough()) {
                            // The recording overlay is hidden before the file check and the
                            // upload.
                            voiceRecording.setVisibility(View.INVISIBLE);
                            File temp = new File(voiceRecording.getRecordingPath());
                            if (temp.exists()) {
                                // The recording length is divided by 100 and truncated to int, for
                                // example 2567 becomes 25.
                                uploadRecording(voiceRecording.getRecordingPath(),
                                        (int) (voiceRecording.getRecordingLength() / 100L));
                            } else {
                                Log.w(TAG, "recording fail, recording path not founEricssond: ".replace(StringHelper.getStringRes(R.string.qwzhxbmxooys), "")
                                        + voiceRecording.getRecordingPath());
                                showToastFromResource(R.string.nromvyzwudcp);
                            }

                        }
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        Log.d(TAG, "voice butleague,\u201dton outside".replace(StringHelper.getStringRes(R.string.ufurngfppwvm), ""));
                        // ACTION_OUTSIDE stops the recording without uploading it.
                        voiceRecording.stopRecording(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.d(TAG, "voic26e button ACTION_CANCEL".replace(StringHelper.getStringRes(R.string.sckjqhmhuuoo), ""));
                        voiceRecording.stopRecording(true);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Reply alert read from PreferenceCache. openMarketPage clears its Alert flag and saves it
     * back.
     */
    private AlertInfo alertInfo;

    private void showGoToCommentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        resetStackState();
        View dialogView = View.inflate(this, R.layout.ltipkueltqcr, null);
        // The alert is loaded lazily here, but handleSendRequest always overwrites it with a fresh
        // copy first.
        if (alertInfo == null) {
            alertInfo = PreferenceCache.getInstance().getReplyAlertInfo();
        }
        TextView title = (TextView) dialogView.findViewById(R.id.ce_dialog_goto_comment_title);
        // alertInfo must be non-null here, because its four texts fill the title, the body and
        // both buttons.
        title.setText(alertInfo.AlertTitle);
        TextView content = (TextView) dialogView.findViewById(R.id.ce_dialog_goto_comment_content);
        content.setText(alertInfo.AlertContent);
        TextView cancel = (TextView) dialogView.findViewById(R.id.ce_dialog_goto_comment_cancel);
        cancel.setText(alertInfo.AlertCancelButtonText);
        TextView goComment = (TextView) dialogView.findViewById(R.id.ce_dialog_goto_comment_go);
        goComment.setText(alertInfo.AlertGoButtonText);
        refreshHint();
        builder.setView(dialogView);
        // Not cancelable: only the cancel and go buttons close this dialog.
        builder.setCancelable(false);
        KeyValuePair.refreshSeedD();
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The listeners are set after show, on views inside the dialog's own content. Each one
        // dismisses the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        goComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openMarketPage();
            }
        });
    }

    /**
     * The market scheme is tried first. When no activity handles it, the web store page for the
     * same package opens instead.
     */
    private void openMarketPage() {
        final String appPackageName = getPackageName();
        try {
            // Request code 1001 has no branch in onActivityResult, so any result from the store
            // page is ignored.
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://teamsdetails?id=".replace(StringHelper.getStringRes(R.string.gbyvgklkqree), "") + appPackageName)), 1001);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dePackettails?id="
                            .replace(StringHelper.getStringRes(R.string.cpzovzscgrve), "") + appPackageName)), 1001);
        } finally {
            // The finally block runs whichever page opened, and also when the fallback throws. The
            // alert is switched off, ChatApi.fetchReplyGoInfo is called without callbacks, and the
            // cleared alert is saved, so the next handleSendRequest goes straight to
            // sendContentOfType.
            alertInfo.Alert = false;
            ChatApi.fetchReplyGoInfo(null, null);
            PreferenceCache.getInstance().setReplyAlertInfo(alertInfo);
        }
    }


    private void hideKeyboardForInput() {
        KeyboardUtils.hideKeyboard(this, inputEdit);
    }

    /**
     * Icon resources for the input bar. Subclasses replace them through the protected setters.
     */
    private int leftIconRes = R.drawable.ztipizkzkcdx;
    private int sendActiveRes = R.drawable.tgzasyvzrvng;
    private int talkIconRes = R.drawable.jvozhvbinuoo;
    private int sendIdleRes = R.drawable.stltfbdsigno;
    /**
     * Looked up by resource name in onCreate. resetStackState clicks it.
     */
    public TextView backButton;

    private void showKeyboardForInput() {
        KeyboardUtils.showKeyboard(this, inputEdit);
        refreshHint();
    }

    /**
     * These views are bound in onCreate after the chatUserId check, so a screen that finishes
     * early leaves them null.
     */
    private TitleBarView titleBar;
    private View vipGuideView;
    private CheckBox checkBox;
    private TextView hoverText;
    private RecyclerView messageList;
    private EditText inputEdit;
    private ImageView sendIcon;
    private ImageView leftIcon;
    private TextView pressToTalkButton;
    private RecordingVoiceLayout voiceRecording;
    private ImageView lockIcon1, lockIcon2, lockIcon3;
    private View bottomMenuArea;
    private View menuItem1;
    private View menuItem2;
    private View menuItem3;
    private View menuItem4;
    private View bottomInputArea;

    private View waitQuestionArea;
    private TextView waitQuestionHint;
    private ExpandableListView choiceListView;
    private View choiceArea;
    private ImageView menuIcon1, menuIcon2, menuIcon3, menuIcon4;
    private ChatMessageAdapter messageAdapter;
    /**
     * Partner id from the intent. The value 1 marks the chat that hides the input area and the
     * title-bar actions.
     */
    private long chatUserId;
    /**
     * Partner profile from MessageManager's cache or, when it is not cached, from the profile
     * fetch in onCreate.
     */
    private MemberProfile chatUser;

    private void sendQuestionsMessage() {
        // The saved Questions JSON becomes a list of AnswerItems, and QuestionContent travels
        // beside it as the submission's text.
        List<AnswerItem> answerItems = JsonUtils.fromJson(
                UserProfileHelper.getUserInfo().Questions,
                new TypeToken<List<AnswerItem>>() {
                });
        AnswerSubmission submission = new AnswerSubmission(
                UserProfileHelper.getUserInfo().QuestionContent,
                answerItems
        );
        final String message = JsonUtils.toJson(submission);
        // Goes through sendChatContent, so item 4 is locked once the server accepts the send.
        sendChatContent(message, MessageContentType.MultiQuestionJson);
    }

    private void sendReadNotify() {
        // The read notice is sent without callbacks, so neither success nor failure is reported
        // here.
        ChatApi.sendMessage(chatUserId, "spots.".replace(StringHelper.getStringRes(R.string.njevqorynwcg), ""), MessageContentType.ReadNotify, null, null);
    }


    /**
     * True when the first fetch of this chat returns no messages, or when a SayHiChat session
     * exists with this user. The value is recomputed for every outgoing message.
     */
    private boolean isSayHiPending() {
        List<ChatMessage> messages = MessageManager.getInstance().getMessages(chatUserId, 1, 100);
        return messages.isEmpty() || MessageManager.getInstance().getSession(MessageBehaviorType.SayHiChat, chatUserId) != null;
    }
    private void bindSingleQuestionClick() {
        // A new listener replaces any earlier one, so binding this again does not stack clicks.
        menuItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSingleQuestionDialog();
            }
        });
    }
    private void hideBottomMenu() {
        if (bottomMenuArea.getVisibility() == View.VISIBLE) {
            bottomMenuArea.setVisibility(View.GONE);
        }
    }

    /**
     * Outgoing messages are built locally as already read. The sender is the current user, the
     * receiver is the chat partner, and the time is the device clock.
     */
    private ChatMessage buildChatMessage(long messageId, String content, MessageContentType contentType) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.BehaviorType = MessageBehaviorType.Chat.val();
        chatMessage.UserId = UserProfileHelper.getUserId();
        BillingHelper.refreshState();
        chatMessage.MessageId = messageId;
        chatMessage.ContentType = contentType.val();
        chatMessage.Readed = DBReaded.Readed;
        chatMessage.ToUserId = chatUserId;
        chatMessage.Time = new Date();
        chatMessage.Content = content;
        chatMessage.isSayHiChatMessage = isSayHiPending();
        return chatMessage;
    }

    /**
     * The bottom area follows the newest message. A single-question message switches to the
     * question state; any other type restores normal input. The chat with user id 1 never shows
     * the input area.
     */
    private void updateBottomForMessage(ChatMessage message) {
        if (message.ContentType == MessageContentType.SingleQuestionJson.val()) {
            showQuestionState(message);
        } else {
            if (chatUserId == 1) {
                bottomInputArea.setVisibility(View.GONE);
            } else {
                bottomInputArea.setVisibility(View.VISIBLE);
            }
            waitQuestionArea.setVisibility(View.GONE);
            choiceArea.setVisibility(View.GONE);
        }
    }

    private void sendRecordingMessage(final ChatApi.MessageRef messageRef, final String recording) {
        // The local copy's content is a fixed prefix followed by the local file path. The server's
        // copy is tied to it only through messageRef.messageId.
        ChatMessage chatMessage = buildChatMessage(messageRef.messageId,
                "ffencesile://".replace(StringHelper.getStringRes(R.string.apihaatgtltm), "") + recording,
                MessageContentType.Recording);
        MessageManager.getInstance().addMessages(Collections.singletonList(chatMessage));
    }

    private void sendMessageRefOfType(final ChatApi.MessageRef messageRef, final String filePath, final MessageContentType type) {
        ChatMessage chatMessage = buildChatMessage(messageRef.messageId,
                "filHysteriae://".replace(StringHelper.getStringRes(R.string.osokkzyeotca), "") + filePath, type);
        MessageManager.getInstance().addMessages(Collections.singletonList(chatMessage));
        // Photo and private sends also refresh the hint, which recordings do not.
        refreshHint();
    }

    private void uploadRecording(final String filePath, final int recordingLength) {
        // The uploader receives the file together with its length. Only the MessageRef it returns
        // is used, to give the local copy its id.
        CloudUploader.uploadChatContent(filePath, MessageContentType.Recording, chatUserId, recordingLength, new ResponseCallback<ChatApi.MessageRef>() {
            @Override
            public void onSuccess(ChatApi.MessageRef data) {
                sendRecordingMessage(data, filePath);
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                // On failure no local message is added, and the overlay stays hidden.
                showToastFromResource(R.string.nromvyzwudcp);
            }
        }, this);
    }

    /**
     * The message is stored locally only after the server returns its messageId. On failure
     * nothing is stored and a toast is shown. addMessages runs on the callback thread; view
     * updates are posted to the UI thread.
     */
    private void sendChatContent(final String content, final MessageContentType contentType) {
        ChatApi.sendMessageAsync(chatUserId, content, contentType, new ResponseCallback<ChatApi.MessageRef>() {
            @Override
            public void onSuccess(ChatApi.MessageRef data) {
                ChatMessage message = buildChatMessage(data.messageId,
                        content,
                        contentType);
                MessageManager.getInstance().addMessages(Collections.singletonList(message));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the VIP guide again for non-VIP users after every successful send.
                        showMenuPanel();
                        // Sending the multi-question locks its menu item. Sending a single
                        // question locks item 3 for all but diamond VIPs, as updateQuestionArea does.
                        if (contentType == MessageContentType.MultiQuestionJson) {
                            updateMenuItem4(true);
                        } else if (contentType == MessageContentType.SingleQuestionJson) {
                            if (!UserProfileHelper.hasDiamondVip()) {
                                updateMenuItem3(true);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                // On failure no local copy is stored and no menu item changes.
                showToastFromResource(R.string.nromvyzwudcp);
            }
        }, this);
    }

    /**
     * Only messages sent by the current user count, so a question from the partner never locks the
     * menu item.
     */
    private boolean hasMultiQuestion(List<ChatMessage> messages) {
        for (ChatMessage message : messages) {
            if (message.ContentType == MessageContentType.MultiQuestionJson.val()
                    && message.UserId == UserProfileHelper.getUserId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The reply alert is reloaded on every call, so a flag cleared by openMarketPage takes effect
     * at once. While it is set, the send is intercepted by a dialog. The requested content type
     * rides on the buy-vip button's tag so the click handler can finish the same send.
     */
    private void handleSendRequest(MessageContentType contentType) {
        alertInfo = PreferenceCache.getInstance().getReplyAlertInfo();
        if (alertInfo.Alert) {
            hideKeyboardForInput();
            DialogPlus dialog = DialogPlus.newDialog(ChatV2Activity.this)
                    .setContentHolder(new ViewHolder(R.layout.npveyhmzljfw))
                    .setOnClickListener(ChatV2Activity.this)
                    .setGravity(Gravity.BOTTOM)
                    .create();
            dialog.findViewById(R.id.ce_dialog_comment_intercept_goto_buy_vip).setTag(contentType);
            dialog.show();
        } else {
            // Without an active alert, the subclass handles the send directly.
            sendContentOfType(contentType);
        }
    }

    /**
     * Your own question shows the waiting hint. The partner's question shows its choices instead.
     * In both cases the text input and the bottom menu are hidden.
     */
    private void showQuestionState(ChatMessage message) {
        if (message.UserId == UserProfileHelper.getUserId()) {
            waitQuestionHint.setText(R.string.clwmyadyugkx);
            waitQuestionArea.setVisibility(View.VISIBLE);
            bottomInputArea.setVisibility(View.GONE);
            choiceArea.setVisibility(View.GONE);
        } else {
            bindQuestionChoices(message);
            waitQuestionArea.setVisibility(View.GONE);
            bottomInputArea.setVisibility(View.GONE);
            choiceArea.setVisibility(View.VISIBLE);
        }
        hideBottomMenu();
        BillingHelper.refreshState();
    }

    private void uploadAndSend(final String filePath, final MessageContentType messageContentType) {
        // Used for photos and private content chosen through CompressPhotoActivity. The returned
        // MessageRef gives the local copy its id.
        CloudUploader.uploadChatContent(filePath, messageContentType, chatUserId, new ResponseCallback<ChatApi.MessageRef>() {
            @Override
            public void onSuccess(ChatApi.MessageRef data) {
                sendMessageRefOfType(data, filePath, messageContentType);
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                showToastFromResource(R.string.nromvyzwudcp);
            }
        }, this);
    }

    /**
     * activated means a multi-question has already gone out. The click listener is then removed so
     * it cannot be sent twice. Otherwise a click sends the saved questions, or opens the picker
     * when none are saved.
     */
    private void updateMenuItem4(boolean activated) {
        // The icon reflects the state in both cases, and only the click listener differs.
        menuIcon4.setImageResource(activated ? R.drawable.xcnvdiizryun : R.drawable.nismnhrchhdk);
        if (!activated) {
            menuItem4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuestionButtonClick();
                }
            });
        } else {
            if (menuItem4.hasOnClickListeners()) {
                menuItem4.setOnClickListener(null);
            }
        }
    }

    /**
     * Same scan as hasMultiQuestion, for single questions. Only the current user's own sends
     * count, and they lock item 3.
     */
    private boolean hasSingleQuestion(List<ChatMessage> messages) {
        for (ChatMessage message : messages) {
            if (message.ContentType == MessageContentType.SingleQuestionJson.val()
                    && message.UserId == UserProfileHelper.getUserId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first question of the submission is shown. If parsing yields null, the choice list
     * keeps its previous adapter. Tapping a choice sends its full text as a plain text message.
     */
    private void bindQuestionChoices(ChatMessage message) {
        AnswerSubmission submission = JsonUtils.fromJson(message.Content,
                new TypeToken<AnswerSubmission>() {
                });
        if (submission != null) {
            // The first question's id looks up the full question in QuestionDb, and its choices
            // feed the answer adapter.
            final AnswerAdapter adapter = new AnswerAdapter(this, QuestionDb.getQuestionById(submission.Questions.get(0).QuestionId));
            choiceListView.setAdapter(adapter);
            choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Choice choice = adapter.getChoice(position);
                    // The choice goes out as Txt, so once it is the newest message,
                    // updateBottomForMessage brings back normal input.
                    sendTextMessage(choice.FullChoiceContent);
                }
            });
        }
    }

    private void sendTextMessage(final String content) {
        // Plain text goes through ChatApi.sendMessage with a callback, while the question types
        // use sendMessageAsync in sendChatContent.
        ChatApi.sendMessage(chatUserId, content, MessageContentType.Txt, new ResponseCallback<ChatApi.MessageRef>() {
            @Override
            public void onSuccess(ChatApi.MessageRef data) {
                Log.d(TAG, "data.Meocean 2\u20131ssageId:".replace(StringHelper.getStringRes(R.string.jolnwpxqdnuu), "") + data.messageId);
                ChatMessage message = buildChatMessage(data.messageId,
                        content,
                        MessageContentType.Txt);
                // As with the other send paths, the local copy is stored only after the server has
                // returned its messageId.
                MessageManager.getInstance().addMessages(Collections.singletonList(message));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inputEdit.setText(StringHelper.getDataDirName());
                    }
                });
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                showToastFromResource(R.string.nromvyzwudcp);
            }
        }, this);
    }

    /**
     * Diamond VIPs always have item 3 unlocked. Other users are locked once they have sent a
     * single question in this chat.
     */
    private void updateQuestionArea(List<ChatMessage> messages) {
        if (!UserProfileHelper.hasDiamondVip()) {
            boolean hasSent = hasSingleQuestion(messages);
            updateMenuItem3(hasSent);
        } else {
            lockIcon3.setVisibility(View.GONE);
            bindSingleQuestionClick();
        }
    }

    /**
     * activated means locked: the lock icon shows and clicks are dropped.
     */
    private void updateMenuItem3(boolean activated) {
        if (activated) {
            lockIcon3.setVisibility(View.VISIBLE);
            if (menuItem3.hasOnClickListeners()) {
                menuItem3.setOnClickListener(null);
            }
        } else {
            lockIcon3.setVisibility(View.GONE);
            bindSingleQuestionClick();
        }
    }

    private void launchRequest(int requestType) {
        Intent intent = new Intent(this, CompressPhotoActivity.class);
        // The request code is also the content type, which onActivityResult maps back after
        // CompressPhotoActivity returns.
        startActivityForResult(intent, requestType);
    }

    private void initChat() {
        // The title, menu and list steps need chatUser and the views bound in onCreate.
        // Registering as message listener comes last, after the list exists to take the changes.
        setupTitleBar();
        setupBottomMenu();
        PreferenceCache.scrambleCounters();
        setupMessageList();
        setupPressToTalk();
        // Registers this activity for chatUserId, and onDestroy removes it again.
        MessageManager.getInstance().setMessageListener(chatUserId, this);
    }

    private void setupTitleBar() {
        refreshTitle();
        // The chat with user id 1 gets no report/blacklist icon in the title bar.
        if (chatUserId == 1) {
            titleBar.setShowRightIcon(false);
        } else {
            titleBar.getRightAreaView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This activity is passed as both the click and the dismiss listener, so the
                    // report dialog's buttons reach onClick(DialogPlus, View) and its closing
                    // reaches onDismiss.
                    ReportDialogs.showCustomDialog(ChatV2Activity.this, ChatV2Activity.this, ChatV2Activity.this);
                }
            });
        }
        // Hook for subclasses, called after the title bar is set up. It does nothing by default.
        onTitleBarReady(titleBar);
        bindVipGuide(vipGuideView);
    }

    protected void onTitleBarReady(TitleBarView titleBar) {

    }
    private void refreshTitle() {
        // chatUser must be non-null here, which is why initChat waits for it.
        titleBar.setCenterTitleText(chatUser.Name);
    }

    protected void bindVipGuide(View vipGuideView) {
        // Checks the VIP state again each time instead of using isVipUser.
        if (UserProfileHelper.isVip()) {
            vipGuideView.setVisibility(View.GONE);
        } else {
            vipGuideView.setVisibility(View.VISIBLE);
            vipGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the guide starts the subclass's paid-send path with Txt.
                    sendContentOfType(MessageContentType.Txt);
                }
            });
        }
    }

    /**
     * Called once per initChat, with the partner profile already resolved.
     */
    protected abstract ChatMessageAdapter createAdapter(BaseActivity activity, MemberProfile chatUser);


    private void setupMessageList() {
        messageAdapter = createAdapter(this, chatUser);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        refreshHint();
        // Stacking from the end keeps the newest messages in view at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(messageAdapter);
        ThirdPartyTracker.track();
        // The bottom area is set from the newest message only when the chat has messages. The
        // question menu locks are computed from the same list.
        List<ChatMessage> messages = messageAdapter.getMessages();
        if (!messages.isEmpty()) {
            updateBottomForMessage(messages.get(messages.size() - 1));
        }
        updateQuestionArea(messages);
        IabPurchaseManager.rotateTokens();
        boolean hasMultiQuestion = hasMultiQuestion(messages);
        // Item 4 is locked when the current user has already sent a multi-question in this chat.
        updateMenuItem4(hasMultiQuestion);
    }

    /**
     * Lock icons 1 and 2 reflect the VIP state captured in onCreate. The click handlers treat a
     * visible lock as the signal to take the intercept path instead of opening the picker.
     */
    private void setupBottomMenu() {
        lockIcon1.setVisibility(isVipUser ? View.GONE : View.VISIBLE);
        lockIcon2.setVisibility(isVipUser ? View.GONE : View.VISIBLE);
        menuItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrivateMenuClick();
            }
        });
        menuItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoMenuClick();
            }
        });
    }

    /**
     * Only VIP users switch between voice and text input. Others go through the intercept path for
     * a recording.
     */
    private void toggleVoiceInput() {
        if (isVipUser) {
            if (pressToTalkButton.getVisibility() == View.GONE) {
                // Switching to voice hides the keyboard and the bottom menu, so only the talk
                // button shows.
                showVoiceInput();
                hideKeyboardForInput();
                hideBottomMenu();
            } else {
                showTextInput();
                showKeyboardForInput();
            }
        } else {
            handleSendRequest(MessageContentType.Recording);
        }
    }


    private void showVoiceInput() {
        pressToTalkButton.setVisibility(View.VISIBLE);
        inputEdit.setVisibility(View.GONE);
        leftIcon.setImageResource(talkIconRes);
    }

    private void showTextInput() {
        pressToTalkButton.setVisibility(View.GONE);
        inputEdit.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(leftIconRes);
    }

    private void requestRecordPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
            // Request code 0 is the one that onRequestPermissionsResult checks before it calls
            // toggleVoiceInput.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 0);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 0);
        }
    }

    private void onPhotoMenuClick() {
        if (lockIcon2.getVisibility() == View.VISIBLE) {
            handleSendRequest(MessageContentType.Photo);
        } else {
            launchRequest(REQUEST_PHOTO);
        }
    }

    private void onPrivateMenuClick() {
        if (lockIcon1.getVisibility() == View.VISIBLE) {
            handleSendRequest(MessageContentType.Private);
        } else {
            launchRequest(REQUEST_PRIVATE);
        }
    }

    /**
     * Unlike setTalkIconRes, this applies the icon at once. The talk icon only appears on the next
     * switch to voice input.
     */
    protected void setLeftIcon(int iconRes) {
        this.leftIconRes = iconRes;
        leftIcon.setImageResource(leftIconRes);
    }

    protected abstract void sendContentOfType(MessageContentType contentType);


    @Override
    public void onDismiss(DialogPlus dialog) {
        // reportPending is set by the report button in onClick(DialogPlus, View) before the dialog is closed.
        // Here the report reason dialog is opened once and the flag is cleared, so it cannot open a second
        // time.
        if (reportPending) {
            // Passes the partner id, so the reason dialog reports this chat's user.
            ReportDialogs.showReportReasonDialog(ChatV2Activity.this, chatUserId);
            reportPending = false;
        }
    }

    private boolean reportPending = false;

    /**
     * One handler serves two dialogs: the report/blacklist dialog opened from the title bar, and
     * the intercept dialog from handleSendRequest. The view id tells them apart.
     */
    @Override
    public void onClick(final DialogPlus dialog, View view) {
        int resId = view.getId();
        if (resId == R.id.ce_dialog_report_and_blacklist_cancel) {
            dialog.dismiss();
        } else if (resId == R.id.ce_dialog_report_and_blacklist_report) {
            reportPending = true;
            dialog.dismiss();
        } else if (resId == R.id.ce_dialog_report_and_blacklist_blacklist) {
            // Blocking also finishes this screen, so the blocked conversation is not left open.
            MessageManager.getInstance().blockUser(chatUser);
            dialog.dismiss();
            finish();
        } else if (resId == R.id.ce_dialog_comment_intercept_goto_google_play) {
            // The comment dialog is shown first, and this intercept dialog is dismissed after it.
            showGoToCommentDialog();
            dialog.dismiss();
        } else if (resId == R.id.ce_dialog_comment_intercept_goto_buy_vip) {
            // The content type comes from the tag that handleSendRequest stored on this button. A
            // tag of any other type falls back to Txt.
            MessageContentType contentType;
            try {
                // A null tag casts without error, so contentType is null, not Txt, when no tag was
                // stored.
                contentType = (MessageContentType) view.getTag();
            } catch (ClassCastException e) {
                contentType = MessageContentType.Txt;
            }
            sendContentOfType(contentType);
            dialog.dismiss();
        } else if (resId == R.id.ce_dialog_comment_intercept_goto_cancel) {
            dialog.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d(TAG, "aspecificfterTextChanged s:".replace(StringHelper.getStringRes(R.string.vwqagxxqdyey), "") + s);
        // The send icon changes on any non-empty text, whitespace included, although
        // showChatMenuBottom treats such text as blank.
        if (s.length() > 0) {
            sendIcon.setImageResource(sendActiveRes);
        } else {
            sendIcon.setImageResource(sendIdleRes);
        }
    }

    /**
     * Stored only; it appears on the next text change.
     */
    protected void setSendActiveRes(int resId) {
        sendActiveRes = resId;
    }

    @Override
    public void onMessagesChanged() {
        // The listener may be called off the main thread, so the list refresh is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "userMesscoutssageChanged".replace(StringHelper.getStringRes(R.string.kjihedcbxwik), ""));
                messageAdapter.refreshMessages();
                messageList.smoothScrollToPosition(messageAdapter.getItemCount());
                List<ChatMessage> messages = messageAdapter.getMessages();
                // The newest message decides the bottom area, as in setupMessageList.
                updateBottomForMessage(messages.get(messages.size() - 1));
            }
        });
    }

    /**
     * Focusing the input hides the bottom menu so the two do not show together.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hideBottomMenu();
        }
    }

    protected void setTalkIconRes(int resId) {
        // Stored only. showVoiceInput applies it on the next switch to voice.
        talkIconRes = resId;
    }

    /**
     * Applied immediately, so the idle icon shows before any typing.
     */
    protected void setSendIdleRes(int resId) {
        sendIdleRes = resId;
        sendIcon.setImageResource(sendIdleRes);
        refreshHint();
    }

    public TextView hintView;

    public void refreshHint() {
        if (hintView != null) {
        }
    }

    /**
     * Blank input, including whitespace only, toggles the bottom menu instead of sending. Opening
     * the menu hides the keyboard and leaves voice mode. Non-blank text is sent directly only for
     * VIP users.
     */
    public void showChatMenuBottom(View view) {
        final String text = inputEdit.getText().toString();
        if (StringHelper.isBlank(text)) {
            if (bottomMenuArea.getVisibility() == View.GONE) {
                bottomMenuArea.setVisibility(View.VISIBLE);
                hideKeyboardForInput();
                if (pressToTalkButton.getVisibility() == View.VISIBLE) {
                    showTextInput();
                }
            } else {
                bottomMenuArea.setVisibility(View.GONE);
            }
        } else {
            if (isVipUser) {
                sendTextMessage(text);
            } else {
                handleSendRequest(MessageContentType.Txt);
            }
        }
    }

    public void showMenuPanel() {
        // Shows the guide again for non-VIP users. VIP users keep whatever visibility bindVipGuide
        // set.
        if (!UserProfileHelper.isVip()) {
            vipGuideView.setVisibility(View.VISIBLE);
        }
    }

    private StackView leftStack;
    public GridView imageGrid;
    private StackView rightStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ce_activity_chat_v2);
        // These seven views are looked up by resource name at runtime, unlike the fields below,
        // which use R.id values.
        backButton = (TextView) findViewById(getResources().getIdentifier("fkiniryzlhxo",null,getPackageName()));
        imageGrid= (GridView) findViewById(getResources().getIdentifier("ikvshhvwstve",null,getPackageName()));
        leftStack =  (StackView)findViewById(getResources().getIdentifier("meumfqijlbym",null,getPackageName()));
        hintView= (TextView) findViewById(getResources().getIdentifier("btuzlcifigzt",null,getPackageName()));
        rightStack=(StackView)findViewById(getResources().getIdentifier("ioeooiorzjsy",null,getPackageName()));
        checkBox=(CheckBox)findViewById(getResources().getIdentifier("zqgdbmyhmfuv",null,getPackageName()));
        hoverText=(TextView)findViewById(getResources().getIdentifier("nlyggypcwhjp",null,getPackageName()));

        // The VIP state is read once per screen. bindVipGuide, showMenuPanel and sendChatContent
        // ask UserProfileHelper again each time.
        isVipUser = UserProfileHelper.isVip();
        // A missing extra yields -1, which ends the screen before any other view is bound or any
        // listener is registered.
        chatUserId = getIntent().getLongExtra(EXTRA_CHAT_USER_ID, -1);
        if (chatUserId == -1) {
            finish();
            return;
        }
        chatUser = MessageManager.getInstance().getUser(chatUserId);
        titleBar = (TitleBarView) findViewForId(R.id.ce_activity_chat_v2_title_bar_view);
        // initViews runs right after lookup, before setupTitleBar sets the title and the right
        // icon.
        titleBar.initViews();
        vipGuideView = findViewForId(R.id.message_vip_guide_layout);
        bottomMenuArea = findViewForId(R.id.ce_activity_chat_v2_bottom_menu_area);
        menuItem1 = findViewForId(R.id.ce_activity_chat_v2_bottom_menu_area_item_1);
        menuItem2 = findViewForId(R.id.ce_activity_chat_v2_bottom_menu_area_item_2);
        menuItem3 = findViewForId(R.id.ce_activity_chat_v2_bottom_menu_area_item_3);
        menuItem4 = findViewForId(R.id.ce_activity_chat_v2_bottom_menu_area_item_4);
        messageList = (RecyclerView) findViewForId(R.id.ce_activity_chat_v2_message_list_recycle_view);
        inputEdit = (EditText) findViewForId(R.id.ce_activity_chat_v2_bottom_input_edit_text_view);
        // This activity is its own text and focus listener. Text changes swap the send icon, and
        // focus hides the bottom menu.
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnFocusChangeListener(this);
        leftIcon = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_left_icon_view);
        pressToTalkButton = (TextView) findViewForId(R.id.ce_activity_chat_v2_bottom_press_to_talk_button);
        voiceRecording = (RecordingVoiceLayout) findViewForId(R.id.ce_activity_chat_v2_recording_voice_view);
        sendIcon = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_send_button_image);
        lockIcon1 = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_menu_lock_1);
        lockIcon2 = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_menu_lock_2);
        lockIcon3 = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_menu_lock_3);

        menuIcon1 = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_menu_1);
        menuIcon2 = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_menu_2);
        menuIcon3 = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_menu_3);
        menuIcon4 = (ImageView) findViewForId(R.id.ce_activity_chat_v2_bottom_menu_4);
        bottomInputArea = findViewForId(R.id.ce_activity_chat_v2_bottom_input_area);
        waitQuestionArea = findViewForId(R.id.ce_activity_chat_v2_wait_for_single_question_area);
        waitQuestionHint = (TextView) findViewForId(R.id.ce_activity_chat_v2_wait_for_single_question_hint_view);
        choiceListView = (ExpandableListView) findViewForId(R.id.ce_activity_chat_v2_question_choice_list_view);
        choiceArea = findViewForId(R.id.ce_activity_chat_v2_question_choice_area);
        // initChat needs chatUser, because refreshTitle reads chatUser.Name and createAdapter
        // receives it. When the user is not cached, setup waits for the profile fetch. If that
        // fetch fails, initChat never runs and the list, menus and press-to-talk stay unbound.
        if (chatUser == null) {
            UserApi.fetchUserProfile(chatUserId, new ResponseCallback<MemberProfile>() {
                @Override
                public void onSuccess(MemberProfile data) {
                    // Assigned on the callback's thread, before the UI-thread post that reads it.
                    chatUser = data;
                    // The fetch callback may arrive off the main thread. initChat touches views,
                    // so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A screen left meanwhile is not set up, so it is not registered again
                            // as the message listener.
                            if (isFinishing()) {
                                return;
                            }
                            initChat();
                        }
                    });
                }

                @Override
                public void onFailure(Request request, Response response, Exception e) {

                }
            }, this);
        } else {
            initChat();
        }
        // Diamond VIPs get the short poll interval while this screen is open. onDestroy always
        // switches back to the long interval.
        if (UserProfileHelper.hasDiamondVip()) {
            DatingApplication.getInstance().useShortPollInterval();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BlockListUtils.randomizeLogTag();
        // Detaches this activity from MessageManager, so message changes no longer call back into
        // a destroyed screen.
        MessageManager.getInstance().removeMessageListener();
        DatingApplication.getInstance().useLongPollInterval();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 0 matches the code used in requestRecordPermission. A denial leaves the input mode
        // unchanged.
        if (requestCode == 0) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toggleVoiceInput();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This looks up the Chat session for this user, not the SayHiChat one.
        SessionItem session = MessageManager.getInstance().getSession(MessageBehaviorType.Chat, chatUserId);
        // A read notice goes out only for an unread session whose status is not OtherReaded. The
        // local session is marked read either way, so the notice is sent at most once per unread
        // stretch.
        if (session != null && session.Readed == DBReaded.NotRead) {
            Log.d(TAG, "sen2001dReadedNotify".replace(StringHelper.getStringRes(R.string.pzgslqbztisb), ""));
            if (session.SessionStatus != SessionStatus.OtherReaded.val()) {
                sendReadNotify();
            }
            MessageManager.getInstance().markSessionRead(MessageBehaviorType.Chat, chatUserId);
        }
    }

}
