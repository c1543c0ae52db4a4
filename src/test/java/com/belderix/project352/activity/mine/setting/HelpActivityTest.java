/*
 * Checks the FAQ screen for one product: only that product's questions are listed, in the order
 * they were added, and one opens an answer screen with its text. The product name shown on the
 * help hub must be the title of both the FAQ screen and the answer screen.
 */
package com.belderix.project352.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.text;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.mine.setting.help.HelpAndFeedbackAty;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.MineTab;
import testutil.Screens;

/** Help (from the Mine tab): the questions of one product and an answer. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static final String PHONE = "13800000001";
    /** S100 water purifier (DeviceConstant.Device.Purifier_S100). */
    private static final String S100 = "a1A09hhvpmQ";

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    @Test
    public void questionsOfTheChosenProductAndAnAnswer() throws Exception {
        BoundDevice.signIn(PHONE);
        // Two questions for S100 and one for another product, which must not be listed.
        AppServer.addFaq(S100, "滤芯多久换一次？", "建议每 6 个月更换一次滤芯。");
        AppServer.addFaq(S100, "出水变慢怎么办？", "请检查进水压力和滤芯状态。");
        AppServer.addFaq("other-product", "加湿器不出雾？", "请加水。");
        MainActivityNew home = MineTab.open(PHONE);
        HelpAndFeedbackAty help = Robolectric.buildActivity(HelpAndFeedbackAty.class, MineTab.tap(home, R.id.v_help))
                .setup().get();
        help.findViewById(R.id.ivPurifier).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpActivity faqs = Screens.next(help, HelpActivity.class);
        assertEquals(text(help, R.id.tvPurifierName), text(faqs, R.id.tvTitle));

        RecyclerView list = faqs.findViewById(R.id.recyclerView);
        // Exactly two rows: the other product's question is left out.
        until(() -> list.getChildCount() == 2);
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            questions.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        // Rows keep the order the questions were added in.
        assertEquals(List.of("滤芯多久换一次？", "出水变慢怎么办？"), questions);

        // Row 1 is "出水变慢怎么办？", so its answer screen must show that question and its answer.
        list.getChildAt(1).performClick();
        HelpDetailActivity answer = Screens.next(faqs, HelpDetailActivity.class);
        assertEquals("出水变慢怎么办？", text(answer, R.id.tvName));
        assertEquals("请检查进水压力和滤芯状态。", text(answer, R.id.tvDetail));
        assertEquals(text(help, R.id.tvPurifierName), text(answer, R.id.tvTitle));
    }
}
