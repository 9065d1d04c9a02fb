/*
 * Puts the main screen on its service tab, waits for a service tile and clicks "更多". The test then
 * builds that screen from the intent the click started and checks its grid at xxhdpi. The grid
 * must hold five items, and each of the first three tiles must lie fully inside the grid's width
 * with a non-zero width. Clicking the 医院挂号 tile must start a screen that carries that service's
 * name and summary.
 */
package com.pribevan.shangyu.module.service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.pribevan.shangyu.module.service.Services.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: "更多" on the service tab shows every service in a three-column grid that fits the screen; a tile opens its service. */
@RunWith(RobolectricTestRunner.class)
public class MoreServicesTest
{
    /**
     * The xxhdpi qualifier fixes the density, so the tile bounds are checked at a single known
     * screen scale.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theWholeGridFitsTheScreenAndATileOpensItsService() throws Exception
    {
        MainActivity main = serviceTab(AppRun.useStubServer());
        AppRun.waitFor("the services", 10000, () -> find(main, "社保查询") != null);
        main.findViewById(R.id.tv_more).performClick();
        // Under Robolectric a click only records the start, so the test builds
        // CustomizeServiceActivity itself from that recorded intent.
        CustomizeServiceActivity more = Robolectric.buildActivity(CustomizeServiceActivity.class, started(main)).setup().get();

        RecyclerView grid = more.findViewById(R.id.rv_customize);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Positions 0 to 2 make up the first row of the three-column grid.
        for (int i = 0; i < 3; i++)
        {
            View tile = grid.getLayoutManager().findViewByPosition(i);
            // A right edge past the grid's width means the columns overflow the screen, and a zero
            // width means a column has collapsed.
            assertTrue("tile " + i + " on screen", tile.getLeft() >= 0 && tile.getRight() <= grid.getWidth() && tile.getWidth() > 0);
        }
        ((View) find(more, "医院挂号").getParent()).performClick();
        Intent h5 = started(more);
        assertEquals("医院挂号", h5.getStringExtra("server_name"));
        assertEquals("区内医院预约挂号", h5.getStringExtra("server_summary"));
    }
}
