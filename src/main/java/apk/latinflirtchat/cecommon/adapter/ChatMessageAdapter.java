/*
 * Renders one chat conversation with a single member as RecyclerView rows. The constructor loads
 * page 1 of up to 100 messages from MessageManager and asks it to fetch the member's profile.
 * Unless profileId is 1, the message rows are wrapped: position 0 is a profile card, the last
 * position is a status hint, and each message sits one position later than its list index.
 * getItemCount, getItemViewType and onBindViewHolder all apply that same offset and must stay in
 * step. getItemViewType picks a row type from the content type and the sender, with the user's own
 * messages on the right and the member's on the left; onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.customview.AudioPlayerView;
import apk.latinflirtchat.cecommon.data.AnswerSubmission;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.QuestionMessage;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;
import apk.latinflirtchat.cecommon.server.ApiClient;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.cecommon.ui.activity.chat.ChatV2Activity;
import apk.latinflirtchat.cecommon.ui.activity.photo.PhotoDetailActivity;
import apk.latinflirtchat.cecommon.ui.activity.question.AnswerMultiQuestionActivity;
import apk.latinflirtchat.cecommon.ui.activity.question.AnswerResultActivity;
import apk.latinflirtchat.cecommon.ui.activity.question.ViewAnswerLinesActivity;
import apk.latinflirtchat.cecommon.utils.AudioUtil;
import apk.latinflirtchat.cecommon.utils.DateFormatter;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.Date;
import java.util.List;

/**
 * Subclasses must supply the reaction to a VIP-gated photo tap and to a profile tap. They may also
 * override the say-hi, contact and say-hi-button hooks, which do nothing by default.
 */
public abstract class ChatMessageAdapter extends RecyclerView.Adapter {
    private static final String TAG = ChatMessageAdapter.class.getSimpleName();

    /**
     * Row view types. onCreateViewHolder and onBindViewHolder switch on these values, so each must
     * be distinct.
     */
    private final int TYPE_PROFILE_CARD = 0;
    private final int TYPE_LEFT_TEXT = 1;
    private final int TYPE_LEFT_PHOTO = 2;
    private final int TYPE_LEFT_AUDIO = 3;
    private final int TYPE_LEFT_QUESTION = 4;

    private final int TYPE_RIGHT_TEXT = 5;
    private final int TYPE_RIGHT_PHOTO = 6;
    private final int TYPE_RIGHT_AUDIO = 7;
    private final int TYPE_RIGHT_QUESTION = 8;

    private final int TYPE_ANSWER = 9;
    private final int TYPE_HINT = 10;

    /**
     * Holds the same object as activity. It is used for inflating layouts, reading strings and
     * starting activities.
     */
    private Context context;

    protected Activity activity;
    /**
     * Compared with each message's UserId to decide whether the row goes on the right (own) or the
     * left (the member's).
     */
    private long selfUserId;
    private String selfIconUrl;

    /**
     * Holds the list returned by MessageManager. Only the constructor and refreshMessages assign
     * it, and getMessages hands it out as is.
     */
    private List<ChatMessage> messages;
    private String profileIconUrl;
    private MemberProfile profile;
    /**
     * A value of 1 removes the profile card and hint rows, and it stops head icons from opening
     * the profile.
     */
    protected long profileId;

    /**
     * Shared by the profile card's content view and by the member's head icons. It reports the
     * profile held at the time of the tap.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onProfileClick(profile);
        }
    };

    /**
     * The user's id and icon URL are read once here, so a later change to the user's icon is not
     * shown until a new adapter is built.
     */
    public ChatMessageAdapter(BaseActivity activity, MemberProfile profile) {
        this.activity = activity;
        this.context = activity;
        selfUserId = UserProfileHelper.getUserId();
        selfIconUrl = UserProfileHelper.getUserInfo().IconUrl;

        // profile must be non-null, because its Id is read before anything else.
        profileId = profile.Id;
        // Page 1 with size 100: only the first page of up to 100 messages is shown.
        // refreshMessages reloads the same page.
        messages = MessageManager.getInstance().getMessages(profileId, 1, 100);

        // If reading the icon URL throws, the icon URL becomes a fixed literal with one resource
        // string stripped out of it.
        try {
            this.profile = profile;
            profileIconUrl = this.profile.IconUrl;
        } catch (Exception e) {
            profileIconUrl = "harder".replace(StringHelper.getString(R.string.chat_default_icon_url_mask), "");
        }

        // Asks MessageManager to fetch the member's data. The result is not used by this
        // constructor.
        refreshProfile();
    }

    /**
     * Called by openPhotoPreview when a user below DiamondVip taps a photo row whose content type
     * is not Photo.
     */
    protected abstract void onVipRequired();

    /**
     * Called when the profile card content or one of the member's head icons is tapped.
     */
    protected abstract void onProfileClick(MemberProfile profile);

    /**
     * Hook that runs right after the profile card's say-hi button has sent its message.
     */
    protected void onSayHi() {

    }

