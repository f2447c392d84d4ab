/*
 * Pages the fragment's item list four items at a time. Each page is a PiecesMallItemFragment that
 * receives a copy of its slice and a fresh PiecesMallItemCallback tied back to this adapter.
 */
package app.luckdraw.callbacks;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;
import com.dalsanex.module_luck_draw.ui.PiecesMallItemFragment;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawPagerAdapter extends FragmentStatePagerAdapter {

    // data
    public final LuckDrawFragment fragment;

    public LuckDrawPagerAdapter(LuckDrawFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    /*
     * FragmentStatePagerAdapter
     * */
    @Override
    public int getCount() {
        // four items per page
        int itemCount = LuckDrawFragment.getIndexBean(fragment).item_list.size();
        // This is ceiling division. 8 items give 2 pages, 10 items give 2 + 1 = 3 pages, and 0
        // items give 0 pages.
        if (itemCount % 4 == 0) {
            return itemCount / 4;
        }
        return itemCount / 4 + 1;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with 10 items, position 2 gives fromIndex 8 and toIndex min(12, 10) = 10, so
        // the page holds items 8 and 9.
        int fromIndex = position * 4;
        int toIndex = Math.min(fromIndex + 4, LuckDrawFragment.getIndexBean(fragment).item_list.size());
        List<LuckDrawIndexBean.Item> sublist = LuckDrawFragment.getIndexBean(fragment).item_list.subList(fromIndex, toIndex);
        // subList is a view backed by the original list, so it is copied into a new ArrayList
        // before being handed to the page.
        PiecesMallItemFragment itemFragment = PiecesMallItemFragment.newInstance(new ArrayList<>(sublist));
        // Each page gets its own callback instance, and the callback's hashCode is also its
        // debounce key.
        itemFragment.setPieceListener(new PiecesMallItemCallback(this));
        return itemFragment;
    }
}
