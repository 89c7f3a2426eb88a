/*
 * Shows the images of one asset folder in a swiping carousel and lets the user share the one on
 * screen as a JPEG. The folder name arrives in the launch Intent, and loadImages, posted to the
 * main-thread handler, lists that folder and installs DpPhotoAdapter on the ViewPager2. A share
 * tap records the current page in indexImg, then goes straight to shareImage on API 33 and up, or
 * through a storage-permission request below that. shareImage decodes the chosen asset into
 * dpCardBitmap, which ShareTask writes to shared storage in the background and sends to a share
 * chooser, unless a loaded interstitial ad is shown instead.
 */
package com.daltelix.bestdpforwa;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class DpMainActivity extends AppCompatActivity {

    /**
     * This handler is created on the main thread, so posted runnables such as loadImages run on
     * the UI thread after onCreate returns.
     */
    final Handler handler = new Handler();
    /**
     * This is the subfolder used for saved images, under Pictures on API 29 and up and under DCIM
     * below that.
     */
    private static final String FOLDER_NAME = "DpStatus";
    private ViewPager2 viewPager2;
    private String imageFolderName;
    /**
     * The page index is captured at the share tap. shareImage reads it after any permission
     * dialog, so it still refers to the page that was visible when the button was pressed.
     */
    private int indexImg;
    /**
     * This bitmap is handed from shareImage to ShareTask. It must be set before the task runs,
     * because doInBackground reads it on a background thread.
     */
    private Bitmap dpCardBitmap;
    private InterstitialAd mInterstitialAd;
    /**
     * The list starts empty, so the size checks in loadImages and shareImage stay false until the
     * asset listing has filled it.
     */
    private ArrayList<String> dpImagesArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dp_activity);

        loadInterstitialAd();

        // This is null if the activity is started without the extra.
        imageFolderName = getIntent().getStringExtra("FolderNam");

        viewPager2 = findViewById(R.id.viewpager1);

        // Posting the asset listing lets onCreate finish first. onDestroy removes the runnable if
        // it has not run yet.
        handler.post(loadImages);

        ImageView shareBtn = findViewById(R.id.shareBtn1);
        shareBtn.setOnClickListener(view ->
                {
                    indexImg = viewPager2.getCurrentItem();

                    // Below API 33, WRITE_EXTERNAL_STORAGE is requested first; from API 33 on, the
                    // share proceeds without asking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        shareImage();
                    } else {
                        askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
        );

        try {
            // Installs a VM policy built with no checks or penalties, replacing any VM policy set
            // before.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    final Runnable loadImages = new Runnable() {
        @Override
        public void run() {

            AssetManager assetManager = getAssets();
            try {

                // Any exception here leaves dpImagesArrayList unchanged (empty on the first run),
                // so the pager setup below is skipped.
                String[] imageNames = assetManager.list(imageFolderName);

                dpImagesArrayList = new ArrayList<>(Arrays.asList(imageNames));

            } catch (Exception e) {
            }

            if (dpImagesArrayList.size()>0) {

                DpPhotoAdapter dpPhotoAdapter = new DpPhotoAdapter(DpMainActivity.this, dpImagesArrayList,imageFolderName);
                viewPager2.setAdapter(dpPhotoAdapter);
                // Opens on the third image. ViewPager2 clamps the index to the last page, so with
                // two images it opens on the second.
                viewPager2.setCurrentItem(2);
                // Turning off clipping, together with the offscreen limit of 3, lets neighbouring
                // pages be laid out and drawn beside the current one.
                viewPager2.setClipToPadding(false);
                viewPager2.setClipChildren(false);
                viewPager2.setOffscreenPageLimit(3);
                // Child 0 of ViewPager2 is its internal RecyclerView, whose overscroll glow is
                // turned off here.
                viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                // Adds 40 px of spacing between adjacent pages.
                compositePageTransformer.addTransformer(new MarginPageTransformer(40));
                compositePageTransformer.addTransformer((page, position) ->
                {
                    // r is 1 on the centred page and falls with distance. The height scale is
                    // therefore 1.0 at position 0, 0.925 at ±0.5 and 0.85 at ±1, and a page two
                    // positions away would get 0.7.
                    float r = 1 - Math.abs(position);

                    page.setScaleY(0.85f + r * 0.15f);

                });

                viewPager2.setPageTransformer(compositePageTransformer);

            }
        }
    };
    /**
     * Decodes the asset at full size in RGB_565, which takes 2 bytes per pixel. Any failure,
     * including running out of memory, is logged and yields null.
     */
    private Bitmap readImage(String imageFolderName, String imageName) {
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open(imageFolderName+"/" + imageName);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 1;

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops a still-pending loadImages from running against a destroyed activity.
        handler.removeCallbacks(loadImages);
        super.onDestroy();
    }

    private void askForPermissions(String[] permissions) {
        // Runtime permissions apply only after API 22, so older devices go straight to the share
        // path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // every permission is granted. With one denial out of one, the sum is -1.
            int resultSum = 0;
            for (String p : permissions) {
                int result = ContextCompat.checkSelfPermission(getApplicationContext(), p);
                resultSum += result;
            }
            if (resultSum != PackageManager.PERMISSION_GRANTED) {
                // Request code 7 ties this request to the check in onPermissionGranted. The answer
                // arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 7);
            } else {
                onPermissionGranted(7);
            }

        } else {
            onPermissionGranted(7);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int resultSum = 0;
        for (int r : grantResults) {
            resultSum += r;
        }
        // An empty grantResults array also sums to 0, so the length check stops a cancelled
        // request from counting as granted.
        if (resultSum == PackageManager.PERMISSION_GRANTED && grantResults.length > 0) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();
        }
    }

    private void onPermissionGranted(final int requestCode) {
        // Only code 7, the storage request made by askForPermissions, leads to sharing.
        if (requestCode == 7) {
            shareImage();
        }
    }

    private void shareImage() {

        // Does nothing until loadImages has found at least one image. indexImg comes from the
        // pager, whose adapter shows this same list.
        if (dpImagesArrayList.size()>0) {
            // dpCardBitmap is null if decoding fails, and ShareTask then receives that null.
            dpCardBitmap= readImage(imageFolderName,dpImagesArrayList.get(indexImg));

            // When an interstitial is loaded, showing it is the only action taken for this tap and
            // ShareTask is not started. With no ad ready, the share starts at once.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(DpMainActivity.this);
            } else {
                new ShareTask(DpMainActivity.this).execute();
            }
        }

    }

    /**
     * Runs the save off the main thread. onPreExecute shows a progress dialog, doInBackground
     * writes dpCardBitmap and returns its Uri or null, and onPostExecute, back on the main thread,
     * dismisses the dialog and opens the chooser. The activity is held weakly so a running task
     * does not keep it alive, and each step returns early if it is gone or finishing.
     */
    static class ShareTask extends AsyncTask<Void, Void, Uri> {
        private final WeakReference<DpMainActivity> weakReference;

        ShareTask(DpMainActivity mainActivity) {
            weakReference = new WeakReference<>(mainActivity);
        }

        /**
         * This is set only when onPreExecute gets past its checks.
         */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            DpMainActivity mainActivity = weakReference.get();
            if (mainActivity == null) {
                return;
            }

            if (mainActivity.isFinishing()) {
                return;
            }

            dialog = ProgressDialog.show(mainActivity, "", "In Progress ...", true);
            dialog.show();

        }

        @Override
        protected Uri doInBackground(Void... voids) {

            DpMainActivity mainActivity = weakReference.get();
            if (mainActivity == null) {
                return null;
            }

            if (mainActivity.isFinishing()) {
                return null;
            }


            // API 29 and up saves through MediaStore; older versions write a plain file under the
            // public DCIM directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return mainActivity.getUriFromAndroidQ(mainActivity.dpCardBitmap);
            } else {
                return mainActivity.getUriFromAndroidQBelow(mainActivity.dpCardBitmap);
            }

        }

        @Override
        protected void onPostExecute(Uri uri) {

            dialog.dismiss();

            DpMainActivity mainActivity = weakReference.get();
            if (mainActivity == null) {
                return;
            }

            if (mainActivity.isFinishing()) {
                return;
            }

            // Asks the media scanner to index the saved image so gallery apps can list it.
            Intent Scan_Intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            mainActivity.sendBroadcast(Scan_Intent);

            if (uri != null) {

                // Resolves the saved image to a file path and wraps that path in a FileProvider
                // Uri under this authority string.
                Uri photoURI = FileProvider.getUriForFile(mainActivity, "com.daltelix.bestdpforwa.provider", new File(mainActivity.getRealPathFromURI(uri)));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                mainActivity.startActivity(Intent.createChooser(shareIntent, "via"));
            } else {
                // A null Uri comes from a failed save, or from doInBackground finding the activity
                // gone or finishing.
                Toast.makeText(mainActivity, "Error...", Toast.LENGTH_LONG).show();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private Uri getUriFromAndroidQ(Bitmap b) {

        ContentResolver resolver = getContentResolver();

        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each save a distinct name, as long as two saves are at
        // least a millisecond apart.
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpeg");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // Places the entry under Pictures/DpStatus in shared storage. RELATIVE_PATH exists only
        // from API 29, which the RequiresApi mark reflects.
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + FOLDER_NAME);

        // Creates the MediaStore entry the bitmap is written into
        Uri fileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Log.e("file_uri", fileUri.toString());
        OutputStream fos;

        try {
            fos = resolver.openOutputStream(fileUri);

            // Quality 100 is the highest JPEG quality setting.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            Log.e("ERROR: ", " FIle Not Found");
            return null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            return null;
        }
        // The returned content Uri points at the MediaStore row inserted above.
        return fileUri;
    }

    private Uri getUriFromAndroidQBelow(Bitmap b) {
        // On the pre-Q path the file goes into DCIM/DpStatus on external storage, which relies on
        // the storage permission requested earlier.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + FOLDER_NAME;
        File folder = new File(path);
        if (!folder.exists()) {
            // The result of mkdirs is only logged. If the folder is still missing, opening the
            // stream below throws FileNotFoundException and the method returns null.
            boolean isCreated = folder.mkdirs();
            Log.d("isCreated", String.valueOf(isCreated));
        }
        OutputStream fileOutputStream;
        File file = new File(folder, System.currentTimeMillis() + ".jpeg");
        try {
            fileOutputStream = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("ERROR: ", " FIle Not Found");
            return null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            return null;
        }

        // An error opening or closing the file returns null above, so the caller shows an error.
        return Uri.fromFile(file);
    }

    /**
     * Looks the Uri up through the content resolver and reads the DATA column of the first row.
     * When the query gives no cursor, the Uri's own path is returned instead.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().
                query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String filePath = cursor.getString(index);
            cursor.close();
            return filePath;
        }
    }

    private void loadInterstitialAd() {

        // Loads one interstitial for this screen, using the unit id from the interstitial_id
        // string resource.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the reference once the ad is on screen means it is shown at
                        // most once. Nothing in this class loads another for the same activity
                        // instance, so later taps share directly.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.getMessage());
                // With no ad loaded, shareImage falls through to ShareTask.
                mInterstitialAd = null;

            }
        });
    }


}
