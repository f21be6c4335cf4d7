package com.wx.wheelview.widget;

import android.content.Context;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Stand-in for wheelview (served nowhere reachable): a list of choices, one of them selected
 * (tapped, or set), shown highlighted.
 */
public class WheelView<T> extends ListView {
    private int current;

    public WheelView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> current = position);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setWheelData(List<T> data) {
        ((BaseWheelAdapter<T>) getAdapter()).setData(data);
    }

    @Override
    public void setSelection(int position) {
        current = position;
        setItemChecked(position, true);
        super.setSelection(position);
    }

    public int getCurrentPosition() {
        return current;
    }

    @SuppressWarnings("unchecked")
    public T getSelectionItem() {
        return (T) getAdapter().getItem(current);
    }
}
