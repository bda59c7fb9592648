/*
 * Thin wrappers over Glide that load a URI string into an ImageView, optionally cropping it to
 * fill the view and rounding its corners. Each call builds a fresh request bound to the lifecycle
 * of the given context.
 */
package com.common.lib_base.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.common.lib_base.R;

public class GlideUtils {
    /**
     * 加载圆矩形图片
     */
    public static void loadRoundImageView(Context context, String uri, ImageView mImageView, int radius) {
        // Transforms run in array order: CenterCrop fills the view's box first, then
        // GlideRoundTransform rounds the corners of the cropped bitmap. The grey placeholder shows
        // until the image arrives.
        Glide.with(context)
                .load(uri)
                .placeholder(R.drawable.placeholder_round_grey_5dp)

                .bitmapTransform(new Transformation[]{new CenterCrop(context), new GlideRoundTransform(context, radius)})
                .into(mImageView);
    }

    /**
     * 加载圆矩形图片
     */
    public static void loadRoundImageView(AppCompatActivity context, String uri, ImageView mImageView) {
        // Same as the Context overload, but with a fixed radius of 5 passed to
        // GlideRoundTransform.
        Glide.with(context)
                .load(uri)
                .placeholder(R.drawable.placeholder_round_grey_5dp)

                .bitmapTransform(new Transformation[]{new CenterCrop(context), new GlideRoundTransform(context, 5)})
                .into(mImageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageView(Context context, String uri, ImageView mImageView) {
        // Plain load with no placeholder and no transformation.
        Glide.with(context)
                .load(uri)
                .into(mImageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageView(AppCompatActivity context, String uri, ImageView mImageView) {
        Glide.with(context)
                .load(uri)
                .into(mImageView);
    }
}
