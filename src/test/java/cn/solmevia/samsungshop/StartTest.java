/*
 * Checks where the splash leads. With nothing stored, it leads to the guide and from there to
 * MainActivity. With a remembered user id, it loads that user and cart, sets the push alias and
 * goes straight to MainActivity. Backing out early starts nothing.
 */
package cn.solmevia.samsungshop;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.solmevia.samsungshop.activities.GuideActivity;
import cn.solmevia.samsungshop.activities.MainActivity;
import cn.solmevia.samsungshop.activities.StartActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class StartTest extends ShopTest {

    /**
     * Polls until the splash starts its next activity, which happens only after a delay; waitFor
     * fails after ten seconds.
     */
    private Intent handOver() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // nextStarted() takes the intent off the queue, so the array carries it out of the
                // Callable.
                return (next[0] = nextStarted()) != null;
            }
        });
        return next[0];
    }

    @Test
    public void firstRunShowsTheGuideThenARememberedUserGoesToTheMainScreen() throws Exception {
        start(StartActivity.class);
        Intent guide = handOver();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideActivity = start(GuideActivity.class, guide);
        ((ViewPager) guideActivity.findViewById(R.id.view_pager)).setCurrentItem(2);
        click(guideActivity, R.id.btn_experience);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        ShareReferenceUtils.putValue("key_user", "1");
        start(StartActivity.class);
        assertEquals(MainActivity.class.getName(), handOver().getComponent().getClassName());
        assertEquals("演示用户", MyApplication.mUser.getNickName());
        assertNotNull(MyApplication.shoppingCart);
        assertEquals("1", JPushInterface.getAlias());
    }

    @Test
    public void backingOutOfTheSplashBeforeItsThreeSecondsOpensNothing() throws Exception {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Sleeps longer than the splash's delay, so a timer left pending by destroy would have
        // fired by now.
        Thread.sleep(3500);
        idle();
        assertNull(nextStarted());
    }
}
