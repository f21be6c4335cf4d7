/*
 * Tests the sticker picker CheckStickerDialog shown over a MainActivity, through its tab list,
 * search field, sticker cells and more menu. The listener records each position it is handed in
 * chosen and each visibility change in visible. Tests therefore assert on what the dialog reported
 * rather than on its internals.
 */
package com.landara.hezhan.dialog;

import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.watchRewardVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.VipActivity;
import com.landara.hezhan.R;
import com.landara.hezhan.activity.MainActivity;
import com.landara.hezhan.adapter.CheckStickerAdapter;
import com.landara.hezhan.model.CheckStickerData;
import com.landara.hezhan.myinterface.CheckStickerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CheckStickerDialogTest {
    /**
     * Positions of the CheckStickerData the dialog passes to checkListener, in call order.
     */
    private final List<Integer> chosen = new ArrayList<>();
    private final List<Boolean> visible = new ArrayList<>();
    private CheckStickerDialog dialog;

    @Before
    public void setUp() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is built with 35 and a position callback that does nothing; the first test
        // expects 35 rows before any tab is chosen.
        dialog = new CheckStickerDialog(host, new CheckStickerListener() {
            @Override
            public void checkListener(CheckStickerData data) {
                chosen.add(data.getPosition());
            }

            @Override
            public void visible(boolean show) {
                visible.add(show);
            }
        }, 35, position -> { });
        dialog.show();
    }

    private List<Integer> shownPositions() {
        // Maps the adapter's current rows to their template positions in display order, so tab and
        // search results compare as lists.
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        return ((CheckStickerAdapter) list.getAdapter()).getData().stream()
                .map(CheckStickerData::getPosition).collect(Collectors.toList());
    }

    @Test
    public void tabsShowTheirTemplates() {
        assertEquals(35, shownPositions().size());
        RecyclerView tabs = dialog.findViewById(R.id.rc_tab);
        clickRow(tabs, 1);
        // Tab 1 lists positions 29 to 34, while tabs 2 and 4 hold scattered positions, so each
        // expected list is given in full.
        assertEquals(List.of(29, 30, 31, 32, 33, 34), shownPositions());
        clickRow(tabs, 2);
        assertEquals(List.of(2, 3, 4, 7, 21, 22), shownPositions());
        clickRow(tabs, 4);
        assertEquals(List.of(5, 12, 13, 14, 16, 17, 18, 20), shownPositions());
    }

    @Test
    public void searchShowsMatchingTitlesAndHidesTheTabs() {
        ((EditText) dialog.findViewById(R.id.tv_app_sticker)).setText("打卡");
        // Typing 打卡 hides the tab row and lists twelve matching templates; clearing the text shows
        // the tabs again.
        assertEquals(View.GONE, dialog.findViewById(R.id.rc_tab).getVisibility());
        assertEquals(List.of(5, 12, 13, 14, 17, 27, 29, 30, 31, 32, 33, 34), shownPositions());
        ((EditText) dialog.findViewById(R.id.tv_app_sticker)).setText("");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rc_tab).getVisibility());
    }

    @Test
    public void firstCellsApplyAtOnceAndOthersAfterTheRewardVideo() {
        // Row 1 holds position 2 and applies at once, closing the dialog. Row 6 holds position 7
        // and reports nothing until watchRewardVideo completes the reward.
        clickRow(dialog.findViewById(R.id.rv_list), 1);
        assertEquals(List.of(2), chosen);
        assertFalse(dialog.isShowing());
        dialog.show();
        clickRow(dialog.findViewById(R.id.rv_list), 6);
        assertEquals(List.of(2), chosen);
        watchRewardVideo();
        assertEquals(List.of(2, 7), chosen);
    }

    @Test
    public void closingTheRewardOfferOpensTheVipScreenWithoutTheReward() {
        // Row 6 needs the reward, so the click opens a RewardAdDialog; closing it starts
        // VipActivity and chooses nothing.
        clickRow(dialog.findViewById(R.id.rv_list), 6);
        RewardAdDialog offer = (RewardAdDialog) ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.img_close_dialog).performClick();
        assertFalse(offer.isShowing());
        assertEquals(VipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void moreHidesTheSticker() {
        dialog.findViewById(R.id.img_more).performClick();
        // img_more opens an UpdateStickerDialog popup, and its tv_content item reports
        // visible(false) exactly once.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof UpdateStickerDialog);
        popup.getContentView().findViewById(R.id.tv_content).performClick();
        assertEquals(List.of(false), visible);
    }
}
