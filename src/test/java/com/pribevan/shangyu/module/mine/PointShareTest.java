/*
 * After one sign-in gives the account 5 points, tapping the share icon on the points screen must
 * start the share card with the user's ranking. The card is built from that intent and checked for
 * rank 4. The number must appear in the second rank field with the other two rank fields gone,
 * along with the beaten percentage and the fourth-place award picture. The share button must show
 * a success toast and send an image through a content URI, and closing must finish the card.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.MyPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointShareTest
{
    @Test
    public void shareIconOpensTheCardOfTheUsersRankAndSharesIt() throws Exception
    {
        MineScreens.logIn("13800000103");
        PointTest.post("sign/signIn");
        MinePointActivity points = MineScreens.<MinePointActivity>open("/module/mine/MinePointActivity").get();
        View share = points.findViewById(R.id.img_Right_one);
        // The icon is clicked only after the total shows 5, so the ranking data has loaded.
        AppRun.waitFor("the points", 10000, () -> "5".equals(((TextView) points.findViewById(R.id.tv_total_point)).getText().toString()));

        click(share);
        Intent intent = MineScreens.waitForStart(points);
        // The rank travels inside the parcelled point, so the card needs no request of its own for
        // it.
        assertEquals(4, ((MyPoint) intent.getParcelableExtra("point")).myRank);
        MinePointShareActivity card = Robolectric.buildActivity(MinePointShareActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_ranking_no_2).getVisibility());
        assertEquals("4", ((TextView) card.findViewById(R.id.tv_ranking_no_2)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tv_ranking_no).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_ranking_none).getVisibility());
        // The leading spaces are part of the expected text.
        assertEquals("  名，击败了0%的用户", ((TextView) card.findViewById(R.id.tv_desc_behind)).getText().toString());
        assertEquals(R.mipmap.bg_mine_point_award_fourth, shadowOf(card.findViewById(R.id.iv_award).getBackground()).getCreatedFromResId());

        click(card.findViewById(R.id.iv_wechat_share));
        assertEquals("分享成功", MineScreens.toast());
        // Sharing is a second start from the card, which comes after the toast.
        Intent sent = MineScreens.waitForStart(card);
        assertEquals("image/*", sent.getType());
        // The image goes out as a content URI, not a file path.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        click(card.findViewById(R.id.iv_close));
        assertTrue(card.isFinishing());
    }
}
