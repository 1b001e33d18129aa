/*
 * ImageView that redraws its drawable as a rounded, many-sided badge instead of a plain rectangle.
 * onDraw turns the drawable into a bitmap, and showShapeImage makes a mutable copy and records the
 * view size in width and height. drawShapeBitmap then reads those fields, so they must be set
 * first. It crops the copy to its top 95%, scales it to the view and fills two copies of one
 * outline with it: one shifted down and drawn with a darkening filter, one at the top. It then
 * paints a lower band in out_border_color and, when hasQy is set, a translucent shadow, and
 * finally returns the finished bitmap for onDraw to blit.
 */
package com.allavio.mall.content.sign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.allavio.mall.common.R;

public class TerriToryImageView extends AppCompatImageView{

    /**
     * Values read from the common_heart_imageview attributes, which are set only when the view is
     * built with an AttributeSet.
     */
    private int border_size = 0;
    private int in_border_color = 0;
    private int out_border_color = 0;
    private String shape_type ;
    /**
     * Fallback for both border colors: black at alpha 0x66, about 40% opacity.
     */
    private final int defColor = Color.argb(0x66, 0, 0, 0);
    /**
     * Copied from getWidth and getHeight on every draw, before drawShapeBitmap reads them.
     */
    private int width = 0,height = 0;
    /**
     * Turns the shadow layer in drawShapeBitmap on or off; it starts true.
     */
    private boolean hasQy = true;

    public TerriToryImageView(Context context) {
        super(context);
    }

