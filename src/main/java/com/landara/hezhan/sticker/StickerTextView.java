/*
 * Shows a single-line text sticker. init either adopts a StickerData or builds a default one,
 * inflates the text layout into this view and fills the title through setViewData. setTextStyle
 * then restyles that title and fades its background from a CustomTextData, so it needs init to
 * have run first, because tvTitle and llBg are only assigned there. setLocationData writes an
 * address into the model's first item and returns the model.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landara.hezhan.R;
import com.landara.hezhan.model.CustomTextData;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

public class StickerTextView extends BaseStickerView {

    private TextView tvTitle;
    private LinearLayout llBg;

    public StickerTextView(Context context) {
        this(context, null);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the base view's isToEdit flag for every text sticker, whichever constructor is
        // used, since the shorter constructors chain here.
        isToEdit = false;
    }

    @Override
    public void init(StickerData data) {
        if (data != null) {
            stickerData = data;
            // Removes the previous layout so that re-initialising with data replaces it instead of
            // stacking a second copy.
            this.removeAllViews();
        } else {
            // Without data, builds a default model whose title is shown and whose date is off.
            stickerData = new StickerData();
            stickerData.setTitle("  ");
            stickerData.setTitle(true);
            stickerData.setDate(false);
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.sticker_text_layout, this, false);
        this.addView(rootView);

        tvTitle = rootView.findViewById(R.id.tv_text_sticker);
        llBg = rootView.findViewById(R.id.ll_txt_sticker);
        setViewData(stickerData);

    }

    public void setTextStyle(CustomTextData textData) {
        if (textData.getFont().equals("U")) {
            Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            tvTitle.setTypeface(typeface);

            // The span is built from the text already shown, so this must follow setViewData. A
            // later setText replaces the text and drops the underline.
            SpannableString content = new SpannableString(tvTitle.getText().toString());
            content.setSpan(new UnderlineSpan(), 0, tvTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(content);
        } else if (textData.getFont().equals("B")) {
            Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            tvTitle.setTypeface(typeface);
        } else if (textData.getFont().equals("I")) {
            Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            tvTitle.setTypeface(typeface);
        } else {
            Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            tvTitle.setTypeface(typeface);
        }

        tvTitle.setTextColor(textData.getColor());
        // Scales the stored size by 1.3, so 20 becomes 26 in the TextView's default sp unit.
        tvTitle.setTextSize(textData.getTextSize() * 1.3f);
        // Alpha is stored as a percentage: 50 becomes 0.5 and 100 is fully opaque.
        llBg.setAlpha(textData.getAlpha() / 100f);

    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        return stickerData;
    }

    public void setViewData(StickerData data) {
        stickerData = data;
        tvTitle.setText(stickerData.getTitle());
        if (!data.isTitle()) {
            tvTitle.setVisibility(GONE);
        }

    }

}
