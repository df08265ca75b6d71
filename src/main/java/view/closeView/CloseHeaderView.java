/*
 * Draws a square avatar cut to the shape of a mask image and covered by an overlay. The avatar
 * comes from setBitmap, which center-crops it to mHeight by mHeight, or from a default resource.
 * Once the size is known, onDraw loads the mask and overlay, draws the avatar into an offscreen
 * layer, keeps it only where the mask has alpha (DST_IN), paints the overlay on top and then
 * composites the layer. Every image is sized to mHeight on both sides, so any width beyond the
 * height is not drawn.
 */
package view.closeView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.beltadex.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import util.ImageUtil;
import util.L;

/**
 * 裁剪头像的imageview
 */

public class CloseHeaderView extends ImageView {
    /**
     * Set by onSizeChanged or setWH; onDraw loads no images while mWidth is 0.
     */
    int mWidth,mHeight;
    /**
     * mPaintDstIn keeps what is already in the layer only where the bitmap drawn with it covers.
     */
    Paint mPaint,mPaintDstIn;
    Bitmap bitmap,bitmapBack;
    Drawable backDrawable;
    RectF mRectF;
    boolean isComplete;
    public CloseHeaderView(Context context) {
        this(context,null);
    }

    public CloseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CloseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Uses a software layer for the whole view, so the saveLayer and DST_IN compositing in
        // onDraw run on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        mPaintDstIn = new Paint();
        mPaintDstIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 使用文件来设置头像
     * @param file
     */
    public void setFile(File file){
        // Loading is handed to ImageUtil.setHeader with this view; the log reports the cached
        // bitmap and height at the time of the call.
        ImageUtil.setHeader(this, file);
        L.e(bitmap+"======setFile================"+mHeight);
    }

    /**
     * 使用bitmap来设置头像，需要进行resize
     * @param b
     */
    public void setBitmap(Bitmap b){
        isComplete = false;
        // extractThumbnail center-crops and scales the image to an mHeight square, for example
        // 400x300 into 120x120. If it returns null, the original is kept. mHeight is read here, so
        // call this after the size is known.
        bitmap = ThumbnailUtils.extractThumbnail(b, mHeight, mHeight);
        if(bitmap==null)
            bitmap = b;
        postInvalidate();
        L.e(b+"======setBitmap================"+mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Delegates so that both size fields and mRectF are updated together.
        onSizeChanged(w,h);
    }

    /**
     * Public overload. Unlike setWH, it resizes mRectF, which bounds the offscreen layer in
     * onDraw.
     */
    public void onSizeChanged(int mWidth, int mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        if(mRectF!=null)
            mRectF.set(0,0,mWidth,mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each image is loaded once, on the first draw after a width is known, and reused
        // afterwards; a later size change does not reload it.
        if(mWidth!=0&&backDrawable==null){
            backDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.trans_header_stroke_fbg);
        }
        if(mWidth!=0&&bitmapBack==null) {
            bitmapBack = getAdjustBitmap(R.mipmap.header_stroke_fbg);
        }
        if(mWidth!=0&&bitmap==null){
            bitmap = getAdjustBitmap(R.mipmap.close_header_default);
        }
        // Opens an offscreen layer bounded by mRectF so that the DST_IN step affects only the
        // avatar, not what lies beneath the view.
        canvas.saveLayer(mRectF,null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(bitmap,0,0,mPaint);
        // DST_IN keeps the avatar only where bitmapBack has alpha, which shapes the avatar to the
        // mask.
        canvas.drawBitmap(bitmapBack,0,0,mPaintDstIn);

        // The overlay is drawn after the masking with the normal paint, so it is not cut by the
        // mask.
        drawableToBitamp(backDrawable,canvas);
        // restore composites the layer back onto the view's canvas.
        canvas.restore();
    }

    /**
     * Allocates a new mHeight-square bitmap on every call, so on every draw, and draws it at the
     * origin. It then draws the drawable scaled to the same square. The bitmap uses ARGB_8888
     * unless the drawable reports itself opaque.
     */
    private void drawableToBitamp(Drawable drawable,Canvas canvas) {
        Bitmap bitmap;
        int width = mHeight;
        int height = mHeight;
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(width, height, config);
        canvas.drawBitmap(bitmap,0,0,mPaint);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }

    /**
     * Decodes the raw resource through BitmapDrawable and closes the stream in the finally block,
     * ignoring close errors. The result is cropped to an mHeight square like the avatar.
     */
    public  Bitmap getAdjustBitmap(int ImgId ){
        //加载资源为inputSteam
        InputStream is = getResources().openRawResource(ImgId);
        //读取为Bitmap
        Bitmap bmp;
        try {
            BitmapDrawable bmpDraw = new BitmapDrawable(is);
            bmp = bmpDraw.getBitmap();
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return ThumbnailUtils.extractThumbnail(bmp, mHeight, mHeight);
    }

    /**
     * 裁剪背景
     * @param originBitmap
     * @param stickerBitmap
     * @return
     */
    public static Bitmap cutStickerBitmap(Bitmap originBitmap, Bitmap stickerBitmap) {
        // Canvas(Bitmap) requires a mutable bitmap. originBitmap is changed in place and returned,
        // so the caller gets back the same instance.
        Canvas _canvas = new Canvas(originBitmap);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        _canvas.drawBitmap(stickerBitmap, 0, 0, paint);
        return originBitmap;
    }


    /**
     * Sets only the size fields; mRectF keeps its previous bounds until onSizeChanged runs.
     */
    public void setWH(int width,int height){
        mWidth = width;
        mHeight = height;
    }
}
