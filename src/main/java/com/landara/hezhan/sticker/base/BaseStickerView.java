package com.landara.hezhan.sticker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.DateUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A watermark on a picture, which the user drags. The screen gives it the picture's frame (its
 * size, setImgBgWidth/Height, and the area it is shown in, setMaxX/setMaxY and setLeftSpacrX);
 * setInitLocation fits the frame into that area, centred and never enlarged, and puts the sticker
 * at the frame's bottom left. Dragging keeps the sticker inside the frame.
 */
public abstract class BaseStickerView extends FrameLayout {
    private static final String[] WEEK = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    protected StickerData stickerData;
    protected TextView tvDate;
    protected TextView tvTime;
    /** Whether the sticker's items can be edited in the sticker editor (text stickers can't). */
    protected boolean isToEdit = true;
    /** The last coordinates given to latLon. */
    protected String latitude, longitude;

    private float imgBgWidth, imgBgHeight;
    private float maxX, maxY, leftSpacrX;
    private float frameLeft, frameTop;
    private float downX, downY;
    private int downLeft, downTop;
    private boolean dragging;

    public BaseStickerView(Context context) {
        super(context);
    }

    public BaseStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the data given, or (null) the template's default data. */
    public abstract void init(StickerData data);

    /** Puts the address into the template's location item; returns the data. */
    public abstract StickerData setLocationData(String address);

    public StickerData getStickerData() {
        return stickerData;
    }

    public void latLon(String lat, String lon) {
        latitude = lat;
        longitude = lon;
    }

    /** Shows a new date ("yyyy.MM.dd HH:mm"), written in the template's own date pattern. */
    public void setDate(String date) {
        if (stickerData != null) {
            stickerData.setDate(formatLike(date, stickerData.getDate()));
            init(stickerData);
        }
    }

    /**
     * The date (digits with any separators, then optionally " HH:mm") written like the sample:
     * with the sample's separator between year, month and day, and without the time if the sample
     * has none.
     */
    public static String formatLike(String date, String sample) {
        if (sample == null || sample.isEmpty()) {
            return date;
        }
        String rest = sample.replaceAll("^\\d+", "");
        if (rest.isEmpty()) {
            return date;
        }
        String separator = rest.substring(0, 1);
        String[] parts = date.split(" ");
        String day = parts[0].replaceAll("\\D", separator);
        return sample.contains(" ") && parts.length > 1 ? day + " " + parts[1] : day;
    }

    public void setImgBgWidth(float imgBgWidth) {
        this.imgBgWidth = imgBgWidth;
    }

    public void setImgBgHeight(float imgBgHeight) {
        this.imgBgHeight = imgBgHeight;
    }

    public float getImgBgWidth() {
        return imgBgWidth;
    }

    public float getImgBgHeight() {
        return imgBgHeight;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public void setLeftSpacrX(int leftSpacrX) {
        this.leftSpacrX = leftSpacrX;
    }

    /** The top of the picture's frame in the area it is shown in. */
    public int getStartY() {
        return (int) frameTop;
    }

    /** Fits the frame into the area and puts the sticker at its bottom left. */
    public void setInitLocation() {
        if (imgBgWidth > 0 && imgBgHeight > 0 && maxX > 0 && maxY > 0) {
            float scale = Math.min(1f, Math.min(maxX / imgBgWidth, maxY / imgBgHeight));
            imgBgWidth *= scale;
            imgBgHeight *= scale;
        }
        frameLeft = leftSpacrX + (maxX - imgBgWidth) / 2;
        frameTop = (maxY - imgBgHeight) / 2;
        if (getWidth() == 0) {
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
        int margin = dp(8);
        moveTo(frameLeft + margin, frameTop + imgBgHeight - height() - margin);
    }

    /** A sticker is at most as wide as the picture's frame (it wraps inside it). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imgBgWidth > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(widthMeasureSpec) > imgBgWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) imgBgWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int width() {
        return getWidth() > 0 ? getWidth() : getMeasuredWidth();
    }

    private int height() {
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }

    /** Places the sticker at (x, y) of its parent, kept inside the frame. */
    private void moveTo(float x, float y) {
        float left = Math.max(frameLeft, Math.min(x, frameLeft + imgBgWidth - width()));
        float top = Math.max(frameTop, Math.min(y, frameTop + imgBgHeight - height()));
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).leftMargin = (int) left;
            ((MarginLayoutParams) params).topMargin = (int) top;
            setLayoutParams(params);
        }
        layout((int) left, (int) top, (int) left + width(), (int) top + height());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downLeft = getLeft();
                downTop = getTop();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    moveTo(downLeft + dx, downTop + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** The weekday ("星期一") of a date written in the pattern given, or "" if it isn't. */
    protected String getDayOfWeekFromDateTime(String dateTime, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(dateTime));
            return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** Shows label + the value of item index, and hides the view when the item is not shown. */
    protected void setTextAndShow(TextView textView, String label, StickerData data, int index) {
        StickerItemData item = data.getItemDataList().get(index);
        textView.setText(label + (item.getValue() == null ? "" : item.getValue()));
        textView.setVisibility(item.getIsShow() ? VISIBLE : GONE);
    }

    /**
     * A template's default data: its title and the current date in its pattern, shown; one empty
     * item per key (the first is the location), then the weather and the coordinates.
     */
    protected static StickerData defaultData(String title, String datePattern, String... keys) {
        StickerData data = new StickerData();
        data.setTitle(title);
        data.setTitle(true);
        data.setDate(true);
        data.setDate(DateUtil.getCurrentDate(datePattern));
        List<StickerItemData> items = new ArrayList<>();
        for (String key : keys) {
            items.add(new StickerItemData(key, "", true));
        }
        items.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
        items.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
        data.setItemDataList(items);
        return data;
    }

    /**
     * Shows stickerData in a record layout: tv_sticker_title, ll_date with tv_sticker_date (and
     * tv_sticker_time, which takes the time when the layout has one) and ll_sticker_items, which
     * gets one item_sticker_layout row per shown item.
     */
    protected void showRecord(int layoutId) {
        removeAllViews();
        View layout = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(layout);
        TextView tvTitle = layout.findViewById(R.id.tv_sticker_title);
        tvDate = layout.findViewById(R.id.tv_sticker_date);
        tvTime = layout.findViewById(R.id.tv_sticker_time);
        tvTitle.setText(stickerData.getTitle());
        tvTitle.setVisibility(stickerData.isTitle() ? VISIBLE : GONE);
        String[] date = stickerData.getDate() == null ? new String[]{""} : stickerData.getDate().split(" ");
        if (tvTime != null && date.length == 2) {
            tvDate.setText(date[0]);
            tvTime.setText(date[1]);
        } else {
            tvDate.setText(stickerData.getDate());
        }
        layout.findViewById(R.id.ll_date).setVisibility(stickerData.isDate() ? VISIBLE : GONE);
        LinearLayout llItems = layout.findViewById(R.id.ll_sticker_items);
        for (StickerItemData item : stickerData.getItemDataList()) {
            if (item.getIsShow()) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_sticker_layout, llItems, false);
                ((TextView) row.findViewById(R.id.tv_sticker_key)).setText(item.getKey());
                ((TextView) row.findViewById(R.id.tv_sticker_value)).setText(item.getValue());
                llItems.addView(row);
            }
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
