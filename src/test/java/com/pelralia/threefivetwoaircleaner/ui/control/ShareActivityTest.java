/*
 * Walks the share flow for a bound X50. The share SDK is initialised with the policy granted, and
 * WeChat is installed on the shadow package manager. The panel is opened from home, and the test
 * waits until it shows the indoor reading 35. The share button leads to ShareActivity, which
 * repeats that reading, and its WeChat button sends one share. The test checks that the new entry
 * in the share log went to WeChat with a non-empty image file, then waits for the account's score
 * in AirCloud to rise. The module is stopped after the test.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.OldAirDevice.click;
import static testutil.OldAirDevice.next;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.mob.MobSDK;
import com.pelralia.threefivetwoaircleaner.R;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import standin.aircloud.AirCloud;
import testutil.OldAirDevice;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void stopModule() {
        OldAirDevice.stopModule();
    }

    @Test
    public void readingPictureIsSharedToWechatAndEarnsPoints() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:03:50", 3);
        // the app starts the share SDK (MyApplication.init); WeChat is on the phone
        MobSDK.init(RuntimeEnvironment.getApplication());
        MobSDK.submitPolicyGrantResult(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A package named "com.tencent.mm" makes the package manager report WeChat as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The log can already hold entries, so its size is taken first and the new share is looked
        // for at that index.
        int shares = ShareSDK.sharedLog().size();
        Activity panel = x50.openFromHome();
        // Waiting for "35" ensures the share screen copies a loaded value, not an empty one.
        until(() -> "35".equals(((TextView) panel.findViewById(R.id.indoor_num)).getText().toString()));

        click(panel.findViewById(R.id.iv_share));
        ShareActivity share = next(panel, ShareActivity.class);
        assertEquals("35", ((TextView) share.findViewById(R.id.social_share_draw_inside)).getText().toString());
        click(share.findViewById(R.id.iv_wechat));

        until(() -> ShareSDK.sharedLog().size() == shares + 1);
        Map<String, Object> shared = ShareSDK.sharedLog().get(shares);
        assertEquals(Wechat.NAME, shared.get("platform"));
        assertTrue(new File((String) shared.get("imagePath")).length() > 0);
        // Points arrive asynchronously, so the test polls the account's totalScore.
        until(() -> AirCloud.account(OldAirDevice.PHONE).totalScore > 0);
    }
}
