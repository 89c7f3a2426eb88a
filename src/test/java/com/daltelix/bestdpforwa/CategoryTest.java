/*
 * Checks that every category tile on CategoryActivity opens DpMainActivity with a FolderNam extra
 * naming an asset folder that holds at least one file.
 */
package com.daltelix.bestdpforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void eachTileOpensAnAssetFolderOfImages() throws Exception {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        int[] tiles = {R.id.aloneImg, R.id.attitueImg, R.id.examImg, R.id.friendsImg, R.id.loveImg,
                R.id.motivImg, R.id.roseImg, R.id.smileImg, R.id.textImg, R.id.otherImg};
        for (int tile : tiles) {
            categories.findViewById(tile).performClick();
            // Each click's intent is taken off the started-activity queue, so every tile is
            // checked against its own intent.
            Intent intent = shadowOf(categories).getNextStartedActivity();
            assertEquals(new ComponentName(categories, DpMainActivity.class), intent.getComponent());
            String folder = intent.getStringExtra("FolderNam");
            // The folder name is the failure message, so a failing tile shows which folder it
            // asked for.
            assertTrue(folder, categories.getAssets().list(folder).length > 0);
        }
    }
}
