package tellebex.common.simplify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.simplify.adapter.multi.BaseEmptyRecyclerAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiData;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.simplify.adapter.multi.IMultiData;

/** The adapter bases bind each item through the right helper, report clicks and show the empty view. */
@RunWith(RobolectricTestRunner.class)
public class AdapterBasesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /** Draws rows of one view type as "prefix:data". */
    static class TextHelper implements IAdapterHelper<String> {
        final int type;
        final String prefix;
        BaseMultiAdapter bound;

        TextHelper(int type, String prefix) {
            this.type = type;
            this.prefix = prefix;
        }

        @Override public View newView(Context c, ViewGroup p, int viewType) { return new TextView(c); }
        @Override public void bindView(View v, int position, String data) { ((TextView) v).setText(prefix + ":" + data); }
        @Override public String changeObject(Object o) { return (String) o; }
        @Override public int viewType() { return type; }
        @Override public void bindMultiAdapter(BaseMultiAdapter adapter) { bound = adapter; }
    }

    private String bindText(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void multiAdapterBindsEachRowThroughItsHelper() {
        BaseMultiAdapter<IMultiData> adapter = new BaseMultiAdapter<>(context);
        TextHelper title = new TextHelper(1, "title");
        adapter.registerAdapterHelper(title);
        adapter.registerAdapterHelper(new TextHelper(2, "goods"));
        adapter.setCollection(Arrays.asList(new BaseMultiData<>(1, "Hot"), new BaseMultiData<>(2, "Tea")));

        assertSame(adapter, title.bound);
        assertEquals(2, adapter.getItemCount());
        assertEquals("title:Hot", bindText(adapter, 0));
        assertEquals("goods:Tea", bindText(adapter, 1));
    }

    @Test
    public void itemClickGivesPositionAndItem() {
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(context) {
            @Override protected View newView(Context c, ViewGroup p, int viewType) { return new TextView(c); }
            @Override protected void bindView(RecyclerView.ViewHolder h, int position, String item) { ((TextView) h.itemView).setText(item); }
        };
        List<String> clicked = new ArrayList<>();
        adapter.setItemClickListener((position, data) -> clicked.add(position + "=" + data));
        adapter.setCollection(Arrays.asList("a", "b"));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(Arrays.asList("1=b"), clicked);
    }

    @Test
    public void emptyViewShowsOnlyWithoutItems() {
        BaseEmptyRecyclerAdapter<String> adapter = new BaseEmptyRecyclerAdapter<String>(context) {
            @Override protected View newView(Context c, ViewGroup p, int viewType) { return new TextView(c); }
            @Override protected void bindView(RecyclerView.ViewHolder h, int position, String item) { ((TextView) h.itemView).setText(item); }
        };
        TextView empty = new TextView(context);
        adapter.setEmptyView(empty);
        adapter.addHeaderView(new TextView(context));
        adapter.setHeaderEnableWhenNoData(false);
        assertEquals(1, adapter.getItemCount());
        assertSame(empty, adapter.createViewHolder(parent, adapter.getItemViewType(0)).itemView);

        adapter.setCollection(Arrays.asList("x"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("x", bindText(adapter, 1));
    }
}
