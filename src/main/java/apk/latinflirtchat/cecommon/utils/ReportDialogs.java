/*
 * Builds DialogPlus dialogs that let the user cancel, report or block another user, plus a bottom
 * list of report reasons. The chosen reason's row index is sent through UserApi. Blocking goes
 * through MessageManager.blockUserById. After that, the Activity variant finishes with a result
 * intent, while the Context variant runs the caller's DismissAction instead. The static counters
 * and title strings are changed by helper calls after each dialog is shown and play no part in how
 * the dialogs behave.
 */
package apk.latinflirtchat.cecommon.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.server.UserApi;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;
import java.util.Random;

/**
 * Report and blacklist dialogs for one user. The report button stores a string as its view's tag.
 * The dismiss listener reads that tag back and opens showReportReasonDialog only when it equals its
 * own computed string, so the two computed strings in each method must stay equal.
 */
public class ReportDialogs
{
    public static int dialogCount = 83;
    public static String title = "bpitzjllswiw";
    private static int level = 26;
    public static String subtitle = "whvakaoudvoe";

    /**
     * level drops by 34 on every call, and dialogCount drops by 8 only when level lands on a
     * multiple of 32.
     */
    public static void churn() {
        level -= 34;
        if (level % 32 == 0) {
            dialogCount -= 8;
        }
    }

