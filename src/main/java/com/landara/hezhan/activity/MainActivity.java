package com.landara.hezhan.activity;

import com.calbevik.common.base.BaseActivity;
import com.landara.hezhan.R;
import com.landara.hezhan.dialog.GuideDialog;

/**
 * The screen the splash leads to.
 */
public class MainActivity extends BaseActivity {
    private GuideDialog guideDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }

    public void dismissGuide() {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    @Override
    protected String getClassName() {
        return "首页";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
