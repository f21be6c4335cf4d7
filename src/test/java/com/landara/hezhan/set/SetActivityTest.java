/*
 * Walks the settings list row by row. Each click must start WebActivity with the row's title and
 * URL extras, in the order of the table below. WebActivity built from the last row's extras must
 * show that title and load that URL.
 */
package com.landara.hezhan.set;

import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.net.ProtocolUrl;
import com.landara.hezhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void eachRowOpensItsPageInWebActivity() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Row i of the list must open rows[i]; the first two URLs come from ProtocolUrl and the
        // rest are fixed.
        String[][] rows = {
                {"隐私政策", ProtocolUrl.getPricacyUrl()},
                {"用户协议", ProtocolUrl.getUserAgreementUrl()},
                {"第三方SDK清单", "http://privacy-one.example/prod-api/privacy/index/1490"},
                {"个人信息收集清单", "http://privacy-two.example/prod-api/privacy/index/2272"},
                {"权限列表", "http://privacy-two.example/prod-api/privacy/index/2273"}};
        for (int i = 0; i < rows.length; i++) {
            clickRow(list, i);
            // Read right after its click, so each started intent is matched with its own row.
            Intent intent = nextStarted(activity);
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(rows[i][0], intent.getStringExtra("title"));
            assertEquals(rows[i][1], intent.getStringExtra("url"));
        }
        // The page shows the title and loads the URL it was given.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextIntent(rows[4])).setup().get();
        assertEquals("权限列表", ((TextView) web.findViewById(com.calbevik.common.R.id.tv_title)).getText().toString());
        // Robolectric's WebView shadow records the last URL given to it instead of fetching the
        // page.
        assertEquals(rows[4][1], shadowOf((WebView) web.findViewById(com.calbevik.common.R.id.wv_content)).getLastLoadedUrl());
    }

    private static Intent nextIntent(String[] row) {
        // Uses the same extra keys, title and url, that the clicks above were checked for.
        return new Intent().putExtra("title", row[0]).putExtra("url", row[1]);
    }
}
