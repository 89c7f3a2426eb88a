/*
 * Holds the rounded image view from the dp_adapter page layout so DpPhotoAdapter can set each
 * page's bitmap without looking the view up again.
 */
package com.daltelix.bestdpforwa;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public class DpPhotoViewHolder extends RecyclerView.ViewHolder {

    RoundedImageView roundedImageView;

    public DpPhotoViewHolder(View itemView) {
        super(itemView);
        roundedImageView = itemView.findViewById(R.id.round_image);
    }
}
