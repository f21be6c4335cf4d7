/*
 * Shows the given sticker names in a vertical list. A tap calls back with the row's position and
 * then removes that row, and the close icon dismisses the dialog.
 */
package com.landara.hezhan.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landara.hezhan.R;
import com.landara.hezhan.adapter.StickerListAdapter;
import com.landara.hezhan.model.StickerNameData;
import com.landara.hezhan.myinterface.DeleteStickerListener;

import java.util.List;

/**
 * Lists the watermarks added so far; tapping one deletes it (the listener hears its position
 * first, then it leaves the list).
 */
public class StickerListDialog extends Dialog {
    public StickerListDialog(Context context, List<StickerNameData> stickers, DeleteStickerListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_sticker_list_layout);
        StickerListAdapter adapter = new StickerListAdapter(stickers);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Called before removeAt, so the position refers to the list as it was before the
            // removal; rows below it shift up by one afterwards.
            listener.deleteStickerListener(position);
            adapter.removeAt(position);
        });
        findViewById(R.id.img_close_dialog).setOnClickListener(v -> dismiss());
    }
}
