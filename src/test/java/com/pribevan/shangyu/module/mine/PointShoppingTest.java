/*
 * Checks that the exchange entry on the points screen opens the mall web screen with the session
 * token in its URL. It also checks that the title bar follows the page titles sent to the
 * WebView's chrome client, shortening long ones. The WebView is found by searching the mall's
 * container, since its id is not used.
 */
package com.pribevan.shangyu.module.mine;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointShoppingTest
{
    @Test
    public void exchangeOpensTheMallPageOfTheSessionAndShortensLongTitles() throws Exception
    {
        MineScreens.logIn("13800000104");
        MinePointActivity points = MineScreens.<MinePointActivity>open("/module/mine/MinePointActivity").get();
        click(points.findViewById(R.id.layout_go_exchange));
        PointShoppingActivity mall = (PointShoppingActivity) MineScreens.start(MineScreens.waitForStart(null)).get();

        WebView web = find((ViewGroup) mall.findViewById(R.id.container));
        // The expected URL is built from the server base and the token saved at login.
        String url = AppRun.useStubServer() + "app/v0/shopping/homepage?sid=" + Constants.AppConfig.USER_INFO.getToken();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        TextView title = mall.findViewById(R.id.tv_title);
        // Until a page title arrives, the bar shows the loading text.
        assertEquals(mall.getString(R.string.loading), title.getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "积分商城");
        assertEquals("积分商城", title.getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "积分商城限时兑换好礼专区");
        // Worked example: the 12-character title is cut to its first 7 characters plus "...",
        // while the 4-character one above is shown whole.
        assertEquals("积分商城限时兑...", title.getText().toString());
    }

    /**
     * A depth-first search that returns the first WebView under the group, or null when there is
     * none.
     */
    private static WebView find(ViewGroup group)
    {
        for (int i = 0; i < group.getChildCount(); i++)
        {
            View child = group.getChildAt(i);
            WebView web = child instanceof WebView ? (WebView) child : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (web != null)
            {
                return web;
            }
        }
        return null;
    }
}
