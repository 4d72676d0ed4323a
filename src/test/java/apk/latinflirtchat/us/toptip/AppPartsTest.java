/*
 * Checks under Robolectric, with a plain Application, how the tip message queue orders messages,
 * how the photo grid and user pager adapters take their lists, and how DetailBodyShowPager reuses
 * its pages. Each test builds its object directly, with no activity. TipMessageQueue is a
 * process-wide singleton, so its test clears it first and does not rely on anything enqueued
 * elsewhere.
 */
package apk.latinflirtchat.us.toptip;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.Photo;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.ui.adapter.PhotoGridAdapter;
import apk.latinflirtchat.us.ui.adapter.UserPagerAdapter;
import apk.latinflirtchat.us.widget.DetailBodyShowPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Rules of the app's parts that run without meeting a hidden string. DatingApplication meets one
 * as it starts, so these run on a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPartsTest {

    @Test
    public void theTipBarShowsTheLowestTypeFirstUntilCleared() {
        TipMessageQueue queue = TipMessageQueue.getInstance();
        // The singleton keeps its messages between tests in one process, so it is cleared before
        // the order is checked.
        queue.clear();
        TipMessage chat = new TipMessage(CoreEnums.TopMessageBarType.Chat, "c");
        TipMessage payFail = new TipMessage(CoreEnums.TopMessageBarType.PayFail, "p");
        queue.enqueue(chat);
        queue.enqueue(payFail);
        // A second Chat message checks that a duplicate type does not displace PayFail from the
        // head.
        queue.enqueue(new TipMessage(CoreEnums.TopMessageBarType.Chat, "c2"));
        // PayFail (1) sorts before Chat (2) whatever the order of arrival; peeking keeps it.
        assertSame(payFail, queue.peek());
        assertSame(payFail, queue.peek());
        queue.clear();
        assertNull(queue.peek());
    }

    @Test
    public void eachPhotoSourceReplacesTheGrid() {
        PhotoGridAdapter adapter = new PhotoGridAdapter(null);
        adapter.setFeedItems(Arrays.asList(new UserPost(), new UserPost()));
        assertEquals(2, adapter.getItemCount());
        // The count goes from 2 to 1, not 3, so the photo list replaces the feed list instead of
        // adding to it.
        adapter.setPhotoItems(Collections.singletonList(new Photo()));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void userIdsAreAppendedAcrossCalls() {
        UserPagerAdapter adapter = new UserPagerAdapter(null, false);
        List<String> iconUrls = new ArrayList<>(Arrays.asList("a", "b"));
        adapter.setUserIds(new long[]{1L, 2L}, iconUrls);
        // The ids add up, 2 then 1 for 3 in all, even though the same two-entry icon list is
        // passed both times. The count follows the ids, not the URLs.
        adapter.setUserIds(new long[]{3L}, iconUrls);
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void aPhotoPageBuiltAgainIsTheOneRemovedNext() {
        DetailBodyShowPager detail = new DetailBodyShowPager(RuntimeEnvironment.getApplication());
        List<UserPost> posts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            posts.add(new UserPost());
        }
        // Nine posts are enough for at least the first two pages to exist.
        detail.setPhotos(posts, 1L);
        PagerAdapter pages = ((ViewPager) detail.findViewById(R.id.detail_body_show_pager)).getAdapter();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Object first = pages.instantiateItem(container, 0);
        Object second = pages.instantiateItem(container, 1);
        // After this line the container holds only the second page.
        pages.destroyItem(container, 0, first);
        // The page rebuilt at position 0 is added (two children) and then removed again by
        // destroying it at position 0. Only the second page remains, which the asserts below
        // check.
        pages.destroyItem(container, 0, pages.instantiateItem(container, 0));
        assertEquals(1, container.getChildCount());
        assertSame(second, container.getChildAt(0));
    }
}
