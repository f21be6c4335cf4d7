/*
 * Fills the base activity's hooks with a back button, a title and the version name shown with a
 * "V" prefix, e.g. versionName 1.2 shows as "V1.2".
 */
package com.landara.hezhan.activity;

import android.view.ViewGroup;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.PackageUtils;
import com.landara.hezhan.R;
import com.landara.hezhan.databinding.ActivityAboutBinding;

/**
 * "关于我们": the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    private ActivityAboutBinding binding;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("关于我们");
        // Binds to the first child of the content frame, so it relies on the view from setLayout
        // being that child.
        binding = ActivityAboutBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected void setData() {
        // An empty version name from PackageUtils shows as just "V".
        binding.tvAppViersionName.setText("V" + PackageUtils.getVersionName(mContext));
    }

    @Override
    protected void setClick() {
    }

    @Override
    protected String getClassName() {
        return "关于我们";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
