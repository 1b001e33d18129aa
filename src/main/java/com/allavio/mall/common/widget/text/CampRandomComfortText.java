/*
 * A text view that counts elapsed seconds on every global-second tick. After each randomDuration
 * of those seconds it shows describe, then a random value between randomMin and randomMax, then a
 * percent sign.
 */
package com.allavio.mall.common.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.mall.common.android.event.OnGlobalSecondListener;

import java.util.Random;

/***
 * 随机舒适度
 */
public class CampRandomComfortText extends AppCompatTextView implements OnGlobalSecondListener {
    private int randomMin = 0;
    private int randomMax = 0;
    private int randomDuration = 0;
    private String describe = "";
    private final Random random = new Random();
    private int runTime = 0;

    public CampRandomComfortText(Context context) {
        super(context);
    }

    public CampRandomComfortText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CampRandomComfortText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setRandomMin(int randomMin) {
        this.randomMin = randomMin;
    }

    public void setRandomMax(int randomMax) {
        this.randomMax = randomMax;
    }

    public void setRandomDuration(int randomDuration) {
        this.randomDuration = randomDuration;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public void globalSecondChanged() {
        // Ticks are ignored until both randomMax and randomDuration are nonzero, so runTime does
        // not advance before configuration.
        if(randomMax == 0 || randomDuration == 0){
            return;
        }

        runTime++;
        if(runTime % randomDuration == 0){
            createComfortValue();
        }


    }

    public void createComfortValue(){
        // When not configured, it shows describe followed by 0%.
        if(randomMax == 0 || randomDuration == 0){
            setText(createText(0));
            return;
        }
        int value = random.nextInt(randomMax);
        // Maps the draw into the range: with min 60 and max 80, nextInt gives 0..79, modulo 21
        // gives 0..20, and adding 60 gives 60..80.
        value = value % (randomMax - randomMin + 1) + randomMin;


        setText(createText(value));
    }

    protected String createText(int value){
        return describe + value + "%";
    }
}
