/*
 * Exercises DpMainActivity, the pager opened for the asset folder named in the FolderNam extra.
 * The tests cover the page count and starting page, an absent or unknown folder, sharing the page
 * that is showing, and permission results. open() builds the activity with that extra and drains
 * the main looper. AppStart.settle() waits for the share's background save before any started
 * intent is checked.
 */
package com.daltelix.bestdpforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagerTest {
    /**
     * The permission array handed to onRequestPermissionsResult, which the tests call directly
     * with request code 7.
     */
    private static final String[] WRITE = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static DpMainActivity open(String folder) {
        DpMainActivity pager = Robolectric.buildActivity(DpMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DpMainActivity.class).putExtra("FolderNam", folder)).setup().get();
        // Idling lets the pages bind before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void folderOfThreeOpensOnTheThirdWithItsBitmap() {
        ViewPager2 viewPager = open("love").findViewById(R.id.viewpager1);
        assertEquals(3, viewPager.getAdapter().getItemCount());
        // Index 2 of three pages is the last one, so this folder opens on its third page.
        assertEquals(2, viewPager.getCurrentItem());
        // ViewPager2's first child is its RecyclerView, which holds each page's view holder.
        DpPhotoViewHolder page = (DpPhotoViewHolder) ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(2);
        assertNotNull(page.roundedImageView.getDrawable());
    }

    @Test
    public void noFolderOrUnknownFolderGivesNoPagesAndNoShare() throws Exception {
        // null leaves the extra absent; both cases must leave the pager without an adapter.
        for (String folder : new String[]{null, "nowhere"}) {
            DpMainActivity pager = open(folder);
            assertNull(((ViewPager2) pager.findViewById(R.id.viewpager1)).getAdapter());
            pager.findViewById(R.id.shareBtn1).performClick();
            // Waiting lets any queued save finish, so a late chooser would still be caught.
            AppStart.settle();
            assertNull(shadowOf(pager).getNextStartedActivity());
        }
    }

    @Test
    public void shareSavesThePageShowingAsJpegAndOffersIt() throws Exception {
        DpMainActivity pager = open("love");
        pager.findViewById(R.id.shareBtn1).performClick();
        AppStart.settle();

        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps a JPEG send whose stream is a content URI, not a file path.
        assertEquals("image/jpeg", send.getType());
        Uri saved = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", saved.getScheme());

        // The first broadcast must ask the media scanner to index the same URI the share offers.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved, scan.getData());

        String path;
        try (Cursor cursor = pager.getContentResolver().query(saved, null, null, null, null)) {
            cursor.moveToFirst();
            // The DATA column gives the file path behind the content URI.
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        }
        assertTrue(path, path.contains("Pictures/DpStatus/") && path.endsWith(".jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(path);
        // The page showing is index 2, whose asset is 3.png, so the saved JPEG must match its
        // size.
        Bitmap shown = BitmapFactory.decodeStream(pager.getAssets().open("love/3.png"));
        assertEquals(shown.getWidth(), jpeg.getWidth());
        assertEquals(shown.getHeight(), jpeg.getHeight());
        int expected = shown.getPixel(10, 10);
        int actual = jpeg.getPixel(10, 10);
        // JPEG is lossy, so the red, green and blue differences of one pixel need only sum to
        // under 24; being off by 5, 7 and 9 gives 21 and passes.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);

        // Below API 33 the share waits for the write permission; every result granted shares too.
        // FileProvider keeps its roots per process, so this stays in the one test that shares.
        pager.onRequestPermissionsResult(7, WRITE, new int[]{PackageManager.PERMISSION_GRANTED});
        // Waits for the second save before its chooser is checked.
        AppStart.settle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pager).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedOrEmptyPermissionResultSharesNothing() throws Exception {
        DpMainActivity pager = open("love");
        // A denial and an empty result array are both checked as refusals.
        for (int[] refused : new int[][]{{PackageManager.PERMISSION_DENIED}, {}}) {
            pager.onRequestPermissionsResult(7, WRITE, refused);
            AppStart.settle();
            // Each must leave the denied toast as the latest and start no chooser.
            assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(pager).getNextStartedActivity());
        }
    }
}
