/*
 * A Glide transformation that crops a bitmap to its centred square, paints it as a circle and adds
 * a thin light grey ring. The square target comes from the BitmapPool when one is available. The
 * result is handed back wrapped as a BitmapResource tied to the same pool.
 */
package com.ixletro.app.vpn.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class CircleBitmapTransform implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public CircleBitmapTransform(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // The side of the square is the shorter edge: for a 200x120 source, size is 120, x is 40
        // and y is 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            // Shifting the shader by -x, -y makes the circle show the middle of the source rather
            // than its top-left corner.
            matrix.setTranslate(-x, -y);
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // draw border
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        // The ring width is size / 32, for example 3 px for a size of 120. The stroke is centred
        // on the edge radius, so about half of it falls outside the bitmap.
        paint.setStrokeWidth(size >> 5);
        paint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(squared, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // Only the class name feeds the key, so every instance gets the same disk cache key.
        digest.update(getClass().getName().getBytes(Key.CHARSET));
    }
}
