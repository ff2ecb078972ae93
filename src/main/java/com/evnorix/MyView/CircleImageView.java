/*
 * Draws the view's current drawable as a circle filling the smaller side of the padded content
 * box, centre-cropped through a BitmapShader whose local matrix is rebuilt on every draw. A
 * BitmapDrawable lends its own bitmap. Any other drawable is painted into an ARGB_8888 bitmap,
 * which is reused until a setter or an invalidation from that drawable marks it dirty, or until
 * its size changes. If that copy cannot be allocated, the plain ImageView drawing is used for that
 * frame.
 */
package com.evnorix.MyView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture centre-cropped into a circle (head pictures). Any drawable
 * works: Glide's, a resource, a bitmap.
 */
public class CircleImageView extends ImageView {
    /**
     * Anti-aliasing smooths the circle's edge and bitmap filtering smooths the scaled picture; the
     * paint's shader is swapped whenever onDraw gets a different bitmap.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    // the bitmap the shader paints from, and the shader over it
    private Bitmap mBitmap;
    private BitmapShader mShader;
    // a non-bitmap drawable drawn into mBitmap; reused until the drawable changes
    private Drawable mRenderedDrawable;
    /**
     * Starts true so that the first non-bitmap drawable is painted into a bitmap on its first
     * draw.
     */
    private boolean mRenderDirty = true;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Marking dirty makes the next draw render again, even when the same drawable object is
        // set once more.
        mRenderDirty = true;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        mRenderDirty = true;
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        mRenderDirty = true;
        super.setImageURI(uri);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mRenderDirty = true;
        super.setImageBitmap(bm);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // an animating drawable has new content to copy
        if (dr == getDrawable()) {
            mRenderDirty = true;
        }
        super.invalidateDrawable(dr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = getBitmap(drawable, width, height);
        // Null only after an OutOfMemoryError in getBitmap; the ordinary rectangular ImageView
        // drawing stands in.
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // A cached rendered bitmap keeps its shader; a fresh render or a new BitmapDrawable bitmap
        // gets a new one.
        if (bitmap != mBitmap || mShader == null) {
            mBitmap = bitmap;
            mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mShader);
        }

        // centre-crop the bitmap onto the content box
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios by cross-multiplying. A 200x100 bitmap in a 100x100 box gives
        // 20000 > 10000, so the height fits (scale 1) and dx = (100 - 200) * 0.5 = -50 centres it.
        // A 100x300 bitmap takes the else branch, with dy = -100.
        if (bitmapWidth * height > width * bitmapHeight) {
            scale = height / bitmapHeight;
            dx = (width - bitmapWidth * scale) * 0.5f;
        } else {
            scale = width / bitmapWidth;
            dy = (height - bitmapHeight * scale) * 0.5f;
        }
        mShaderMatrix.reset();
        mShaderMatrix.setScale(scale, scale);
        // The translation is applied after the scale, so the offsets are in view pixels; adding
        // the padding puts the bitmap's origin at the content box.
        mShaderMatrix.postTranslate(dx + getPaddingLeft(), dy + getPaddingTop());
        mShader.setLocalMatrix(mShaderMatrix);

        // A 120x80 content box gives radius 40, centred at (padding + 60, padding + 40); the crop
        // covers the whole box, so the circle lies inside the painted area.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mBitmapPaint);
    }

    private Bitmap getBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is used; clearing this stops a later cache check from
            // matching a stale rendered copy.
            mRenderedDrawable = null;
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A non-positive intrinsic size, as a plain colour drawable reports, falls back to the
        // content box size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // Reuse needs all of these: nothing marked dirty, the same drawable object, a cached
        // bitmap, and a matching width and height.
        if (!mRenderDirty && drawable == mRenderedDrawable && mBitmap != null
                && mBitmap.getWidth() == w && mBitmap.getHeight() == h) {
            return mBitmap;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // no invalidate back to this view while the bounds are borrowed for the copy
            Drawable.Callback callback = drawable.getCallback();
            drawable.setCallback(null);
            Rect oldBounds = drawable.copyBounds();
            // Bounds are set to the bitmap size for the copy, then restored so that the
            // ImageView's own placement of the drawable is unchanged.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            drawable.setBounds(oldBounds);
            drawable.setCallback(callback);
            // Recorded so that the next draw can reuse this bitmap through the check above.
            mRenderedDrawable = drawable;
            mRenderDirty = false;
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
