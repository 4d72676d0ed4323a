/*
 * Robolectric tests of the cecommon adapters and of SwipeCardsView, each run on a fresh adapter or
 * view. They check how the blacklist adapter merges pages, how emojis split into pages ending in a
 * delete key, and how labels mark selection. They also check what the card stack does on its last
 * card, and that a discarded photo page leaves its container.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.EmojiItem;
import apk.latinflirtchat.cecommon.data.UserProfile;
import apk.latinflirtchat.cecommon.thirdparty.swipeCards.SwipeCardsAdapter;
import apk.latinflirtchat.cecommon.thirdparty.swipeCards.SwipeCardsView;
import apk.latinflirtchat.cecommon.ui.activity.photo.SelectedPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the lists, pages and card stack that the chat, label, blacklist, photo and heart-move screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdaptersTest {

    /**
     * Only UserId is set, since the blacklist test counts rows and needs nothing else.
     */
    private static UserProfile profile(long id) {
        UserProfile profile = new UserProfile();
        profile.UserId = id;
        return profile;
    }

    @Test
    public void anEmptyBlacklistReplyKeepsTheRowsAndOnlyARefreshClearsThem() {
        BlacklistAdapter adapter = new BlacklistAdapter(RuntimeEnvironment.getApplication());
        // The second argument chooses between replacing (true) and appending (false). The trace
        // below goes from 2 rows, to still 2 after an empty and a null refresh, to 3 after
        // appending one, to 1 after a non-empty refresh.
        adapter.setItems(Arrays.asList(profile(1), profile(2)), true);
        adapter.setItems(Collections.<UserProfile>emptyList(), true);
        adapter.setItems(null, true);
        assertEquals(2, adapter.getItemCount());
        adapter.setItems(Collections.singletonList(profile(3)), false);
        assertEquals(3, adapter.getItemCount());
        adapter.setItems(Collections.singletonList(profile(4)), true);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void emojiPagesHoldTwentyEmojisAndEndWithTheDeleteKey() {
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(RuntimeEnvironment.getApplication());
        final List<Object> clicks = new ArrayList<>();
        adapter.setListener(new EmojiPagerAdapter.EmojiClickListener() {
            @Override
            public void onEmojiClick(EmojiItem emojiItem) {
                clicks.add(emojiItem == null ? "padding" : emojiItem);
            }

            @Override
            public void onDeleteClick() {
                clicks.add("delete");
            }
        });
        List<EmojiItem> emojis = new ArrayList<>();
        // 41 emojis split into 20 + 20 + 1, hence three pages.
        for (int i = 0; i < 41; i++) {
            emojis.add(new EmojiItem());
        }
        adapter.addEmojis(emojis);
        assertEquals(3, adapter.getCount());

        GridView lastPage = (GridView) adapter.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 2);
        // Every page grid has 21 cells: 20 emoji slots plus the delete key. The last page
        // therefore holds emoji 40 at cell 0, null padding at cells 1 to 19, and delete at cell
        // 20.
        assertEquals(21, lastPage.getAdapter().getCount());
        // The clicks test one cell of each kind: a real emoji, a padding cell reported as null,
        // and the delete key.
        lastPage.performItemClick(null, 0, 0);
        lastPage.performItemClick(null, 1, 1);
        lastPage.performItemClick(null, 20, 20);
        assertEquals(Arrays.<Object>asList(emojis.get(40), "padding", "delete"), clicks);
    }

    @Test
    public void onlySelectedLabelsGetTheSelectedBackground() {
        ArrayList<String> selected = new ArrayList<>(Collections.singletonList("b"));
        LabelAdapter adapter = new LabelAdapter(RuntimeEnvironment.getApplication(), false, selected);
        adapter.addLabels(Arrays.asList("a", "b"));
        // Clearing the caller's list after addLabels must not change the rows, so the adapter's
        // selection is settled by this point.
        selected.clear();

        View first = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        View second = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // The view's tag holds the id of the background drawable it was given: the unselected one
        // for "a", then the selected one for "b".
        assertEquals(R.drawable.hhnocwjyxhps, first.findViewById(R.id.ce_inflater_label_item_view).getTag());
        assertEquals(R.drawable.zkfrlgmdbgno, second.findViewById(R.id.ce_inflater_label_item_view).getTag());
    }

    @Test
    public void withRetainLastCardTheLastCardStaysOnTop() {
        // Attached to a window, so that the slide animation runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeCardsView cards = new SwipeCardsView(activity, null);
        activity.setContentView(cards);
        final List<String> events = new ArrayList<>();
        // With this set, sliding the last card does nothing: the second slide below adds no event
        // and card 1 stays in place.
        cards.retainLastCard(true);
        cards.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onCardChanged(int position) {
                events.add("changed " + position);
            }

            @Override
            public void onCardSlid(int position, SwipeCardsView.SlideType type) {
                events.add("slid " + position + " " + type);
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        });
        cards.setAdapter(new SwipeCardsAdapter() {
            @Override
            public int getLayoutResId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public void fillCard(int position, View contentView) {
                ((TextView) contentView).setText("card " + position);
            }
        });

        cards.slideCardOut(SwipeCardsView.SlideType.LEFT);
        // One second of Looper time lets the slide animation finish before the next slide starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cards.slideCardOut(SwipeCardsView.SlideType.RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Only the first slide is reported: card 0 slid left and card 1 became current. The right
        // slide on the last card added no event.
        assertEquals(Arrays.asList("slid 0 LEFT", "changed 1"), events);
        // The top card is the last child view, and it still shows card 1.
        TextView top = (TextView) cards.getChildAt(cards.getChildCount() - 1);
        assertEquals("card 1", top.getText().toString());
    }

    @Test
    public void aSelectedPhotoPageLeavesThePagerWhenDiscarded() {
        SelectedPhotoActivity.PhotoPagerAdapter pages = new SelectedPhotoActivity.PhotoPagerAdapter(RuntimeEnvironment.getApplication(), Arrays.asList("a.jpg", "b.jpg"));
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View page = new View(RuntimeEnvironment.getApplication());
        container.addView(page);
        // destroyItem must take the given page out of the container it was added to.
        pages.destroyItem(container, 0, page);
        assertEquals(0, container.getChildCount());
    }
}
