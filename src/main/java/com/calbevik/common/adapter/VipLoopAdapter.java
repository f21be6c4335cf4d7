/*
 * Feeds the praise entries to the banner, which creates rows through onCreateHolder and fills them
 * through onBindView. Each row is an item_vip_loop view with a circular avatar, a name and the
 * text.
 */
package com.calbevik.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.R;
import com.calbevik.common.model.CommentFakeData;
import com.calbevik.common.util.ImageLoaderManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The looping strip of users' praise on the VIP screen.
 */
public class VipLoopAdapter extends BannerAdapter<CommentFakeData, VipLoopAdapter.Holder> {
    public VipLoopAdapter(List<CommentFakeData> list) {
        super(list);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false: the banner's RecyclerView attaches the row itself,
        // while the parent still supplies the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_loop, parent, false));
    }

    @Override
    public void onBindView(Holder holder, CommentFakeData data, int position, int size) {
        holder.name.setText(data.getName());
        holder.content.setText(data.getContent());
        // The row's own context is used for image loading, since the adapter keeps no context of
        // its own.
        ImageLoaderManager.loadCircleImage(holder.itemView.getContext(), data.getAvatar(), holder.avatar);
    }

    /**
     * Looks up its three child views once per created row, so each bind only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;

        Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.img_avatar);
            name = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.tv_content);
        }
    }
}
