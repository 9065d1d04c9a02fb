/*
 * Builds one GridView per LocalAvatarPage for a pager, each backed by an AvatarGridAdapter with
 * three columns and the given cell height. A tap on a cell reads the LocalAvatarId from the cell's
 * tag and sets it selected. It then passes that id to the optional AvatarSelectListener and
 * refreshes that grid so the check mark is redrawn. The selection flag lives on the LocalAvatarId
 * objects themselves, not in the adapter.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.PagerListAdapter;
import com.pribevan.shangyu.module.mine.bean.LocalAvatarId;
import com.pribevan.shangyu.module.mine.bean.LocalAvatarPage;

import java.util.List;

public class AvatarPagerAdapter extends PagerListAdapter<LocalAvatarPage> {
    private Context context;
    private AvatarSelectListener listener;
    private int itemSize;

    public AvatarPagerAdapter(Context context, List<LocalAvatarPage> dataList, int itemSize, AvatarSelectListener listener) {
        super(dataList);
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    @Override
    public View createView(LocalAvatarPage pageData, int position) {
        // The grid is final so the click handler can reach its adapter to refresh it.
        final GridView gridView = new GridView(context);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The transparent cache hint and selector mean no highlight is drawn when a cell is
        // pressed.
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        // This must match the one-third-of-screen cell width that AvatarGridAdapter computes.
        gridView.setNumColumns(3);
        gridView.setAdapter(new AvatarGridAdapter(context, pageData, itemSize));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells bound by AvatarGridAdapter always carry this tag, and the null check skips
                // any other view.
                if (view.getTag(R.id.tag_item_key) != null) {
                    LocalAvatarId avatarId = (LocalAvatarId) view.getTag(R.id.tag_item_key);
                    // Only the tapped avatar's flag is set here; the flags of other avatars are
                    // left as they are.
                    avatarId.setSelected(true);
                    if (listener != null) {
                        listener.onAvatarSelected(avatarId);
                    }
                    ((AvatarGridAdapter) gridView.getAdapter()).notifyDataSetChanged();
                }
            }
        });
        return gridView;
    }

    public interface AvatarSelectListener {
        void onAvatarSelected(LocalAvatarId avatarId);
    }
}
