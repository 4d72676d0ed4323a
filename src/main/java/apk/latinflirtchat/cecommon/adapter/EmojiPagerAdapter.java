/*
 * Splits a flat emoji list into ViewPager pages, each backed by a 7×3 GridView. Every page holds
 * up to 20 emojis, padded with nulls, plus a delete key in its last cell. instantiateItem builds
 * each page on demand through createPage, which also wires the grid's item clicks to the shared
 * EmojiClickListener. That listener receives either an emoji or a delete event. addEmojis feeds
 * the list that both getCount and createPage read.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.EmojiItem;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private static final String TAG = EmojiPagerAdapter.class.getSimpleName();

    private EmojiClickListener listener;

    /**
     * 7 columns by 3 rows gives 21 cells. One cell is the delete key, so every page fits 21 - 1 =
     * 20 emojis.
     */
    private final int columnCount = 7;
    private final int rowCount = 3;

    /**
     * The full emoji list that all pages are sliced from.
     */
    private List<EmojiItem> emojis;

    private List<View> pageViews;
    private GridView gridView;
    private Context context;

    public Button firstButton;
    private Button secondButton;

    public EmojiPagerAdapter(Context context) {
        this.emojis = new ArrayList<>();
        this.pageViews = new ArrayList<>();
        this.context = context;
    }

    private int countPages(List<EmojiItem> emojis) {
        int count = emojis.size();
        // Ceiling division by 20. For example, 45 emojis gives 45 % 20 = 5, which is not zero, so
        // 45 / 20 + 1 = 3 pages. 40 emojis gives exactly 2 pages, and an empty list gives 0.
        int pageCount = count % (columnCount * rowCount - 1) == 0 ? count / (columnCount * rowCount - 1) : (count / (columnCount * rowCount - 1) + 1);
        return pageCount;
    }

    @Override
    public int getCount() {
        return countPages(emojis);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Inflates a page layout and stores its grid and buttons in fields shared by all pages. Each
     * new page overwrites those fields. Only the GridView found by chart_face_gv is returned and
     * added to the pager.
     */
    private View createPage(int index, List<EmojiItem> emojis) {

        View viewPage = View.inflate(context,
                R.layout.ldtxwaomjiye, null);

        gridView = (GridView) viewPage.findViewById(viewPage.getResources()
                .getIdentifier("mfvklhydquln", null,
                        viewPage.getContext().getPackageName()));
        firstButton = (Button) viewPage.findViewById(viewPage
                .getResources().getIdentifier("fvdhrtiqfsjj", null,
                        viewPage.getContext().getPackageName()));
        secondButton = (Button) viewPage.findViewById(viewPage
                .getResources().getIdentifier("nwfdqzwgvvaj", null,
                        viewPage.getContext().getPackageName()));

        GridView gv = (GridView) viewPage.findViewById(R.id.chart_face_gv);

        // set GV: each page holds one cell less than the grid, the last cell is the delete key
        final List<EmojiItem> items = new ArrayList<EmojiItem>();
        // Takes this page's slice [index*20, min((index+1)*20, size)). For page 2 of 45 emojis
        // this is subList(40, 45), which holds 5 emojis.
        items.addAll(emojis.subList(index * (columnCount * rowCount - 1), (index + 1) * (columnCount * rowCount - 1) > emojis
                .size() ? emojis.size() : (index + 1) * (columnCount * rowCount - 1)));

        // Pads a short last page with nulls up to 20 entries so the delete key always lands in the
        // final cell. In the example above, 15 nulls are added.
        if (items.size() < (columnCount * rowCount - 1)) {
            int finishNum = items.size();
            for (int i = finishNum; i < (columnCount * rowCount - 1); i++) {
                items.add(null);
            }
        }
        // The delete key carries only a drawable resource. EmojiGridAdapter shows that drawable
        // for the last cell.
        EmojiItem deleteItem = new EmojiItem();
        deleteItem.ResId = R.drawable.xklivlynhlyg;
        items.add(deleteItem);
        EmojiGridAdapter gridAdapter = new EmojiGridAdapter(items, context);
        gv.setAdapter(gridAdapter);
        gv.setNumColumns(columnCount);
        // add item click action
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Position 20 is the delete cell, and any other position passes the emoji at that
                // cell. A padded cell passes null to onEmojiClick.
                if (position == (columnCount * rowCount - 1)) {

                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onEmojiClick(items.get(position));
                    }
                }
            }
        });

        pageViews.add(gv);
        return gv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is rebuilt each time it is instantiated. The returned view is both the page
        // object and the view, which is why isViewFromObject compares them by identity.
        View v = createPage(position, emojis);
        container.addView(v);
        return v;
    }

    public void setListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    public void addEmojis(List<EmojiItem> emojis) {
        // Appends to the list. The pager only picks up the new page count after
        // notifyDataSetChanged is called on this adapter.
        this.emojis.addAll(emojis);
    }

    /**
     * Binds one page's 21 cells, made of emojis, null padding and the delete key, into grid cells.
     */
    private class EmojiGridAdapter extends BaseAdapter {
        private List<EmojiItem> emojis;
        private Context context;

        public EmojiGridAdapter(List<EmojiItem> emojis, Context context) {
            this.emojis = emojis;
            this.context = context;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int i) {
            return getEmoji(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            EmojiViewHolder holder;
            if (view == null) {
                holder = new EmojiViewHolder();
                view = View.inflate(context, R.layout.nmdiigdkonru, null);
                holder.emojiView = (ImageView)view.findViewById(R.id.ce_inflater_chat_emoji_view);
                view.setTag(holder);
            } else {
                holder = (EmojiViewHolder) view.getTag();
            }

            // Null padding cells skip image loading entirely.
            if (getEmoji(i) != null) {
                ImageLoader.getInstance().displayImage(getEmoji(i).Url, holder.emojiView, DisplayOptions.plainOptions);

                // The last cell is the delete key, so its drawable resource is set over the URL
                // load.
                if (i == emojis.size()-1) {
                    holder.emojiView.setImageResource(getEmoji(i).ResId);
                }

            }
            return view;
        }

        public EmojiItem getEmoji(int position) {
            return emojis.get(position);
        }

        class EmojiViewHolder {

            ImageView emojiView;
        }
    }

    public interface EmojiClickListener {

        void onEmojiClick(EmojiItem emojiItem);

        void onDeleteClick();
    }
}
