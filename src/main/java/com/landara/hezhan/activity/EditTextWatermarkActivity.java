/*
 * Builds a CustomTextData from a text, choices made in three horizontal lists, an opacity bar and
 * a whole-picture checkbox. The lists are backed by the sizes, colors and fonts fields. Each tap
 * rewrites the flags in those lists and notifies the adapter, while sizeIndex and colorIndex keep
 * the chosen positions that done maps back to SIZES and COLORS. setData must fill the lists and
 * create the adapters before setClick attaches listeners to them.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.ColorPickerAdapter;
import com.landara.hezhan.adapter.FontAdater;
import com.landara.hezhan.adapter.TextSizeAdapter;
import com.landara.hezhan.model.ColorPicker;
import com.landara.hezhan.model.CustomTextData;
import com.landara.hezhan.model.FontData;
import com.landara.hezhan.model.TextSizeData;

import java.util.ArrayList;
import java.util.List;

/**
 * The text watermark editor: a text, its size, colour, font style (U, B or I), opacity and
 * whether it covers the whole picture. It returns RESULT_OK with "data" (CustomTextData).
 */
public class EditTextWatermarkActivity extends BaseActivity {
    /**
     * Point sizes offered, in order; the size list shows one step per entry.
     */
    private static final int[] SIZES = {12, 14, 16, 18, 20, 22, 24, 28, 32, 36};
    /**
     * Colours offered in the same order as the colour list; colorIndex indexes this array.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFFB300, 0xFF43A047,
            0xFF1E88E5, 0xFF8E24AA, 0xFF757575};
    private EditText edtContent;
    private SeekBar sbAlpha;
    private CheckBox cbAll;
    private final List<TextSizeData> sizes = new ArrayList<>();
    private final List<ColorPicker> colors = new ArrayList<>();
    private final List<FontData> fonts = new ArrayList<>();
    /**
     * Starts at index 4, so the default size is 20.
     */
    private int sizeIndex = 4;
    /**
     * Defaults to 0, so white is preselected.
     */
    private int colorIndex;
    private TextSizeAdapter sizeAdapter;
    private ColorPickerAdapter colorAdapter;
    private FontAdater fontAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_text_watermark;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("文字水印");
        setRight("完成", Color.WHITE, com.calbevik.common.R.drawable.btn_public_bg, v -> done());
        edtContent = (EditText) fvbi(R.id.edt_content);
        sbAlpha = (SeekBar) fvbi(R.id.sb_alpha);
        cbAll = (CheckBox) fvbi(R.id.cb_all);
    }

    @Override
    protected void setData() {
        fillSizes();
        for (int i = 0; i < COLORS.length; i++) {
            // Only the entry at colorIndex starts checked.
            colors.add(new ColorPicker(COLORS[i], i == colorIndex));
        }
        for (String type : new String[]{"U", "B", "I"}) {
            // All three styles start unchecked, which stands for no style.
            fonts.add(new FontData(type, false));
        }
        sizeAdapter = new TextSizeAdapter(sizes);
        colorAdapter = new ColorPickerAdapter(colors);
        fontAdapter = new FontAdater(fonts);
        horizontal(R.id.rv_size).setAdapter(sizeAdapter);
        horizontal(R.id.rv_color).setAdapter(colorAdapter);
        horizontal(R.id.rv_font).setAdapter(fontAdapter);
    }

    /** The size steps: coloured up to the chosen one. */
    private void fillSizes() {
        // Rebuilt from scratch each time; the adapter holds this same list object, so
        // notifyDataSetChanged is enough to show it. With sizeIndex 2, entries 0 to 2 get the
        // first flag and only entry 2 gets the second.
        sizes.clear();
        for (int i = 0; i < SIZES.length; i++) {
            sizes.add(new TextSizeData(i <= sizeIndex, i == sizeIndex));
        }
    }

    private RecyclerView horizontal(int id) {
        RecyclerView list = (RecyclerView) fvbi(id);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    @Override
    protected void setClick() {
        sizeAdapter.setOnItemClickListener((a, view, position) -> {
            sizeIndex = position;
            fillSizes();
            sizeAdapter.notifyDataSetChanged();
        });
        colorAdapter.setOnItemClickListener((a, view, position) -> {
            colorIndex = position;
            // Single selection: every entry is cleared except the tapped one.
            for (int i = 0; i < colors.size(); i++) {
                colors.get(i).setCheck(i == position);
            }
            colorAdapter.notifyDataSetChanged();
        });
        // One style at most: tapping the chosen one again goes back to the normal style.
        fontAdapter.setOnItemClickListener((a, view, position) -> {
            // Read before the loop clears all the flags; read afterwards, the tapped entry would
            // always look unchecked.
            boolean choose = !fonts.get(position).isCheck();
            for (FontData font : fonts) {
                font.setCheck(false);
            }
            fonts.get(position).setCheck(choose);
            fontAdapter.notifyDataSetChanged();
        });
    }

    private void done() {
        String text = edtContent.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtil.showShortToast("请输入水印文字");
            return;
        }
        // Stays empty when no style is checked; since at most one is checked, the loop picks up at
        // most one type.
        String font = "";
        for (FontData data : fonts) {
            if (data.isCheck()) {
                font = data.getType();
            }
        }
        // Opacity is the seek bar's raw progress, passed on without scaling.
        CustomTextData data = new CustomTextData(text, SIZES[sizeIndex], COLORS[colorIndex], font,
                sbAlpha.getProgress(), cbAll.isChecked());
        setResult(RESULT_OK, new Intent().putExtra("data", data));
        finish();
    }

    @Override
    protected String getClassName() {
        return "文字水印";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
