/*
 * Lets the banner load each slide by passing its path, as a string, to ImageLoaderUtil for the
 * given ImageView.
 */
package com.lanravo.cug.home;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import zuo.biao.library.util.ImageLoaderUtil;

/**
 * banner图片加载类
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        ImageLoaderUtil.loadImage(imageView, path.toString(), 0);

    }
}
