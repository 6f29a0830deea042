/*
 * Checks where ADBannerManager puts its BannerView and what sizes it reports, under different
 * Robolectric screen settings. Each test sets the activity and calls Start first. The banner is
 * expected as the only child of the activity's content view, and Unity messages are read in order
 * through unity. BannerView's loadAd answers by posting, so tests idle the main looper before
 * checking load results.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.banner.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ADBannerManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ADBannerManager manager = new ADBannerManager();

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private BannerView banner() {
        return (BannerView) content().getChildAt(0);
    }

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    @Config(qualifiers = "w2400dp-h1080dp-land")
    public void shownBannerSitsBottomCentreAndReportsItsHeight() {
        manager.setActivity(activity);
        manager.Start();
        manager._banner_y = 30;
        // Called twice on purpose: the test expects one banner in the view and one height message
        // to Unity.
        manager.initBanner();
        manager.initBanner();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, content().getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner().getLayoutParams();
        assertEquals(960, params.width);
        assertEquals(150, params.height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        assertEquals(30, params.topMargin);
        assertEquals(List.of("MyADManager.getBannerHeight(150)"), unity());
        // The expected 180 is the 150 px banner height plus the 30 put in _banner_y, while the
        // Unity message carries only the 150.
        assertEquals(180, manager.getBannerHeight());
        assertEquals(960, manager.getBannerWidth());
    }

    @Test
    @Config(qualifiers = "w1080dp-h2400dp-port")
    public void portraitBannerTakesTheFullWidth() {
        manager.setActivity(activity);
        manager.Start();
        assertEquals(1080, manager.getBannerWidth());
        // Only Start has run, with no idle, so both sizes are expected to be known before any ad
        // loads.
        assertEquals(168, manager.getBannerHeight());
    }

    @Test
    public void hidingRemovesTheBannerAndShowingAddsAFreshOne() {
        manager.setActivity(activity);
        manager.Start();
        manager.setVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
        BannerView first = banner();

        // No idle after hiding or showing: the view is expected to be removed, and a new
        // BannerView added, at once rather than by a posted task.
        manager.setVisible(false);
        assertEquals(0, content().getChildCount());

        manager.setVisible(true);
        assertEquals(1, content().getChildCount());
        assertNotSame(first, banner());

        manager.setVisible(false);
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void userCloseRemovesTheBannerButTheCloseAfterAnOpenedAdKeepsIt() {
        manager.setActivity(activity);
        manager.Start();
        manager.initBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // Acts as the user closing the banner, through the listener the manager set on the view.
        banner().getAdListener().onAdClosed();
        assertEquals(0, content().getChildCount());
        assertTrue(unity().contains("MyADManager.CloseBanner()"));

        manager.initBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // After onAdOpened, the next onAdClosed is expected to keep the banner and send no second
        // CloseBanner.
        banner().getAdListener().onAdOpened();
        banner().getAdListener().onAdClosed();
        assertEquals(1, content().getChildCount());
        assertEquals(1, unity().stream().filter("MyADManager.CloseBanner()"::equals).count());
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dipAndPxRoundAtTheActivitysDensity() {
        // 440 dpi gives a density of 440/160 = 2.75, so 57 dp × 2.75 = 156.75 px, which rounds to
        // 157; 157 / 2.75 ≈ 57.09, which rounds to 57.
        assertEquals(157, ADBannerManager.dip2px(activity, 57));
        assertEquals(57, ADBannerManager.px2dip(activity, 157));
    }
}
