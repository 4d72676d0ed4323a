/*
 * Builds editable profile rows. Each static factory creates one item, fills a plain
 * ProfileEditText or a picker subclass from a MemberProfile, and passes it to setupItemInternal.
 * That method inflates the row view, sets its label, hint and text style, and adds the input to
 * the row's editor container. Every input gets a field key built by removing a string resource
 * from a literal. The list builders call the factories in a fixed order and return the items,
 * whose public itemView and input fields callers read to place each row and reach its editor.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.customview.DatePickerView;
import apk.latinflirtchat.cecommon.customview.ProfileEditText;
import apk.latinflirtchat.cecommon.customview.ValuePickerView;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.us.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one inflated row and its editor. Both public fields stay null until setupItemInternal has
 * run, and every factory here calls it, directly or through setupItem, before returning.
 */
public class EditProfileItem {
    public View itemView;
    public ProfileEditText input;
    /**
     * Per-item params used only when adding the input to the editor container, so the input fills
     * that container in both directions; the row itself gets separate WRAP_CONTENT params.
     */
    private final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);

    /**
     * Row with the same label as the name row but no profile value: its content and its hint are
     * the same string resource, and its right icon is hidden because hideIcon is passed as true.
     */
    public static EditProfileItem createEmpty(Context context) {
        EditProfileItem item = new EditProfileItem();
        // String.replace removes every occurrence of the resource string from the literal; if that
        // string does not occur, the key is the literal unchanged. The other factories build their
        // keys the same way.
        ProfileEditText input = new ProfileEditText(context)
                .setContent(context.getString(R.string.mopnuymobvuy))
                .setFieldKey("nNBAGlobeame".replace(StringHelper.getStringRes(R.string.tzynqjentdfb), ""));
        item.setupItemInternal(context, R.string.jlefmntvgeaw, R.string.mopnuymobvuy, input, true);
        return item;
    }

    /**
     * Free-text row seeded with profile.Name; setupItem keeps the right icon visible.
     */
    public static EditProfileItem createNameItem(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ProfileEditText(context)
                .setContent(profile.Name)
                .setFieldKey("ndiplomat,ame".replace(StringHelper.getStringRes(R.string.tosopcwdqsmo), ""));
        item.setupItem(context, R.string.jlefmntvgeaw, R.string.mopnuymobvuy, input);
        return item;
    }

    /**
     * Picker seeded from the profile's height text. noIcon controls both hiding the right icon
     * and replacing the content.
     */
    public static EditProfileItem createHeightItem(Context context, MemberProfile profile, boolean noIcon) {
        EditProfileItem item = new EditProfileItem();
        // Seeded with the LabelUtils height text for this profile, its option list and unit label;
        // the first argument is the same string resource later used as the row's hint.
        ProfileEditText input = new ValuePickerView(context)
                .setupPicker(StringHelper.getStringRes(R.string.wwiftfobwdda),
                        LabelUtils.heightText(profile),
                        LabelUtils.buildHeightOptions(),
                        LabelUtils.heightUnitLabel())
                .setFieldKey(LabelUtils.heightLabelKey());
        // Runs after setupPicker, so with noIcon the hint string overwrites the seeded height text
        // rather than the other way round.
        if (noIcon) {
            input.setContent(StringHelper.getStringRes(R.string.wwiftfobwdda));
        }
        // The same flag hides the right icon, so a row built with noIcon shows neither the profile
        // value nor the icon.
        item.setupItemInternal(context, R.string.zrmtmhnysray, R.string.wwiftfobwdda, input, noIcon);
        return item;
    }

    /**
     * Shared path for rows that keep the right icon visible.
     */
    private void setupItem(Context context, int labelRes, int hintRes, ProfileEditText input) {
        setupItemInternal(context, labelRes, hintRes, input, false);
    }

    /**
     * Must run once per item with an input that has no parent yet. The final addView throws
     * IllegalStateException if the input is already attached, which a second call with the same
     * input would hit.
     */
    private void setupItemInternal(Context context, int labelRes, int hintRes, ProfileEditText input, boolean hideIcon) {
        // Inflated with a null parent, so no root layout params are applied, which is why they are
        // set explicitly below.
        itemView = View.inflate(context, R.layout.xfygyefjyumw, null);
        if (hideIcon) {
            itemView.findViewById(R.id.edit_profile_item_right_icon).setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 1 dp top margin, converted to pixels by UiUtils, separates stacked rows.
        itemLayoutParams.setMargins(0, UiUtils.dpToPx(context, 1.0F), 0, 0);
        itemView.setLayoutParams(itemLayoutParams);

        TextView nameText = (TextView) itemView.findViewById(R.id.edit_profile_item_name_text);
        // Uses the int overload, so labelRes is resolved as a string resource.
        nameText.setText(labelRes);

        this.input = input;
        input.setBackground(null);
        input.setTextSize(14f);
        // Text and hint share one color, so a row that shows only its hint is styled like one that
        // shows a value.
        input.setTextColor(context.getResources().getColor(R.color.agdvqjqdfika));
        input.setHintTextColor(context.getResources().getColor(R.color.agdvqjqdfika));
        input.setHint(hintRes);
        input.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        LinearLayout editorLayout = (LinearLayout) itemView.findViewById(R.id.edit_profile_item_editor);
        editorLayout.addView(input, layoutParams);
    }

    /**
     * Date picker seeded with profile.Birthday; the icon stays visible.
     */
    public static EditProfileItem createBirthdayItem(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new DatePickerView(context)
                .setupDate(StringHelper.getStringRes(R.string.wwiftfobwdda), profile.Birthday)
                .setFieldKey("Peninsulabirthday".replace(StringHelper.getStringRes(R.string.qsmhotgxxbdu), ""));
        item.setupItem(context, R.string.erkegbsbghiq, R.string.wwiftfobwdda, input);
        return item;
    }

    /**
     * Picker seeded from LabelUtils weight or body-type text and ranges, with the weight unit
     * label. noIcon behaves as in createHeightItem.
     */
    public static EditProfileItem createWeightOrBodyItem(Context context, MemberProfile profile, boolean noIcon) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ValuePickerView(context)
                .setupPicker(StringHelper.getStringRes(R.string.wwiftfobwdda),
                        LabelUtils.weightOrBodyText(profile),
                        LabelUtils.buildBodyOrWeightRanges(),
                        LabelUtils.weightUnitLabel())
                .setFieldKey(LabelUtils.bodyTypeOrWeightLabel());
        if (noIcon) {
            input.setContent(StringHelper.getStringRes(R.string.wwiftfobwdda));
        }
        item.setupItemInternal(context, R.string.gznddwehzteh, R.string.wwiftfobwdda, input, noIcon);
        return item;
    }

    /**
     * The area, income, work and education rows all use the three-argument setupPicker with no
     * unit label, seeding it from the matching profile field and a LabelUtils option list.
     */
    public static EditProfileItem createAreaItem(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ValuePickerView(context)
                .setupPicker(StringHelper.getStringRes(R.string.wwiftfobwdda),
                        profile.Area,
                        LabelUtils.loadAreaOptions())
                .setFieldKey("pIslandrovince".replace(StringHelper.getStringRes(R.string.zxpmdemgawff), ""));
        item.setupItem(context, R.string.eygqgapbgvlk, R.string.wwiftfobwdda, input);
        return item;
    }

    public static EditProfileItem createIncomeItem(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ValuePickerView(context)
                .setupPicker(StringHelper.getStringRes(R.string.wwiftfobwdda),
                        profile.Income,
                        LabelUtils.buildIncomeOptions())
                .setFieldKey("incterribleome".replace(StringHelper.getStringRes(R.string.xxtypkjybcis), ""));
        item.setupItem(context, R.string.seudyqtbqujl, R.string.wwiftfobwdda, input);
        return item;
    }

    public static EditProfileItem createWorkItem(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ValuePickerView(context)
                .setupPicker(StringHelper.getStringRes(R.string.wwiftfobwdda),
                        profile.Work,
                        LabelUtils.buildWorkOptions())
                .setFieldKey("wocommonlyrk".replace(StringHelper.getStringRes(R.string.eoqgpljvjwim), ""));
        item.setupItem(context, R.string.storgppqjxgd, R.string.wwiftfobwdda, input);
        return item;
    }

    public static EditProfileItem createEducationItem(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ValuePickerView(context)
                .setupPicker(StringHelper.getStringRes(R.string.wwiftfobwdda),
                        profile.Education,
                        LabelUtils.buildEducationOptions())
                .setFieldKey("edusingucation".replace(StringHelper.getStringRes(R.string.qktbckgktcwv), ""));
        item.setupItem(context, R.string.mfttgsmbbksx, R.string.wwiftfobwdda, input);
        return item;
    }

    /**
     * Fixed order: name, birthday, area, height, weight or body type, income, work,
     * education. The right icon stays visible on every row.
     */
    public static List<EditProfileItem> createAllItems(Context context, MemberProfile profile) {
        List<EditProfileItem> items = new ArrayList<>();
        items.add(createNameItem(context, profile));
        items.add(createBirthdayItem(context, profile));
        items.add(createAreaItem(context, profile));
        // Passing false here also keeps the seeded height text as the content, not only the icon.
        items.add(createHeightItem(context, profile, false));
        items.add(createWeightOrBodyItem(context, profile, false));
        items.add(createIncomeItem(context, profile));
        items.add(createWorkItem(context, profile));
        items.add(createEducationItem(context, profile));
        return items;
    }

    /**
     * Four free-text rows in the order A, B, C, other. Each is seeded from the matching profile
     * field, keeps the right icon and uses the same hint as the name row.
     */
    public static List<EditProfileItem> createContactItems(Context context, MemberProfile profile) {
        List<EditProfileItem> items = new ArrayList<>();
        items.add(createContactA(context, profile));
        items.add(createContactB(context, profile));
        items.add(createContactC(context, profile));
        items.add(createContactOther(context, profile));
        return items;
    }

    /**
     * Three rows with hidden icons: the row from createEmpty, then height and weight or body type,
     * whose content is replaced by the hint string. The profile therefore only feeds their picker
     * setup.
     */
    public static List<EditProfileItem> createBlankItems(Context context, MemberProfile profile) {
        List<EditProfileItem> items = new ArrayList<>();
        items.add(createEmpty(context));
        items.add(createHeightItem(context, profile, true));
        items.add(createWeightOrBodyItem(context, profile, true));
        return items;
    }

    private static EditProfileItem createContactA(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ProfileEditText(context)
                .setContent(profile.ContactA)
                .setFieldKey("contstoryHeact_a".replace(StringHelper.getStringRes(R.string.krkhywelkeap), ""));
        item.setupItem(context, R.string.fbencgompxdx, R.string.mopnuymobvuy, input);
        return item;
    }

    private static EditProfileItem createContactB(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ProfileEditText(context)
                .setContent(profile.ContactB)
                .setFieldKey("conframeworktact_b".replace(StringHelper.getStringRes(R.string.mnqifkxjuwvk), ""));
        item.setupItem(context, R.string.hmididhtjrcm, R.string.mopnuymobvuy, input);
        return item;
    }

    private static EditProfileItem createContactC(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ProfileEditText(context)
                .setContent(profile.ContactC)
                .setFieldKey("conta(bouncingct_c".replace(StringHelper.getStringRes(R.string.lkpwzewsxpqz), ""));
        item.setupItem(context, R.string.ebgzswsaoidv, R.string.mopnuymobvuy, input);
        return item;
    }

    private static EditProfileItem createContactOther(Context context, MemberProfile profile) {
        EditProfileItem item = new EditProfileItem();
        ProfileEditText input = new ProfileEditText(context)
                .setContent(profile.ContactOther)
                .setFieldKey("contact_otherUnder".replace(StringHelper.getStringRes(R.string.irfkcwfgbilr), ""));
        item.setupItem(context, R.string.wfufdliqbpwc, R.string.mopnuymobvuy, input);
        return item;
    }
}