    /**
     * Builds new options on each call. They cache in memory and on disk, and they decode as
     * RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888. The gendered default
     * avatar is shown both while loading and on failure, and any gender other than Male gets the
     * female drawable.
     */
    private DisplayImageOptions buildAvatarOptions(CoreEnums.Gender gender) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(gender == CoreEnums.Gender.Male
                        ? R.drawable.default_avatar_male
                        : R.drawable.default_avatar_female)
                .showImageOnLoading(gender == CoreEnums.Gender.Male
                        ? R.drawable.default_avatar_male
                        : R.drawable.default_avatar_female).build();
    }

    /**
     * Scans the loaded messages for answer messages (MultiQuestionAnswerJson) and parses each one
     * as a QuestionMessage. It returns the content of the first answer whose QuestionMessageId
     * equals questionId. Answers that parse to null are skipped. If no answer matches, including
     * one that lies outside the loaded page of 100, the default literal is returned.
     */
    private String findAnswerJson(long questionId) {
        // The default result: a fixed literal with a resource string removed.
        String json = "Germany".replace(StringHelper.getString(R.string.chat_answer_json_default_mask), "");

        for (ChatMessage message : messages) {
            if (message.ContentType != CoreEnums.MessageContentType.MultiQuestionAnswerJson.val()) {
                continue;
            }

            QuestionMessage questionMsg
                    = JsonUtils.fromJson(message.Content, new TypeToken<QuestionMessage>() {});
            if (questionMsg == null) {
                continue;
            }

            if (questionMsg.QuestionMessageId == questionId) {
                json = message.Content;
                break;
            }
        }

        return json;
    }

    /**
     * Does a linear scan of the loaded page and returns the content of the first message with this
     * id. If none is found, it returns a fixed literal with a resource string removed.
     */
    private String findMessageContent(long messageId) {
        for (ChatMessage message : messages) {
            if (message.MessageId == messageId) {
                return message.Content;
            }
        }

        return "estimates".replace(StringHelper.getString(R.string.chat_message_content_default_mask), "");
    }

    /**
     * Used for both the left and the right text layouts, so both layouts must define these three
     * ids.
     */
    private class TextHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIcon;
        TextView timeText;
        TextView contentText;

        private TextHolder(View view) {
            super(view);
            headIcon = (RoundedImageView) view.findViewById(R.id.ce_inflater_chat_v2_head_icon);
            timeText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_come_time);
            contentText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_message_content_text);
        }
    }

    /**
     * Shared by the left and right photo layouts. photo shows either the remote image or a local
     * blurred placeholder.
     */
    private class PhotoHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIcon;
        TextView timeText;
        ImageView photo;

        private PhotoHolder(View view) {
            super(view);
            headIcon = (RoundedImageView) view.findViewById(R.id.ce_inflater_chat_v2_head_icon);
            timeText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_come_time);
            photo = (ImageView) view.findViewById(R.id.ce_inflater_chat_v2_message_content_photo);
        }
    }

    /**
     * readStatus marks an unread received recording. duration is filled in only after the audio
     * file has downloaded.
     */
    private class AudioHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIcon;
        TextView timeText;
        AudioPlayerView audioPlayer;
        ImageView readStatus;
        TextView duration;

        private AudioHolder(View view) {
            super(view);
            headIcon = (RoundedImageView) view.findViewById(R.id.ce_inflater_chat_v2_head_icon);
            timeText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_come_time);
            audioPlayer = (AudioPlayerView) view.findViewById(R.id.ce_inflater_chat_v2_message_content_audio_player);
            readStatus = (ImageView) view.findViewById(R.id.ce_inflater_chat_v2_recording_read_statue);
            duration = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_recording_duration);
        }
    }

    /**
     * hintText is hidden for single-question messages. For multi-question messages it is shown and
     * tappable.
     */
    private class QuestionHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIcon;
        TextView timeText;
        TextView contentText;

        TextView hintText;

        private QuestionHolder(View view) {
            super(view);
            headIcon = (RoundedImageView) view.findViewById(R.id.ce_inflater_chat_v2_head_icon);
            timeText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_come_time);
            contentText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_message_content_text);
            hintText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_hint_text_view);
        }
    }

    /**
     * Used for answer rows, which show a time and a tappable hint instead of a bubble.
     */
    private class TimeHintHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView hintText;

        private TimeHintHolder(View view) {
            super(view);
            timeText =  (TextView) view.findViewById(R.id.ce_inflater_chat_v2_come_time);
            hintText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_hint_text_view);
        }
    }

    /**
     * Taps on contentView go to onProfileClick through the shared listener. The say-hi button is
     * handled by this holder's onClick.
     */
    private class ProfileCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView headIcon;
        ImageView bigIcon;

        TextView profileText;

        TextView contactWay1;
        TextView contactWay2;
        TextView contactWay3;
        TextView contactWay4;

        TextView sayHiButton;

        View contentView;

        private ProfileCardHolder(View view) {
            super(view);

            headIcon = (RoundedImageView) view.findViewById(R.id.ce_inflater_chat_profile_card_head);
            bigIcon = (ImageView) view.findViewById(R.id.ce_inflater_chat_profile_card_big_head_icon);
            profileText = (TextView) view.findViewById(R.id.ce_inflater_chat_profile_card_profile_text_view);
            contactWay1 = (TextView) view.findViewById(R.id.ce_inflater_chat_profile_card_contact_way_1);
            contactWay2 = (TextView) view.findViewById(R.id.ce_inflater_chat_profile_card_contact_way_2);
            contactWay3 = (TextView) view.findViewById(R.id.ce_inflater_chat_profile_card_contact_way_3);
            contactWay4 = (TextView) view.findViewById(R.id.ce_inflater_chat_profile_card_contact_way_4);
            sayHiButton = (TextView) view.findViewById(R.id.chat_say_hi_button);

            contentView = view.findViewById(R.id.chat_profile_card_content);
            contentView.setOnClickListener(clickListener);

            sayHiButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the say-hi button is registered with this listener. The message goes through
            // MessageManager with the flag true, and the subclass hook runs after the send call
            // returns.
            if (v.getId() == R.id.chat_say_hi_button) {
                MessageManager.getInstance().sendSayHiMessage(profile, true);
                onSayHi();
            }
        }
    }

    /**
     * Holds only the status line shown in the last row.
     */
    private class HintHolder extends RecyclerView.ViewHolder {
        TextView hintText;

        private HintHolder(View view) {
            super(view);

            hintText = (TextView) view.findViewById(R.id.ce_inflater_chat_v2_hint_text_view);
        }
    }

    /**
     * Delegates to DateFormatter's short date-time format. Some rows call DateFormatter directly,
     * which gives the same text.
     */
    private String formatTime(Date time) {
        return DateFormatter.formatShortDateTime(time);
    }

    /**
     * Loads the user's own icon with selfIconOptions.
     */
    private void loadSelfIcon(ImageView view) {
        ImageLoader.getInstance().displayImage(selfIconUrl, view, DisplayOptions.selfIconOptions);
    }

    /**
     * Besides loading the member's icon, this makes the icon open the profile, except for profile
     * Id 1. That id comes from the same profile that set profileId.
     */
    private void loadProfileIcon(ImageView view) {
        ImageLoader.getInstance().displayImage(profileIconUrl, view, DisplayOptions.defaultPhotoOptions);

        if (profile.Id != 1L) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * The label resource is a format string, and value fills its placeholder.
     */
    private void setContactText(TextView view, int labelRes, String value) {
        view.setText(context.getString(labelRes, value));
    }

    /**
     * Users at DiamondVip or above, compared by numeric level, see the real contact, or a
     * placeholder when it is empty. Everyone else gets the locked template. onContactBound runs
     * afterwards in both cases, so subclasses can style or attach to each of the four contact
     * views.
     */
    private void bindContact(TextView view, String contact, int labelRes) {
        if (UserProfileHelper.getUserInfo().VipLevel >= CoreEnums.VipLevel.DiamondVip.val()) {
            if (StringHelper.isEmpty(contact)) {
                setContactText(view, labelRes, context.getString(R.string.chat_contact_empty));
            } else {
                setContactText(view, labelRes, contact);
            }
        } else {
            // Three chained replacements are applied to the locked template. Each one swaps a
            // substring built by stripping a resource string from a literal.
            String lockedTemplate = context.getString(R.string.chat_contact_vip_locked);
            String text = lockedTemplate.
                    replace("ikhzwGeorgeifdgesx".replace(StringHelper.getString(R.string.chat_contact_vip_locked_mask_1), ""),
                            "Bogues".replace(StringHelper.getString(R.string.chat_contact_vip_locked_mask_2), "")).
                    replace("svviquohillsjbuig".replace(StringHelper.getString(R.string.chat_contact_vip_locked_mask_3), ""),
                            "viewing".replace(StringHelper.getString(R.string.chat_contact_vip_locked_mask_4), "")).
                    replace("hfeature.nuwgpfehnuv".replace(StringHelper.getString(R.string.chat_contact_vip_locked_mask_5), ""),
                            "began".replace(StringHelper.getString(R.string.chat_contact_vip_locked_mask_6), ""));

            setContactText(view, labelRes, text);
        }

        onContactBound(view);
    }

    /**
     * session must be non-null, because its status is read directly. If the other side has read
     * the conversation, the read text replaces the given text. The line is made visible in both
     * cases.
     */
    private void bindReadStatus(SessionItem session, TextView hintText, String text) {
        if (session.SessionStatus == CoreEnums.SessionStatus.OtherReaded.val()) {
            hintText.setText(R.string.chat_status_other_read);
        } else {
            hintText.setText(text);
        }

        hintText.setVisibility(View.VISIBLE);
    }

    /**
     * Users below DiamondVip who tap anything other than a Photo, which in these rows means a
     * Private photo, get onVipRequired instead of the preview. Everyone else opens
     * PhotoDetailActivity with the thumbnail's screen bounds.
     */
    private void openPhotoPreview(View view, ChatMessage message) {
        if (UserProfileHelper.getUserInfo().VipLevel < CoreEnums.VipLevel.DiamondVip.val()
                && message.ContentType != CoreEnums.MessageContentType.Photo.val()) {
            onVipRequired();
        } else {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // getLocationOnScreen fills the view's top-left as [x, y] in screen pixels. For
            // example, a 300x200 thumbnail at (40, 600) sends LEFT 40, TOP 600, WIDTH 300 and
            // HEIGHT 200.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int width = view.getWidth();
            int height = view.getHeight();

            Bundle bundle = new Bundle();
            bundle.putString(PhotoDetailActivity.EXTRA_IMAGE_URL, message.Content);
            bundle.putInt(PhotoDetailActivity.EXTRA_LEFT, location[0]);
            bundle.putInt(PhotoDetailActivity.EXTRA_TOP, location[1]);
            bundle.putInt(PhotoDetailActivity.EXTRA_WIDTH, width);
            bundle.putInt(PhotoDetailActivity.EXTRA_HEIGHT, height);

            Intent intent = new Intent(activity, PhotoDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Zero for both animation resources turns off the default window transition, so the
            // detail screen can start from the passed bounds.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * The question message's own MessageId is used to find its answer. If no answer is in the
     * loaded page, the default literal is passed as the answer JSON.
     */
    private void openQuestionResult(ChatMessage message) {
        Intent intent = new Intent(context, ViewAnswerLinesActivity.class);
        intent.putExtra(ViewAnswerLinesActivity.USER_HEAD_EXTRA, profileIconUrl);
        intent.putExtra(ViewAnswerLinesActivity.QUESTION_JSON_EXTRA, message.Content);
        intent.putExtra(ViewAnswerLinesActivity.ANSWER_JSON_EXTRA, findAnswerJson(message.MessageId));
        context.startActivity(intent);
    }

    /**
     * Builds the status line for the conversation's latest message, as reported by MessageManager
     * rather than taken from the loaded list. It looks for the Chat session first and falls back
     * to the SayHiChat session.
     */
    private void bindHint(RecyclerView.ViewHolder holder) {
        ChatMessage lastMessage = getLastMessage();
        HintHolder hintHolder = (HintHolder) holder;
        TextView hintText = hintHolder.hintText;

        SessionItem s = MessageManager.getInstance().getSession(
                CoreEnums.MessageBehaviorType.Chat, profileId);

        if (s == null) {
            s = MessageManager.getInstance().getSession(
                    CoreEnums.MessageBehaviorType.SayHiChat, profileId);
        }

        // An empty conversation shows no status.
        if (lastMessage == null) {
            hintText.setVisibility(View.GONE);
        } else {
            int contentTypeValue = lastMessage.ContentType;

            // Own latest message: the line shows sent or read status, or a question hint.
            if (lastMessage.UserId == selfUserId) {

                // Any content type value below 10 takes this branch before the question types are
                // compared.
                if (contentTypeValue < 10) {

                    // The sent template with three replacements applied. The result is swapped for
                    // the read text if the other side has read it.
                    String statusTemplate = context.getString(R.string.chat_status_sent);
                    String text = statusTemplate.
                            replace("eAnthonyuwpvjpasrqj".replace(StringHelper.getString(R.string.chat_status_sent_mask_1), ""),
                                    "well C.H.".replace(StringHelper.getString(R.string.chat_status_sent_mask_2), "")).
                            replace("vgiflexible.hehagtkta".replace(StringHelper.getString(R.string.chat_status_sent_mask_3), ""),
                                    "youth".replace(StringHelper.getString(R.string.chat_status_sent_mask_4), "")).
                            replace("U.N.[178]ocuavsfcohax".replace(StringHelper.getString(R.string.chat_status_sent_mask_5), ""),
                                    "(which".replace(StringHelper.getString(R.string.chat_status_sent_mask_6), ""));

                    bindReadStatus(s, hintText, text);

                } else if (contentTypeValue == CoreEnums.MessageContentType.SingleQuestionJson.val()) {
                    hintText.setText(R.string.chat_question_sent_hint);
                    hintText.setVisibility(View.VISIBLE);
                } else if (contentTypeValue == CoreEnums.MessageContentType.MultiQuestionJson.val()) {

                    String text = context.getString(R.string.chat_question_sent_hint);
                    bindReadStatus(s, hintText, text);

                    hintText.setVisibility(View.VISIBLE);
                } else if (contentTypeValue == CoreEnums.MessageContentType.MultiQuestionAnswerJson.val()) {

                    String statusTemplate = context.getString(R.string.chat_status_sent);
                    String text = statusTemplate.
                            replace("euwpvjpa[57]Theresrqj".replace(StringHelper.getString(R.string.chat_answer_status_mask_1), ""),
                                    "template".replace(StringHelper.getString(R.string.chat_answer_status_mask_2), "")).
                            replace("vgihofehagtkta".replace(StringHelper.getString(R.string.chat_answer_status_mask_3), ""),
                                    "suspended".replace(StringHelper.getString(R.string.chat_answer_status_mask_4), "")).
                            replace("ocuHarryavsfcohax".replace(StringHelper.getString(R.string.chat_answer_status_mask_5), ""),
                                    "to, fade".replace(StringHelper.getString(R.string.chat_answer_status_mask_6), ""));

                    bindReadStatus(s, hintText, text);
                }
            } else {
                // Member's latest message: only a single question shows a hint. A content type
                // that matches none of the branches leaves the line as its previous bind left it.
                if (contentTypeValue < 10) {
                    hintText.setVisibility(View.GONE);
                } else if (contentTypeValue == CoreEnums.MessageContentType.SingleQuestionJson.val()) {
                    hintText.setText(R.string.chat_question_received_hint);
                    hintText.setVisibility(View.VISIBLE);
                } else if (contentTypeValue == CoreEnums.MessageContentType.MultiQuestionJson.val()) {
                    hintText.setVisibility(View.GONE);
                } else if (contentTypeValue == CoreEnums.MessageContentType.MultiQuestionAnswerJson.val()) {
                    hintText.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Hook that runs after each contact view has been filled, four times per card bind.
     */
    protected void onContactBound(TextView contactText) {

    }

    /**
     * Hook that runs after the say-hi button's visibility has been set.
     */
    protected void onSayHiButtonBound(TextView sayHiButton) {

    }

    /**
     * Fetch request with the flag true. Nothing in this class reads its result.
     */
    private void refreshProfile() {
        MessageManager.getInstance().fetchUser(profileId, true);
    }

    /**
     * Taken from MessageManager, so the hint can reflect a message stored after the current page
     * was loaded.
     */
    private ChatMessage getLastMessage() {
        return MessageManager.getInstance().getLatestMessage(profileId);
    }

    /**
     * For example, 5 loaded messages with profileId 42 give 7 rows: the card at 0, the messages at
     * 1 to 5 and the hint at 6. With profileId 1 the same list gives 5 rows.
     */
    @Override
    public int getItemCount() {
        int count = messages.size();

        if (profileId != 1L) {
            count += 2;
        }

        return count;
    }

    /**
     * The message is resolved with the same offset as getItemViewType. The card and hint positions
     * get an empty placeholder ChatMessage, which their binders do not read.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatMessage message;

        if (profileId == 1L) {
            message = messages.get(position);
        } else {
            if (position == 0 || position == getItemCount() - 1) {
                message = new ChatMessage();
            } else {
                message = messages.get(position - 1);
            }
        }

        // Dispatches on the recomputed view type, so each cast below relies on onCreateViewHolder
        // having built the matching holder for that type.
        switch (getItemViewType(position)) {
            case TYPE_PROFILE_CARD: {
                bindProfileCard(holder);
                break;
            }
            case TYPE_HINT: {
                bindHint(holder);
                break;
            }
            case TYPE_LEFT_TEXT: {
                TextHolder textHolder = (TextHolder) holder;

                loadProfileIcon(textHolder.headIcon);
                textHolder.contentText.setText(message.Content);
                textHolder.timeText.setText(DateFormatter.formatShortDateTime(message.Time));

                ImageLoader.getInstance().displayImage(profileIconUrl,
                        textHolder.headIcon, DisplayOptions.defaultPhotoOptions);

                break;
            }
            // Own text. The bubble shows the user's icon, the content and the time.
            case TYPE_RIGHT_TEXT: {
                TextHolder textHolder = (TextHolder) holder;

                loadSelfIcon(textHolder.headIcon);

                textHolder.contentText.setText(message.Content);
                textHolder.timeText.setText(
                        DateFormatter.formatShortDateTime(message.Time));

                ImageLoader.getInstance().displayImage(selfIconUrl,
                        textHolder.headIcon, DisplayOptions.thumbnailOptions);

                break;
            }
            // The click listener is replaced on every bind, so a recycled row previews the message
            // it shows now.
            case TYPE_LEFT_PHOTO: {
                final PhotoHolder photoHolder = (PhotoHolder) holder;

                loadProfileIcon(photoHolder.headIcon);

                photoHolder.timeText.setText(
                        DateFormatter.formatShortDateTime(message.Time));

                photoHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPhotoPreview(photoHolder.photo, message);
                    }
                });

                // Private photos show a local blurred drawable looked up by name. The suffix is
                // MessageId % 5, for example 1237 gives 2, which spreads messages over five
                // variants. Java's % keeps the sign, so a negative id would give a negative
                // suffix.
                if (message.ContentType == CoreEnums.MessageContentType.Private.val()) {
                    int maleDrawable = UiUtils.getDrawableId(
                            context, "chat_blGermany,ur_male_"
                                    .replace(StringHelper.getString(R.string.chat_private_photo_mask_1), "")
                                    + (message.MessageId % 5));

                    // The member's Gender is compared as an int with Female. Any other value uses
                    // the male set.
                    int drawable = profile.Gender == CoreEnums.Gender.Female.val()
                            ? UiUtils.getDrawableId(
                                    context, "chat_Games.blur_".replace(StringHelper.getString(R.string.chat_private_photo_mask_2), "")
                                            + (message.MessageId % 5))
                            : maleDrawable;

                    photoHolder.photo.setImageResource(drawable);
                } else if (message.ContentType == CoreEnums.MessageContentType.Photo.val()) {
                    ImageLoader.getInstance()
                            .displayImage(message.Content,
                                    photoHolder.photo, DisplayOptions.plainOptions);
                }

                break;
            }
            // Own photo rows pick the blurred set by the user's own gender rather than the
            // member's.
            case TYPE_RIGHT_PHOTO: {
                final PhotoHolder photoHolder = (PhotoHolder) holder;

                loadSelfIcon(photoHolder.headIcon);
                photoHolder.timeText.setText(
                        DateFormatter.formatShortDateTime(message.Time));

                photoHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPhotoPreview(photoHolder.photo, message);
                    }
                });

                if (message.ContentType == CoreEnums.MessageContentType.Private.val()) {
                    int maleDrawable = UiUtils.getDrawableId(
                            context, "chatitems,_blur_male_"
                                    .replace(StringHelper.getString(R.string.chat_private_photo_mask_3), "")
                                    + (message.MessageId % 5));

                    int drawable = UserProfileHelper.getGender() == CoreEnums.Gender.Female
                            ? UiUtils.getDrawableId(context, "chat_CityAblur_".replace(StringHelper.getString(R.string.chat_private_photo_mask_4), "")
                                + (message.MessageId % 5))
                            : maleDrawable;

                    photoHolder.photo.setImageResource(drawable);
                } else if (message.ContentType == CoreEnums.MessageContentType.Photo.val()) {
                    ImageLoader.getInstance()
                            .displayImage(message.Content, photoHolder.photo, DisplayOptions.thumbnailOptions);
                }

                break;
            }
            // Received recording. The unread dot shows until playback starts.
            case TYPE_LEFT_AUDIO: {
                final AudioHolder audioHolder = (AudioHolder) holder;

                loadProfileIcon(audioHolder.headIcon);
                audioHolder.timeText.setText(formatTime(message.Time));

                if (message.Readed == CoreEnums.DBReaded.NotRead) {
                    audioHolder.readStatus.setVisibility(View.VISIBLE);
                } else {
                    audioHolder.readStatus.setVisibility(View.INVISIBLE);
                }

                // The audio is downloaded on every bind. The callback posts its view updates back
                // to the UI thread, since views may only be touched there, and skips a row that
                // was rebound to another message meanwhile.
                audioHolder.itemView.setTag(message);
                ApiClient.downloadFile(message.Content, new ResponseCallback<String>() {
                    // Download failures are ignored, and the row keeps whatever duration and
                    // player state it had.
                    @Override
                    public void onFailure(Request request,
                                          Response response, Exception e) {

                    }

                    @Override
                    public void onSuccess(final String path) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (audioHolder.itemView.getTag() != message) {
                                    return;
                                }
                                try {
                                    long duration = AudioUtil.getDuration(context, path);
                                    // The duration is in milliseconds, and integer division
                                    // truncates it, so 4,700 ms shows as 4 followed by a suffix
                                    // literal.
                                    long seconds = duration / 1000;

                                    audioHolder.duration.setText(String.valueOf(seconds
                                            + "five-year'"
                                            .replace(StringHelper.getString(R.string.chat_audio_duration_mask_left), "")));
                                } catch (Exception e) {
                                    audioHolder.duration.setVisibility(View.INVISIBLE);
                                }

                                // Points the player at the downloaded local file and sets this
                                // side's animation background.
                                audioHolder.audioPlayer.setLocalAudioPath(path, true);
                                audioHolder.audioPlayer.setAudioAnimBackgroundRes(R.drawable.chat_audio_anim_left);
                                audioHolder.audioPlayer.setPlayAnimation(true);
                            }
                        });
                    }
                }, null);

                // Replaced on every bind. Starting playback hides the dot and marks this message
                // read in MessageManager by the sender's id and the message id.
                audioHolder.audioPlayer.setAudioStatusListener(
                        new AudioPlayerView.AudioStatusListener() {
                            @Override
                            public void onPlaying() {
                                audioHolder.readStatus.setVisibility(View.INVISIBLE);
                                MessageManager.getInstance().markMessageRead(message.UserId, message.MessageId);
                            }

                            @Override
                            public void onPaused() {

                            }

                            @Override
                            public void onWaiting() {

                            }
                        });

                break;
            }
            // Own recordings never show the unread dot.
            case TYPE_RIGHT_AUDIO: {
                final AudioHolder audioHolder = (AudioHolder) holder;

                loadSelfIcon(audioHolder.headIcon);
                audioHolder.timeText.setText(formatTime(message.Time));
                audioHolder.readStatus.setVisibility(View.INVISIBLE);

                audioHolder.itemView.setTag(message);
                ApiClient.downloadFile(message.Content, new ResponseCallback<String>() {
                    @Override
                    public void onFailure(Request request,
                                          Response response, Exception e) {

                    }

                    @Override
                    public void onSuccess(final String path) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (audioHolder.itemView.getTag() != message) {
                                    return;
                                }
                                // As for received audio, a duration that cannot be read hides the
                                // label, and the player is still set up.
                                try {
                                    long duration = AudioUtil.getDuration(context, path);
                                    long seconds = duration / 1000;

                                    audioHolder.duration.setText(String.valueOf(seconds
                                            + "'false".replace(StringHelper.getString(R.string.chat_audio_duration_mask_right), "")));
                                } catch (Exception e) {
                                    audioHolder.duration.setVisibility(View.INVISIBLE);
                                }

                                audioHolder.audioPlayer.setLocalAudioPath(path, true);
                                audioHolder.audioPlayer.setAudioAnimBackgroundRes(R.drawable.chat_audio_anim_right);
                                audioHolder.audioPlayer.setPlayAnimation(true);
                            }
                        });
                    }
                }, null);

                break;
            }
            // Single questions show the title of the first question in the submission, looked up
            // in QuestionDb, so Questions needs at least one entry. If parsing returns null, the
            // row keeps its previous text.
            case TYPE_LEFT_QUESTION: {
                QuestionHolder questionHolder = (QuestionHolder) holder;

                loadProfileIcon(questionHolder.headIcon);
                questionHolder.timeText.setText(formatTime(message.Time));

                if (message.ContentType == CoreEnums.MessageContentType.SingleQuestionJson.val()) {
                    AnswerSubmission submission = JsonUtils.fromJson(
                            message.Content, new TypeToken<AnswerSubmission>() {});

                    if (submission != null) {
                        SurveyQuestion question = QuestionDb.getQuestionById(
                                submission.Questions.get(0).QuestionId);

                        questionHolder.hintText.setVisibility(View.GONE);
                        questionHolder.contentText.setText(question.QuestionTitle);
                    }
                } else if (message.ContentType == CoreEnums.MessageContentType.MultiQuestionJson.val()) {
                    // Multi-questions get a tappable hint with the left-side wording.
                    bindQuestionHint(holder, message, R.string.chat_multi_question_hint_left);
                }

                break;
            }
            // Own question. Same handling as the left side, with the user's icon and the
            // right-side hint wording.
            case TYPE_RIGHT_QUESTION: {
                QuestionHolder questionHolder = (QuestionHolder) holder;

                loadSelfIcon(questionHolder.headIcon);
                questionHolder.timeText.setText(formatTime(message.Time));

                if (message.ContentType == CoreEnums.MessageContentType.SingleQuestionJson.val()) {
                    AnswerSubmission submission = JsonUtils.fromJson(
                            message.Content, new TypeToken<AnswerSubmission>() {});

                    if (submission != null) {
                        SurveyQuestion question = QuestionDb.getQuestionById(
                                submission.Questions.get(0).QuestionId);

                        questionHolder.hintText.setVisibility(View.GONE);
                        questionHolder.contentText.setText(question.QuestionTitle);
                    }
                } else if (message.ContentType == CoreEnums.MessageContentType.MultiQuestionJson.val()) {
                    bindQuestionHint(holder, message, R.string.chat_multi_question_hint_right);
                }

                break;
            }
            // Answer rows show no bubble, only a time and a hint that opens the results.
            case TYPE_ANSWER: {
                bindAnswer(holder, message);

                break;
            }
        }
    }

    /**
     * The hint wording depends on whether the user sent the answer. A tap parses the answer as a
     * QuestionMessage, finds the question message's content in the loaded page, and opens
     * AnswerResultActivity with the avatar, question and answer JSON. Parsing happens on each tap,
     * not at bind time.
     */
    private void bindAnswer(RecyclerView.ViewHolder holder, final ChatMessage message) {
        TimeHintHolder timeHintHolder = (TimeHintHolder) holder;

        timeHintHolder.timeText.setText(formatTime(message.Time));

        if (message.UserId == UserProfileHelper.getUserId()) {
            timeHintHolder.hintText.setText(R.string.chat_answer_hint_self);
        } else {
            timeHintHolder.hintText.setText(R.string.chat_answer_hint_other);
        }

        timeHintHolder.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionMessage questionMessage = JsonUtils.fromJson(message.Content,
                        new TypeToken<QuestionMessage>() {});
                String questionJson = findMessageContent(questionMessage.QuestionMessageId);

                Intent intent = AnswerResultActivity.createIntent(
                        context, profileIconUrl, questionJson, message.Content);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The bubble shows the submission's Content, or a default string when parsing fails or Content
     * is blank. The hint is always shown.
     */
    private void bindQuestionHint(RecyclerView.ViewHolder holder,
                                  final ChatMessage message, int hint) {
        QuestionHolder questionHolder = (QuestionHolder) holder;

        AnswerSubmission submission = JsonUtils.fromJson(
                message.Content, new TypeToken<AnswerSubmission>() {});

        if (submission != null && !StringHelper.isBlank(submission.Content)) {
            questionHolder.contentText.setText(submission.Content);
        } else {
            questionHolder.contentText.setText(R.string.chat_question_default_content);
        }

        questionHolder.hintText.setVisibility(View.VISIBLE);
        questionHolder.hintText.setText(hint);

        questionHolder.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the recipient can act, so a sender tapping their own question gets no
                // response.
                if (message.ToUserId != selfUserId) {
                    return;
                }

                // A question already marked read opens the answer results. Otherwise the answering
                // screen opens for a result under MULTI_QUESTION_CODE, which the hosting activity
                // receives.
                if (message.Readed == CoreEnums.DBReaded.Readed) {
                    openQuestionResult(message);
                } else {
                    Intent intent = new Intent(activity,
                            AnswerMultiQuestionActivity.class);
                    intent.putExtra(AnswerMultiQuestionActivity.QUESTION_MESSAGE_EXTRA,
                            message.Content);
                    intent.putExtra(AnswerMultiQuestionActivity.AVATAR_URL_EXTRA,
                            profileIconUrl);
                    intent.putExtra(AnswerMultiQuestionActivity.MESSAGE_ID_EXTRA,
                            message.MessageId);
                    intent.putExtra(AnswerMultiQuestionActivity.USER_ID_EXTRA,
                            profileId);
                    activity.startActivityForResult(intent, ChatV2Activity.MULTI_QUESTION_CODE);
                }
            }
        });
    }


    /**
     * Loads the small head icon and the big icon, where the big one falls back to gendered
     * defaults after converting the int Gender through valueOf. It then fills the summary and the
     * four contacts. The say-hi button shows only while the loaded page is empty.
     */
    private void bindProfileCard(RecyclerView.ViewHolder holder) {
        ProfileCardHolder profileCardHolder = (ProfileCardHolder) holder;

        ImageLoader.getInstance().displayImage(profileIconUrl,
                profileCardHolder.headIcon, DisplayOptions.defaultPhotoOptions);

        ImageLoader.getInstance().displayImage(profile.BigIconUrl,
                profileCardHolder.bigIcon,
                buildAvatarOptions(CoreEnums.Gender.valueOf(profile.Gender)));

        profileCardHolder.profileText.setText(
                LabelUtils.profileSummary(profile));

        bindContact(profileCardHolder.contactWay1,
                profile.ContactA, R.string.chat_contact_way_1);
        bindContact(profileCardHolder.contactWay2,
                profile.ContactB, R.string.chat_contact_way_2);
        bindContact(profileCardHolder.contactWay3,
                profile.ContactC, R.string.chat_contact_way_3);
        bindContact(profileCardHolder.contactWay4,
                profile.ContactOther, R.string.chat_contact_way_4);

        // messages holds the loaded page, so the button appears only when that page has no
        // messages at all.
        if (messages.isEmpty()) {
            profileCardHolder.sayHiButton.setVisibility(View.VISIBLE);
        } else {
            profileCardHolder.sayHiButton.setVisibility(View.GONE);
        }

        onSayHiButtonBound(profileCardHolder.sayHiButton);
    }

    /**
     * Answers (MultiQuestionAnswerJson) always become TYPE_ANSWER whoever sent them. Other
     * messages are sorted by sender, then by type. For example, an own Private message gives
     * TYPE_RIGHT_PHOTO and a received Recording gives TYPE_LEFT_AUDIO.
     */
    @Override
    public int getItemViewType(int position) {
        final ChatMessage msg;
        CoreEnums.MessageContentType type;
        int valueType;

        // Unless profileId is 1, the list starts with the profile card and ends with the hint row.
        if (profileId == 1L) {

            msg = messages.get(position);

        } else {

            if (position == 0) {
                return TYPE_PROFILE_CARD;
            }

            if (position == getItemCount() - 1) {
                return TYPE_HINT;
            }

            msg = messages.get(position - 1);
        }

        // The raw int ContentType is converted to the enum before comparing.
        type = CoreEnums.MessageContentType.valueOf(msg.ContentType);

        if (type == CoreEnums.MessageContentType.MultiQuestionAnswerJson) {
            return TYPE_ANSWER;
        }

        if (msg.UserId == selfUserId) {
            if (type == CoreEnums.MessageContentType.Txt) {
                valueType = TYPE_RIGHT_TEXT;
            } else if (type == CoreEnums.MessageContentType.Photo
                    || type == CoreEnums.MessageContentType.Private) {
                valueType = TYPE_RIGHT_PHOTO;
            } else if (type == CoreEnums.MessageContentType.Recording) {
                valueType = TYPE_RIGHT_AUDIO;
            } else if (type == CoreEnums.MessageContentType.SingleQuestionJson
                    || type == CoreEnums.MessageContentType.MultiQuestionJson) {
                valueType = TYPE_RIGHT_QUESTION;
            } else {
                // Own messages of any other content type use the left text layout.
                valueType = TYPE_LEFT_TEXT;
            }
        } else {
            if (type == CoreEnums.MessageContentType.Txt) {
                valueType = TYPE_LEFT_TEXT;
            } else if (type == CoreEnums.MessageContentType.Photo
                    || type == CoreEnums.MessageContentType.Private) {
                valueType = TYPE_LEFT_PHOTO;
            } else if (type == CoreEnums.MessageContentType.Recording) {
                valueType = TYPE_LEFT_AUDIO;
            } else if (type == CoreEnums.MessageContentType.SingleQuestionJson
                    || type == CoreEnums.MessageContentType.MultiQuestionJson) {
                valueType = TYPE_LEFT_QUESTION;
            } else {
                // Received messages of any other content type also use the left text layout.
                valueType = TYPE_LEFT_TEXT;
            }
        }

        return valueType;
    }

    /**
     * Each type gets its own layout and holder. With a null root, View.inflate ignores the layout_
     * attributes on each layout's root element. An unlisted view type returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;

        switch (viewType) {
            case TYPE_PROFILE_CARD: {
                view = View.inflate(context, R.layout.chat_profile_card, null);
                holder = new ProfileCardHolder(view);
                break;
            }
            case TYPE_HINT: {
                view = View.inflate(context, R.layout.chat_item_hint, null);
                holder = new HintHolder(view);
                break;
            }
            case TYPE_LEFT_TEXT: {
                view = View.inflate(context, R.layout.chat_item_left_text, null);
                holder = new TextHolder(view);
                break;
            }
            case TYPE_RIGHT_TEXT: {
                view = View.inflate(context, R.layout.chat_item_right_text, null);
                holder = new TextHolder(view);
                break;
            }
            case TYPE_LEFT_PHOTO: {
                view = View.inflate(context, R.layout.chat_item_left_photo, null);
                holder = new PhotoHolder(view);
                break;
            }
            case TYPE_RIGHT_PHOTO: {
                view = View.inflate(context, R.layout.chat_item_right_photo, null);
                holder = new PhotoHolder(view);
                break;
            }
            case TYPE_LEFT_AUDIO: {
                view = View.inflate(context, R.layout.chat_item_left_audio, null);
                holder = new AudioHolder(view);
                break;
            }
            case TYPE_RIGHT_AUDIO: {
                view = View.inflate(context, R.layout.chat_item_right_audio, null);
                holder = new AudioHolder(view);
                break;
            }
            case TYPE_LEFT_QUESTION: {
                view = View.inflate(context, R.layout.chat_item_left_question, null);
                holder = new QuestionHolder(view);
                break;
            }
            case TYPE_RIGHT_QUESTION: {
                view = View.inflate(context, R.layout.chat_item_right_question, null);
                holder = new QuestionHolder(view);
                break;
            }
            case TYPE_ANSWER: {
                view = View.inflate(context, R.layout.chat_item_answer, null);
                holder = new TimeHintHolder(view);
                break;
            }
        }

        return holder;
    }

    /**
     * Returns the current list reference. After refreshMessages, callers must call this again to
     * see the reloaded list.
     */
    public List<ChatMessage> getMessages() {
        return messages;
    }

    /**
     * Reloads the same page the constructor loads and redraws every row.
     */
    public void refreshMessages() {
        messages = MessageManager.getInstance().getMessages(profileId, 1, 100);
        // Rebinds every row, so the profile card's say-hi visibility and the hint line are
        // recomputed too.
        notifyDataSetChanged();
    }

}