    /**
     * Every button dismisses the dialog, which fires the dismiss listener below. Only the report
     * button leaves a tag, so cancel and blacklist close without a reason dialog. Blacklist blocks
     * the user, sets result code -16870 with BlockListUtils.createUserIntent(userId) and finishes
     * the Activity, so the caller receives that code and intent.
     */
    public static void showReportDialog(final Activity activity, final long userId)
    {
        DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.xcuntevlsvdz))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.ce_dialog_report_and_blacklist_cancel) {
                            dialog.dismiss();
                        } else if (id == R.id.ce_dialog_report_and_blacklist_report) {
                            // The tag is set on the tapped view, which is the same view onDismiss
                            // later finds by its id.
                            view.setTag(("ReStandardsport").replace(StringHelper.getStringRes
                                    (R.string.fivctqaechci), ""));
                            dialog.dismiss();
                        } else if (id == R.id.ce_dialog_report_and_blacklist_blacklist) {
                            MessageManager.getInstance().blockUserById(userId);
                            dialog.dismiss();
                            activity.setResult(-16870, BlockListUtils.createUserIntent(userId));
                            activity.finish();
                        }

                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        try
                        {
                            // An exception here, such as a ClassCastException from a non-String
                            // tag or a missing view, is caught and logged with its message, so it
                            // does not leave the listener.
                            String result = (String) dialog.findViewById(R.id.ce_dialog_report_and_blacklist_report).getTag();
                            if(!StringHelper.isBlank(result))
                            {
                                if(("RepF-Secure.ort").replace(StringHelper
                                        .getStringRes(R.string.yssymmwtklbk), "").equals(result))
                                {
                                    showReportReasonDialog(activity, userId);
                                }
                            }
                        }
                        catch(Exception e)
                        {
                            Log.e(("DialogFactorcurvaturey").replace(StringHelper.getStringRes
                                    (R.string.sziwefzfbgpn), ""), e.getMessage());
                        }
                    }
                })
                .create().show();
        // Runs as soon as show returns, not when the dialog closes.
        shuffleLabel();

    }

    /**
     * The callback that showReportDialogWithAction runs when the blacklist button is tapped.
     */
    public interface DismissAction {
        public void run();
    }


    /**
     * Follows the same report flow as showReportDialog but takes any Context and does not finish a
     * screen. After blocking, the caller's DismissAction decides what happens next, so onDismiss
     * must not be null whenever blacklist can be tapped.
     */
    public static void showReportDialogWithAction(final Context context, final long userId, final DismissAction onDismiss)
    {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.xcuntevlsvdz))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.ce_dialog_report_and_blacklist_cancel) {
                            dialog.dismiss();
                        }
                        else if(id == R.id.ce_dialog_report_and_blacklist_report) {
                            view.setTag(("RepoSANS.rt").replace(StringHelper.getStringRes
                                    (R.string.axzcbauibkgr), ""));
                            dialog.dismiss();
                        }
                        else if(id == R.id.ce_dialog_report_and_blacklist_blacklist)
                        {
                            MessageManager.getInstance().blockUserById(userId);
                            // onDismiss runs before dialog.dismiss(), and only for blacklist, never for
                            // cancel or report.
                            onDismiss.run();
                            dialog.dismiss();
                        }

                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        try
                        {
                            String result = (String) dialog.findViewById(R.id.ce_dialog_report_and_blacklist_report).getTag();
                            if(!StringHelper.isBlank(result))
                            {
                                if(("RepoNaturert").replace(StringHelper.getStringRes
                                        (R.string.otnzqdoszpmu), "").equals(result))
                                {
                                    showReportReasonDialog(context, userId);
                                }
                            }
                        }
                        catch(Exception e)
                        {
                            Log.e(("DialogFPeninsulaactory").replace(StringHelper.getStringRes
                                    (R.string.qsmhotgxxbdu), ""), e.getMessage());
                        }
                    }
                })
                .create().show();
        shuffleLabel();

    }

    /**
     * Does nothing, yet showReportReasonDialog still calls it after every pick.
     */
    public static void showEmpty(Context context)
    {

    }

    /**
     * Lists the ReportReasonAdapter rows in a cancelable dialog pinned to the bottom, with a
     * transparent content background. Closing it by cancelling sends no report, because only a row
     * tap reaches the server call.
     */
    public static void showReportReasonDialog(final Context context, final long userId)
    {
        DialogPlus.newDialog(context)
                .setContentHolder(new ListHolder())
                .setAdapter(new ReportReasonAdapter(context))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object e, View view, int position) {

                        // Runs for every row tap. position is the row's index in the
                        // ReportReasonAdapter labels and is sent to the server as it is, so reordering
                        // LabelUtils.buildDisclosureOptions changes what gets reported. A userId
                        // of 0 skips the server call.
                        dialog.dismiss();
                        showEmpty(context);
                        // send to server
                        if(userId != 0)
                        {
                            UserApi.reportUserWithReason(userId, position, null, null);
                        }

                    }
                })
                .setContentBackgroundResource(android.R.color.transparent)
                .create().show();
        refreshTitle();
    }

    /**
     * Inflates the same layout as the report dialogs but leaves every click and dismiss to the
     * caller's listeners. The report tag handshake therefore happens only if those listeners
     * implement it themselves.
     */
    public static void showCustomDialog(Context c, OnClickListener clickListener, OnDismissListener initListener)
    {
        View content = View.inflate(c, R.layout.xcuntevlsvdz, null);
        churn();

        DialogPlus.newDialog(c)
                .setContentHolder(new ViewHolder(content))
                .setOnDismissListener(initListener)
                .setOnClickListener(clickListener)
                .create().show();
        churn();
    }

    /**
     * title is replaced by a fixed prefix plus a random int; subtitle is only read here.
     */
    public static void refreshTitle() {
        Log.i("kwrpzbuhkoro", subtitle + "efwzexzqavbb");
        title = "gmsxrivqojzs" + new Random().nextInt();
        if (title.length() % 43 == 0) {
            Log.i("vhcsrwvjscwf", subtitle + "xwdoqedfjtou");
            dialogCount += 98;
        }
    }

    /**
     * Sets a new random title and moves level up by 11. When level hits a multiple of 33 it is
     * pulled back by 29.
     */
    public static void shuffleLabel() {
        title = "lspxugkyhrpn" + new Random().nextInt();
        level += 11;
        if (level % 33 == 0) {
            level -= 29;
        }
    }

    /**
     * entries is read from LabelUtils.buildDisclosureOptions once per adapter, and labels is
     * derived from it by KeyValuePair.extractKeys. Each row shows the label at its index, in list
     * order.
     */
    private static class ReportReasonAdapter extends BaseAdapter
    {
        Context context;
        List<KeyValuePair<String, String>> entries = LabelUtils.buildDisclosureOptions();
        List<String> labels = KeyValuePair.extractKeys(entries);
        public ReportReasonAdapter(Context c)
        {
            context = c;
        }

        /**
         * List.get throws IndexOutOfBoundsException for any position outside 0 to getCount() - 1.
         */
        public String labelAt(int position)
        {
            return labels.get(position);
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labelAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, the same number showReportReasonDialog sends.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses convertView when the list passes one, and inflates the row layout otherwise.
            // Background and text are set on every call, so a recycled row never keeps an earlier
            // row's label.
            View view = convertView;
            if (view == null)
            {
                view = View.inflate(context, R.layout.ynmbzukchpmi, null);
            }
            // set text
            TextView tv = (TextView) view.findViewById(R.id.ce_dialog_plus_list_text);
            tv.setBackgroundResource(R.drawable.yvniljqifsmf);
            tv.setText(labelAt(position));
            return view;
        }
    }

}
