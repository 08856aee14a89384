/*
 * Checks that the list adapter places the decorable's header rows ahead of the delegate's data
 * rows, reads the data count only on refresh(), and maps clicks and span sizes back to data
 * indexes. The delegate reads the shared data list and records clicked indexes in clicks, so a
 * test fills data and then checks clicks. JUnit builds a fresh instance for every test, so each
 * test gets new lists and a new activity.
 */
package com.evrario.lib.nxdesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrario.lib.nxdesign.recyclerview.NXRecyclerViewDelegate;
import com.evrario.lib.nxdesign.recyclerview.adapter.ItemAnimationType;
import com.evrario.lib.nxdesign.recyclerview.adapter.NXRecyclerViewAdapter;
import com.evrario.lib.nxdesign.recyclerview.adapter.NXRecyclerViewDecorable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NXRecyclerViewAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> data = new ArrayList<>();
    private final List<Integer> clicks = new ArrayList<>();
    private final TextView header = new TextView(activity);

    /**
     * Every data row uses view type 0 and span 1. Rows are 60 pixels high, so all four fit inside
     * the 800-pixel list and are laid out as children.
     */
    private final NXRecyclerViewDelegate<TextView> delegate = new NXRecyclerViewDelegate<TextView>() {
        public int getItemCount() {
            return data.size();
        }

        public int itemViewType(int index) {
            return 0;
        }

        public int itemSpanSize(int index, int spanCount) {
            return 1;
        }

        public TextView itemView(int viewType, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, 60));
            return view;
        }

        public void update(TextView itemView, int index) {
            itemView.setText(data.get(index));
        }

        public void itemClicked(int index) {
            clicks.add(index);
        }
    };

    /**
     * One header and no footers. Because recyclerViewStickHeaderFooterWhenEmptyViewShowed returns
     * true, the header stays above the empty row when there is no data.
     */
    private final NXRecyclerViewDecorable decorable = new NXRecyclerViewDecorable() {
        public int recyclerViewEmptyLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        public View recyclerViewEmptyView() {
            return null;
        }

        public ItemAnimationType recyclerViewItemAnimationTypeWhenShowInFirst() {
            return ItemAnimationType.None;
        }

        public boolean recyclerViewStickHeaderFooterWhenEmptyViewShowed() {
            return true;
        }

        public ArrayList<View> recyclerViewHeaders() {
            return new ArrayList<>(Arrays.asList(header));
        }

        public ArrayList<View> recyclerViewFooters() {
            return new ArrayList<>();
        }
    };

    @Test
    public void refreshedAdapterShowsHeaderAndDataAndHandsOnClicks() {
        NXRecyclerViewAdapter<TextView> adapter = new NXRecyclerViewAdapter<>(delegate, decorable);
        data.addAll(Arrays.asList("A1", "A2", "A3"));
        // Data was added after construction but before refresh(), so a count of 0 shows the
        // adapter does not read the delegate until it is refreshed.
        assertEquals(0, adapter.getItemCount());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 800));
        adapter.refresh();
        // Idling the main looper lets the list lay out its children, so getChildAt can find them.
        shadowOf(Looper.getMainLooper()).idle();

        // One header plus three data rows gives 4. Child 2 is data index 1 (position 2 minus the
        // one header), which is why its text is A2 and its click records 1.
        assertEquals(4, adapter.getItemCount());
        assertEquals(header, list.getChildAt(0));
        assertEquals("A2", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(1), clicks);
        // With a span count of 2, the header at position 0 fills the whole row, while position 1
        // takes the delegate's span of 1.
        assertEquals(2, adapter.itemSpanSize(0, 2));
        assertEquals(1, adapter.itemSpanSize(1, 2));
    }

    @Test
    public void withoutDataTheEmptyRowStaysUnderTheHeaders() {
        NXRecyclerViewAdapter<TextView> adapter = new NXRecyclerViewAdapter<>(delegate, decorable);
        adapter.refresh();
        // With no data, only the header and the empty row remain, the header first. Both get
        // negative view types, kept apart from the delegate's type 0.
        assertEquals(2, adapter.getItemCount());
        assertEquals(-20000, adapter.getItemViewType(0));
        assertEquals(-30000, adapter.getItemViewType(1));
    }
}
