/*
 * Base activity that, when created, sets a fixed layout, looks up several views by resource name
 * and then tries to log the stored user in again. loadMemberData reads the user id and password
 * from PreferenceCache. With a usable session it calls UserApi.loginWithPassword, and when the
 * reply carries a Member it caches the profile and areas and then calls showHiAlert. Subclasses
 * decide what each outcome shows through onMissingSession, onLoadFailed and showHiAlert, and
 * report the app version through getAppVersion.
 */
package apk.latinflirtchat.cecommon.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.AppConfig;
import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.RegisterInfo;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class AutoLoginActivity extends BaseActivity {
	/**
	 * Simple class name, usable as a log tag.
	 */
	public static final String TAG = AutoLoginActivity.class.getSimpleName();

	/**
	 * Public so subclasses can reach the views that onCreate looks up.
	 */
	public CalendarView calendarView;
	public ListView listView;
	private TextView titleView;

	private CalendarView backupCalendarView;

	/**
	 * Logs in again with the stored credentials and refreshes the cached
	 * profile; falls back to {@link #onMissingSession()} when no session is stored.
	 */
	private void loadMemberData() {
		// The app version is stored on the application before any login request goes out.
		DatingApplication.getInstance().setAppVersion(getAppVersion());
		updateTitle();
		// A stored session needs both the user id and the password, and must not be marked as
		// logged out. Otherwise no request is sent and the subclass decides what to show.
		if (PreferenceCache.getInstance().getUserId() == null || PreferenceCache.getInstance().getPassword() == null
				|| PreferenceCache.getInstance().isLoggedOut()) {
			onMissingSession();
		} else {
			// AppConfig.setConnectTimeout gets the stored user id and is called before the login
			// request is sent.
			AppConfig.setConnectTimeout(PreferenceCache.getInstance().getUserId());
			// The null check above guards the unboxing done by longValue().
			UserApi.loginWithPassword(PreferenceCache.getInstance().getUserId().longValue(),
					PreferenceCache.getInstance().getPassword(), new ResponseCallback<RegisterInfo>() {
						@Override
						public void onSuccess(RegisterInfo data) {
							// A reply without a Member counts as a failed load, like a network
							// error, so the cached profile and areas are never overwritten from an
							// empty reply.
							if (data == null || data.Member == null) {
								onLoadFailed();
							} else {
								PreferenceCache.getInstance().setProfile(data.Member);
								PreferenceCache.getInstance().setAreas(data.Area);
								// This is called only after the new profile is cached, so the
								// subclass sees the fresh data.
								showHiAlert(data.Member.ShowBatchHiAlert);
							}
						}

						@Override
						public void onFailure(Request request, Response response,
								Exception e) {
							onLoadFailed();
						}

					}, null);
		}
	}

	/**
	 * Receives the Member's ShowBatchHiAlert flag once a login has succeeded.
	 */
	protected abstract void showHiAlert(boolean openSendHiDialog);

	public void updateTitle() {
		if (titleView != null) {
		}
	}

	/**
	 * Called directly from onCreate, with no request made, when no usable session is stored.
	 */
	protected abstract void onMissingSession();

	/**
	 * Called both for a failed request and for a reply without a Member.
	 */
	protected abstract void onLoadFailed();

	public abstract CoreEnums.AppVersion getAppVersion();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must contain the views that are looked up by name below.
		setContentView(R.layout.CALENDAR_LAYOUT);

		// The view ids are resolved by resource name through getIdentifier, so the compiler does
		// not check them.
		calendarView = (CalendarView) findViewById(
				getResources().getIdentifier("fhteorjydnae", null, getPackageName()));
		backupCalendarView = (CalendarView) findViewById(
				getResources().getIdentifier("tefvnkfywwxh", null, getPackageName()));

		listView = (ListView) findViewById(getResources().getIdentifier("ynjaakhdreas", null, getPackageName()));

		titleView = (TextView) findViewById(getResources().getIdentifier("djczaulzbwcx", null, getPackageName()));

		// The translucent status flag exists only from API 19, so older versions keep the default
		// status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		// This runs last because loadMemberData calls updateTitle, which reads titleView, and that
		// view is only looked up above.
		loadMemberData();
	}
}
