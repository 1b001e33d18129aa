/*
 * Hosts one ImageView, filling this frame, and turns touches on the frame into rotation and
 * scaling of that image. A one-finger drag rotates the image about the frame's center by the angle
 * swept between successive touch points. A second finger switches to pinch mode, where the scale
 * follows the ratio of the current finger spacing to the spacing when the pinch began. Shared
 * fields carry the last touch point, the mode flag and the baseline rotation, spacing and scale
 * across events.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageEditView extends FrameLayout {

    ImageView imageView;
    
    
    public ImageView getImageView(){
        return imageView;
    }
    
    public ImageEditView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ImageEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        imageView = new ImageView(context);
        addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setImageResource(int resId){
        imageView.setImageResource(resId);
    }

    /**
     * Clears any rotation and scale left from earlier gestures so the new bitmap starts upright at
     * its natural size; setImageResource does not do this.
     */
    public void setImageBitmap(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
        imageView.setRotation(0);
        imageView.setScaleY(1);
        imageView.setScaleX(1);
    }

    public void setImageRotation(float rotation){
        imageView.setRotation(rotation);
    }

    /**
     * Last drag point; (0, 0) marks that no anchor is set, so the next move takes its own position
     * as the anchor instead of jumping.
     */
    float lastY = 0;
    float lastX = 0;

    float[] touchPoints = new float[4];

    /**
     * Always returns true so this view keeps receiving the whole gesture stream after the down
     * event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                touchPoints[2] = event.getX(1);
                touchPoints[3] = event.getY(1);
                isScale = true;
                break;
            // Lifting either finger ends the pinch and clears the drag anchor, so the remaining
            // finger re-anchors instead of rotating by the jump between fingers.
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_POINTER_UP:
                lastY = 0;
                lastX = 0;
                isScale = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(!isScale){
                    if(lastX == 0 && lastY == 0){
                        lastY = event.getY(0);
                        lastX = event.getX(0);
                    }
                    // Adds the swept angle to the running rotation, e.g. moving from (100, 50) to
                    // (50, 100) around center (50, 50) adds +90 degrees.
                    float angle = angle(getWidth()/2f, getHeight()/2f,lastX, lastY, event.getX(0), event.getY(0));
                    oldRotation += angle;
                    imageView.setRotation(oldRotation);
                    lastY = event.getY(0);
                    lastX = event.getX(0);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY(0);
                lastX = event.getX(0);
                touchPoints[0] = lastX;
                touchPoints[1] = lastY;
                // Rotation accumulates from the image's current angle, so each new drag continues
                // from where the last one left off.
                oldRotation = imageView.getRotation();
                break;
            // Resets the same state as a pointer lifting.
            case 3:
                lastY = 0;
                lastX = 0;
                isScale = false;
                break;
        }

        if(isScale && event.getPointerCount() > 1){
            // A zero spacing marks a pinch's first event: it records the finger spacing and
            // current scale as the baseline.
            if(oldDistance == 0){
                oldDistance = (float) distance(event);
                oldScale = imageView.getScaleX();
            }
            // Scale is relative to the pinch's start, e.g. spacing growing from 200 to 300 px at a
            // starting scale of 1 gives 1.5 on both axes.
            float finali = (float) distance(event)/oldDistance;
            imageView.setScaleX(oldScale*finali);
            imageView.setScaleY(oldScale*finali);
        }else{
            // Leaving pinch mode zeroes the baseline so the next pinch captures a fresh one.
            oldDistance = 0;
        }
        return true;
    }


    private double distance(double dx, double dy){
        return Math.sqrt(dx*dx+dy*dy);
    }
    private double distance(MotionEvent event){
        float dx = event.getX(0)-event.getX(1);
        float dy = event.getY(0)-event.getY(1);
        return Math.sqrt(dx*dx + dy*dy);

    }
    private double distanceSquare(double dx, double dy){
        return dx*dx+dy*dy;
    }
    float oldDistance = 1;
    boolean isScale = false;
    float oldScale = 1;
    float oldRotation = 1;
    // Signed angle in degrees from (lastX, lastY) to (newX, newY) around the center, via the law of cosines
    private float angle(float centerX, float centerY, float lastX, float lastY, float newX, float newY) {
        float xa = lastX - centerX;
        float ya = lastY - centerY;
        float xb = newX - centerX;
        float yb = newY - centerY;
        // c, a and b are squared side lengths of the triangle formed by the center and the two
        // points.
        double c = distanceSquare((double) (newX - lastX), (double) (newY - lastY));
        double a = distanceSquare((double) xa, (double) ya);
        double b = distanceSquare((double) xb, (double) yb);
        // The sign of the 2D cross product gives the direction: positive yields a positive angle,
        // zero or negative a negative one.
        int D = xa * yb - xb * ya > 0 ? 1 : 0;
        double cosDegree = (a + b - c) / (2 * Math.sqrt(a) * Math.sqrt(b));
        // Rounding can push the cosine slightly outside [-1, 1], where acos would return NaN.
        if (cosDegree > 1) {
            cosDegree = 1;
        } else if (cosDegree < -1) {
            cosDegree = -1;
        }
        double angleCos = Math.acos(cosDegree);
        return (float) ((D != 0 ? Math.toDegrees(angleCos) : -Math.toDegrees(angleCos)));
    }
}
