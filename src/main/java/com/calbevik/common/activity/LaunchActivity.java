package com.calbevik.common.activity;

import android.os.Handler;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;

/**
 * The splash. The subclass fills in its view (initView) and where it leads (toMain, toGuide);
 * initData() runs it.
 */
public abstract class LaunchActivity extends BaseActivity {
    private static final String KEY_FIRST_START = "isFirstStart";
    protected Handler handler;
    protected Runnable runnable;

    protected abstract void initView();

    protected abstract void toMain();

    protected abstract void toGuide();

    /**
     * Starts the splash, then leaves it: to toGuide() on the very first start, to toMain() after
     * that. A splash ad would show in between; with no ad service it goes on at once.
     */
    protected void initData() {
        initView();
        if ((Boolean) SPUtils.getParam(KEY_FIRST_START, true)) {
            SPUtils.setParam(KEY_FIRST_START, false);
            toGuide();
        } else {
            toMain();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
