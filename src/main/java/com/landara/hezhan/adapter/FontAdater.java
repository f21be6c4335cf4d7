/*
 * Font style toggle rows in which each FontData type string is its own label, drawn over a
 * background when checked. The labels "U", "B" and "I" are drawn underlined, bold and italic
 * respectively.
 */
package com.landara.hezhan.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.FontData;

import java.util.List;

public class FontAdater extends BaseQuickAdapter<FontData, BaseViewHolder> {
    public FontAdater(List<FontData> list) {
        super(R.layout.item_font_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontData item) {
        TextView tvFont = helper.getView(R.id.tv_font);
        helper.setText(R.id.tv_font, item.getType());
        if (item.isCheck()) {
            helper.setBackgroundResource(R.id.tv_font, R.drawable.font_check_bg);
        } else {
            // Background resource 0 removes the background that an earlier checked bind may have
            // left on this recycled view.
            helper.setBackgroundResource(R.id.tv_font,0);
        }

        // For "U" the typeface is reset to normal, and the plain text set above is replaced by a
        // span that underlines the whole string, here one character from index 0 to 1.
        if (item.getType().equals("U")) {

            tvFont.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            SpannableString content = new SpannableString(item.getType());
            content.setSpan(new UnderlineSpan(), 0, item.getType().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFont.setText(content);
        } else if (item.getType().equals("B")) {
            tvFont.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        } else if (item.getType().equals("I")) {
            tvFont.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        }
    }
}
