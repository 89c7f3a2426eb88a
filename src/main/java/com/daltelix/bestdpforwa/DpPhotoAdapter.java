/*
 * Feeds ViewPager2 pages from a list of asset file names in one folder, decoding each into the
 * page's RoundedImageView on bind. Decoded bitmaps are kept in a map keyed by file name, so
 * scrolling back to a page reuses the earlier decode instead of reading the asset again.
 */
package com.daltelix.bestdpforwa;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DpPhotoAdapter extends RecyclerView.Adapter<DpPhotoViewHolder> {

    private Context mContext;
    private ArrayList<String> imageNames;
    /**
     * The map is keyed by file name alone, which is enough because one adapter reads a single
     * folder. It grows with each new page until an OutOfMemoryError empties it.
     */
    private final HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private String imageFolderName;

    public DpPhotoAdapter(Context mContext, ArrayList<String> imageNames,String imageFolderName) {
        this.mContext = mContext;
        this.imageNames = imageNames;
        this.imageFolderName = imageFolderName;

    }

    @Override
    public DpPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp_adapter, parent, false);
        return new DpPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DpPhotoViewHolder holder, int position) {

        Bitmap bitmap = null;

        try {
            bitmap = getBitmapFromAsset(imageNames.get(position),imageFolderName);

            holder.roundedImageView.setImageBitmap(bitmap);

        } catch (IOException e) {
            // If the asset cannot be opened, the error is only logged and no new bitmap is set on
            // this holder.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return imageNames.size();
    }

    private Bitmap getBitmapFromAsset(String strName,String imageFolderName) throws IOException {
        AssetManager assetManager = mContext.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {

            // A cache hit returns before the asset is opened.
            if (bitmapCache.containsKey(strName)) {
                return bitmapCache.get(strName);
            }

            istr = assetManager.open(imageFolderName+"/" + strName);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 1;

            bitmap = BitmapFactory.decodeStream(istr, null, options);
            istr.close();

            // Rescales to the same width and height, so the pixel size stays as decoded.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);

            bitmapCache.put(strName, bitmap);

        } catch (OutOfMemoryError ignored) {
            // Dropping every cached bitmap frees memory for later binds. This call then returns
            // whatever bitmap was decoded before the error, possibly null.
            bitmapCache.clear();
        }

        return bitmap;
    }

}
