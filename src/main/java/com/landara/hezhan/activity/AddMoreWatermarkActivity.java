/*
 * Builds one fragment per path and shows them in a pager that keeps every page alive. On save it
 * asks each fragment to save and counts successes and failures until every page has answered. Only
 * then does it close the dialog and toast a summary.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.databinding.ActivityAddMoreWatermarkBinding;
import com.landara.hezhan.fragment.AddMoreWatermarkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * "批量定制": one page (AddMoreWatermarkFragment) per picture of extra "dataList", each with its
 * own sticker; save saves every page. The sticker editor's results (1001) go to the page shown,
 * which is the one that asked.
 */
public class AddMoreWatermarkActivity extends BaseActivity {
    private final List<AddMoreWatermarkFragment> fragments = new ArrayList<>();
    private ActivityAddMoreWatermarkBinding binding;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_more_watermark;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("批量定制");
        setRight("保存", Color.WHITE, com.calbevik.common.R.drawable.btn_public_bg, v -> saveAll());
        binding = ActivityAddMoreWatermarkBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected void setData() {
        List<String> paths = getIntent().getStringArrayListExtra("dataList");
        for (String path : paths) {
            fragments.add(new AddMoreWatermarkFragment(path));
        }
        // Keeps all pages alive (5 pictures give a limit of 5, and no pictures still give 1), so
        // no fragment is torn down while the user swipes.
        binding.viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // With this behaviour only the page shown is resumed, while the others stay merely
        // started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            /** A recreated screen keeps the pages the system restored. */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreation, super returns the fragment the FragmentManager restored
                // rather than the one getItem built. The list is updated so that saveAll and
                // onActivityResult reach the live fragment.
                fragments.set(position, (AddMoreWatermarkFragment) super.instantiateItem(container, position));
                return fragments.get(position);
            }
        });
    }

    @Override
    protected void setClick() {
    }

    private void saveAll() {
        showDialog("提示", "保存中，请稍后...");
        // done[0] counts saved pictures and done[1] failures; an array lets the lambda change
        // them.
        int[] done = new int[2];
        for (AddMoreWatermarkFragment fragment : fragments) {
            fragment.saveImage(isSave -> {
                done[isSave ? 0 : 1]++;
                // The dialog closes only when every page has reported: with 3 pages, 2 saved and 1
                // failed, the third report sees 3 == 3 and toasts "1张保存失败".
                if (done[0] + done[1] == fragments.size()) {
                    dissmiss();
                    ToastUtil.showShortToast(done[1] == 0 ? "已保存" + done[0] + "张到相册" : done[1] + "张保存失败");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The pager's current index is used directly as the list index, since pages and list
            // share positions.
            fragments.get(binding.viewPager.getCurrentItem()).setResult(data);
        }
    }

    @Override
    protected String getClassName() {
        return "批量定制";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
