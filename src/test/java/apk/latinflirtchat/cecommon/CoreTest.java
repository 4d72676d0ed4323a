/*
 * Robolectric tests of cecommon's core: heart-move flags, cookie persistence, the billing flow
 * against the store as it answers in this environment, and clip durations read through AudioUtil.
 * Each test builds its own objects. Only the shared Application and the main Looper connect them.
 */
package apk.latinflirtchat.cecommon;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.thirdparty.cookiepersistence.PersistentCookieStore;
import apk.latinflirtchat.cecommon.utils.AudioUtil;
import apk.latinflirtchat.cecommon.utils.billing.BillingHelper;
import apk.latinflirtchat.cecommon.utils.billing.IabResult;
import apk.latinflirtchat.cecommon.utils.billing.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of cecommon's core that run without meeting a hidden string. DatingApplication meets one
 * as it starts, so these run on a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreTest {

    @Test
    public void mutualHeartMoveNeedsBothFlags() {
        // 17 is 16 + 1. The asserts show a move counts as mutual only with both of those bits set,
        // and either bit alone does not.
        assertTrue(CoreEnums.HeartMoveStatus.isMutualHeartMove(17));
        assertFalse(CoreEnums.HeartMoveStatus.isMutualHeartMove(1));
        assertFalse(CoreEnums.HeartMoveStatus.isMutualHeartMove(16));
    }

    @Test
    public void cookiesOutliveTheStoreUntilRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every step uses a new store on the same Application, so the cookie must come back from
        // persistent storage rather than from one instance's memory. removeAll must persist too.
        new PersistentCookieStore(app).add(new URI("http://example.com/a"), new HttpCookie("session", "42"));
        List<HttpCookie> cookies = new PersistentCookieStore(app).getCookies();
        assertEquals(1, cookies.size());
        assertEquals("42", cookies.get(0).getValue());
        new PersistentCookieStore(app).removeAll();
        assertTrue(new PersistentCookieStore(app).getCookies().isEmpty());
    }

    @Test
    public void theStoreAnswersUnpaid() {
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication(), "key");
        final IabResult[] setup = new IabResult[1];
        helper.startSetup(new BillingHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                setup[0] = result;
            }
        });
        // startSetup posts its answer through a Handler, so the main Looper has to run before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setup[0].isSuccess());

        final Object[] bought = {null, null};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no buy screen the helper answers synchronously, which is why bought can be read
        // without running the Looper.
        helper.launchPurchaseFlow(activity, "vip_30", 10001, new BillingHelper.PurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(IabResult result, Purchase purchase) {
                bought[0] = result;
                bought[1] = purchase;
            }
        }, "payload");
        assertTrue(((IabResult) bought[0]).isFailure());
        assertNull(bought[1]);
        // No flow was recorded, so even an OK result with this request code is not claimed.
        assertFalse(helper.handleActivityResult(10001, Activity.RESULT_OK, null));
    }

    @Test
    public void readingAClipsDurationReleasesItsPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        String path = new File(app.getCacheDir(), "clip.m4a").getPath();
        // Registers a 3000 ms duration for this file's URI, so the player reports it without a
        // real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(path))), new ShadowMediaPlayer.MediaInfo(3000, 0));
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The create listener captures the shadow of the player that AudioUtil creates internally,
        // so its state can be checked afterwards.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                player[0] = shadow;
            }
        });
        assertEquals(3000, AudioUtil.getDuration(app, path));
        // END is the state after release, so getDuration must free the player it opened.
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }
}