    public TerriToryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
    }

    public TerriToryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(context, attrs);
    }
    /**
     * Called only from the two attribute constructors. It switches the view to a software layer
     * and reads the attributes, and the TypedArray is recycled once all values are read.
     */
    private void setAttributes(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_heart_imageview);
        border_size = typedArray.getDimensionPixelSize(R.styleable.common_heart_imageview_common_border_size, 0);
        in_border_color = typedArray.getColor(R.styleable.common_heart_imageview_common_in_border_color, defColor);
        out_border_color = typedArray.getColor(R.styleable.common_heart_imageview_common_out_border_color, defColor);
        shape_type = typedArray.getString(R.styleable.common_heart_imageview_common_shape_type);
        typedArray.recycle();
        CornerPathEffect cornerPathEffect = new CornerPathEffect(14);
    }

    /**
     * Glide loads the URL straight into this view, and the resulting drawable is then reshaped by
     * onDraw.
     */
    public void setImageUrl(String imageUrl){
       Glide.with(getContext()).asDrawable().load(imageUrl).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without a drawable, with a zero-size view or for a NinePatchDrawable,
        // which is matched by its exact class.
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        if (getWidth() == 0 || getHeight() == 0) return;
        this.measure(0, 0);
        if ( drawable.getClass() == NinePatchDrawable.class) return;
        // 针对动图处理
        if(drawable instanceof WebpDrawable || (drawable instanceof GifDrawable)){
            showShapeImage( canvas, drawableToBitmap(drawable));
        }else {
            showShapeImage(canvas, ((BitmapDrawable) drawable).getBitmap());
        }
    }

    /**
     * Renders the drawable at its intrinsic size, so that size must be positive for createBitmap
     * to succeed. Opaque drawables get RGB_565 and all others get ARGB_8888, which keeps their
     * alpha.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity()!= PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Copies the bitmap into a mutable ARGB_8888 bitmap. This lets drawShapeBitmap recycle the
     * copy afterwards without touching the drawable's own bitmap.
     */
    private void showShapeImage(Canvas canvas, Bitmap bmp) {
        if(bmp == null) return;
        bmp = bmp.copy(Bitmap.Config.ARGB_8888,true);
        width = getWidth();
        height = getHeight();
        canvas.drawBitmap(drawShapeBitmap( bmp), 0, 0, null);
    }

    private Bitmap drawShapeBitmap( Bitmap source) {
        // source_height uses integer math, so a 201-pixel source gives 190. The matrix then
        // stretches that crop to exactly the view width and height.
        int source_width = source.getWidth();
        int source_height = source.getHeight()*95/100;
        // 只取原图上方 95% 的高度，并缩放到控件大小
        Matrix m = new Matrix();
        m.postScale(width*1.00f / source_width, height*1.00f / source_height);
        Bitmap scaledSource = Bitmap.createBitmap( source, 0,0, source_width, source_height,m,
                false);
        // From here on, source_width and source_height are in view pixels: the full width and 95%
        // of the height. The shape is drawn in that space.
        source_width = width;
        source_height = height*95/100;

        Bitmap output = Bitmap.createBitmap( width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);// 创建背景画板
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true); // 获取跟清晰的图像采样
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);// 没有背景的地方给透明
        // coverPaint tints with translucent black (alpha 0x56) through a DARKEN color filter. It
        // is used for the shifted copy of the shape.
        Paint coverPaint = new Paint();
        coverPaint.setAntiAlias(true);
        coverPaint.setFilterBitmap(true);
        coverPaint.setDither(true);   // 在source 上覆盖一层
        int color = Color.argb(0x56, 0, 0, 0);
        coverPaint.setColorFilter( new PorterDuffColorFilter(color, PorterDuff.Mode.DARKEN) );
        Path path = new Path();
        path.close();
        // Outline points are fractions of the shape size in view pixels. Width is in 200ths and
        // height in 182nds, e.g. source_width 200 gives p11x 4 and p16x 196.
        float p11x = source_width * 4/200f;
        float p12x = source_width * 34/200f;
        float p13x = source_width * 67/200f;
        float p14x = source_width * 133/200f;
        float p15x = source_width * 167/200f;
        float p16x = source_width * 196/200f;
        // Example: source_height 114 gives p11y ≈ 13.2, p12y ≈ 45.1, p13y ≈ 68.3 and p14y ≈ 101.5.
        float p11y = source_height * 21/(float)182;
        float p12y = source_height * 72/(float)182;
        float p13y = source_height * 109/(float)182;
        float p14y = source_height * 162/(float)182;

        // About 5% of the view height. For example, a view height of 120 gives source_height 114
        // and an offset of 6.
        float above_offset = height - source_height;// 头像上下的差的位置
        // The outline runs clockwise from the top edge with straight sides between the points.
        // Each corner is a quadratic curve whose control point is pushed outward by a fraction of
        // that corner's chord length, taken from getLine. Every y value here is shifted down by
        // above_offset.
        path.moveTo( p13x, above_offset ) ;
        path.lineTo( p14x, above_offset );
        path.quadTo( p14x + getLine(p14x,0, p15x,p11y)/2
                , p11y - getLine(p14x,0, p15x,p11y)/2+above_offset
                , p15x, p11y+above_offset );

        path.lineTo( p16x, p12y+above_offset );

        path.quadTo( p16x + getLine(p16x,p12y,p16x,p13y)/4.4f , source_height/2f+above_offset
                , p16x , p13y+above_offset );

        path.lineTo( p15x, p14y+above_offset );

        path.quadTo( p14x +getLine(p15x,p14y,p14x,source_height)/2
                , p14y+ getLine(p15x,p14y,p14x,source_height)/2+above_offset, p14x, source_height+above_offset );

        path.lineTo(p13x, source_height+above_offset);

        path.quadTo( p13x -getLine(p13x,source_height,p12x,p14y)/1.9f , p14y+ getLine(p13x,source_height,p12x,p14y)/2f+above_offset
                , p12x , p14y+above_offset );
        path.lineTo( p11x, p13y+above_offset);
        // The left side bulges outward to a control x of -(p13y - p12y)/8, which lies just outside
        // the view.
        path.quadTo(-(p13y-p12y)/8f,  source_height/2f+above_offset, p11x, p12y+above_offset);

        path.lineTo( p12x, p11y+above_offset );

        path.quadTo( p13x-getLine(p13x,0,p12x,p11y)/2  , p11y- getLine(p13x,0,p12x,p11y)/2+above_offset
                , p13x, 0+above_offset );
        canvas.drawPath( path , coverPaint);

        // SRC_IN keeps bitmap pixels only where the canvas already has coverage. The darkened
        // image drawn at above_offset therefore lands only inside the shifted outline.
        coverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN ));
        canvas.drawBitmap( scaledSource, 0,above_offset, coverPaint );// 画背景图片

        // 绘制另一张图
        Path imagePath = new Path();
        imagePath.close();
        // Unshifted copy of the same outline, starting at y 0.
        imagePath.moveTo( p13x, 0 ) ;
        imagePath.lineTo( p14x, 0 );
        imagePath.quadTo( p14x + getLine(p14x,0, p15x,p11y)/2
                , p11y - getLine(p14x,0, p15x,p11y)/2
                , p15x, p11y );

        imagePath.lineTo( p16x, p12y );

        imagePath.quadTo( p16x + getLine(p16x,p12y,p16x,p13y)/4.4f , source_height/2f
                , p16x , p13y );

        imagePath.lineTo( p15x, p14y );

        imagePath.quadTo( p14x +getLine(p15x,p14y,p14x,source_height)/2
                , p14y + getLine(p15x,p14y,p14x,source_height)/2, p14x, source_height );

        imagePath.lineTo(p13x, source_height);

        imagePath.quadTo( p13x -getLine(p13x,source_height,p12x,p14y)/1.9f , p14y + getLine(p13x,source_height,p12x,p14y)/2f
                , p12x , p14y );
        imagePath.lineTo( p11x, p13y);
        imagePath.quadTo(-(p13y-p12y)/8f,  source_height/2f, p11x, p12y);

        imagePath.lineTo( p12x, p11y );

        imagePath.quadTo( p13x -getLine(p13x,0,p12x,p11y)/2  ,  p11y- getLine(p13x,0,p12x,p11y)/2
                , p13x, 0 );
        // Same outline without the offset, filled with scaledSource.
        canvas.drawPath( imagePath , paint);
        // This second SRC_IN draw also keeps pixels only where the canvas already has coverage,
        // which is now both outlines.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN ));
        canvas.drawBitmap( scaledSource, 0,0, paint );// 画背景图片

        // 绘制底部边框
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG );
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(out_border_color);
        float bottomOffset = height - source_height;
        float borderTopY = p14y - bottomOffset/2f;
        float borderSideY = p13y - bottomOffset/2f;
        float borderSideBottomY = p13y + bottomOffset;

        Path bottomLPath = new Path();
        bottomLPath.close();
        // The band follows the lower half of the outline, goes out to the full-width edges x =
        // source_width and x = 0, and comes back along a second curve pushed down by bottomOffset.
        bottomLPath.moveTo( p13x, source_height ) ;
        bottomLPath.lineTo( p14x, source_height );

        bottomLPath.quadTo( p14x +getLine(p15x,p14y,p14x,source_height)/2
                , p14y + getLine(p15x,p14y,p14x,source_height)/2 ,
                p15x, borderTopY );

        bottomLPath.lineTo( source_width, borderSideY );
        bottomLPath.quadTo( p16x +getLine( source_width, borderSideY , p16x, borderSideBottomY )/3.5f
                , getLine( source_width, borderSideY , p16x, borderSideBottomY )/3f + borderSideY
                , p16x , borderSideBottomY );

        bottomLPath.lineTo( p15x, 1.05f * bottomOffset + p14y);

        bottomLPath.quadTo( p14x + getLine( p15x , p14y, p14x , source_height )/1.9f
                , p14y + getLine( p15x , p14y, p14x , source_height )/1.95f + bottomOffset
                , p14x , source_height + bottomOffset );
        bottomLPath.lineTo( p13x, source_height + bottomOffset);
        bottomLPath.quadTo( p13x - getLine(p13x,source_height,p12x,p14y)/1.9f , p14y + getLine(p13x,source_height,p12x,p14y)/1.9f + bottomOffset
                , p12x, p14y + bottomOffset );

        bottomLPath.lineTo( p11x, borderSideBottomY );

        bottomLPath.quadTo( p11x - getLine( p11x, borderSideBottomY
                , 0, borderSideY )/3.5f , borderSideY + getLine( p11x, borderSideBottomY
                        , 0, borderSideY )/3f
                , 0, borderSideY );

        bottomLPath.lineTo( p12x, borderTopY);

        bottomLPath.quadTo( p13x - getLine( p12x, borderTopY,p13x,source_height)/2
                , borderTopY + getLine( p12x, borderTopY,p13x,source_height)/2
                ,  p13x, source_height );
        canvas.drawPath( bottomLPath , borderPaint);

        //  画投影
        if( hasQy ) {
            Paint whenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            whenPaint.setAntiAlias(true);
            whenPaint.setColor(0x33000000);
            // 这里将画个阴影
            Path whenPath = new Path();
            whenPath.close();
            whenPath.moveTo(p13x, 0);
            whenPath.lineTo(p14x, 0);

            whenPath.quadTo(p14x + getLine(p14x, 0, p15x, p11y) / 2
                    , p11y - getLine(p14x, 0, p15x, p11y) / 2
                    , p15x, p11y);

            whenPath.lineTo(p16x, p12y);

            whenPath.quadTo(p16x + getLine(p16x, p12y, p16x, p13y) / 4.4f, source_height / 2f
                    , p16x, borderSideBottomY);

            whenPath.lineTo(p15x, p14y + bottomOffset);

            whenPath.quadTo(p14x + getLine(p15x, p14y, p14x, source_height) / 2
                    , p14y + getLine(p15x, p14y, p14x, source_height) / 2 + bottomOffset, p14x, source_height + bottomOffset);

            whenPath.lineTo(p13x, source_height + bottomOffset);

            whenPath.quadTo(p13x - getLine(p13x, source_height, p12x, p14y) / 1.9f
                    , p14y + getLine(p13x, source_height, p12x, p14y) / 2 + bottomOffset
                    , p12x, p14y + bottomOffset);

            whenPath.lineTo(p11x, borderSideBottomY);

            whenPath.quadTo(-(p13y - p12y) / 8f, source_height / 2f, p11x, p12y);

            whenPath.lineTo(p12x, p11y);

            whenPath.quadTo(p13x - getLine(p13x, 0, p12x, p11y) / 2, p11y - getLine(p13x, 0, p12x, p11y) / 2
                    , p13x, 0);

            canvas.drawPath(whenPath, whenPaint);
        }
        // Frees the mutable copy made in showShapeImage. The caller must not use that bitmap after
        // this returns.
        recycledBitMap( source);
        return output;
    }

    private void recycledBitMap( Bitmap source ){
        if (!source.isRecycled()) {
            source.recycle();
        }
    }

    /**
     * Euclidean distance between two points; for example, (0,0) to (3,4) gives 5. The outline code
     * uses it to size how far curve control points reach.
     */
    public float getLine(float x1, float y1, float x2, float y2) {
        float x3 = x2 - x1;
        float y3 = y2 - y1;
        // sqrt开根号
        float f = (float) Math.sqrt(x3 * x3 + y3 * y3);

        return f;
    }



    /**
     * 设置是否有投影
     * @param hasQy 默认true
     */
    public void setHasQy( boolean hasQy ){
        this.hasQy = hasQy ;
    }
}
