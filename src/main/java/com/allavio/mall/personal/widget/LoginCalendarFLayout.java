/*
 * A calendar day cell whose background shows its sign-in state. Callers set today's flag with
 * setToday, then call setItemSelected, which picks one of five drawables. Every constructor loads
 * those drawables once through init.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.personal.R;

public class LoginCalendarFLayout extends FrameLayout {
    private boolean isSelected = false;
    private boolean isToday = false;
    /**
     * drawables[i] is loaded from resIds[i], so the two arrays stay the same length and in the
     * same order.
     */
    private final Drawable[] drawables = new Drawable[5];
    private final int[] resIds = new int[]{
            R.drawable.personal_login_calendar_item_1,
            R.drawable.personal_login_calendar_item_2,
            R.drawable.personal_login_calendar_item_3,
            R.drawable.personal_login_calendar_item_4,
            R.drawable.personal_login_calendar_item_5
    };

    public LoginCalendarFLayout(@NonNull final Context context) {
        super(context);
        init(context);
    }

    public LoginCalendarFLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoginCalendarFLayout(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        for (int idx = 0; idx < resIds.length; idx ++){
            drawables[idx] = ContextCompat.getDrawable(context, resIds[idx]);
        }
    }

    /**
     * Chooses the background from three inputs. If not selected, it uses drawables[0] when today
     * and no background otherwise. If selected today, it uses drawables[4] when isTodaySigned and
     * drawables[2] otherwise. If selected on another day, it uses drawables[3] or drawables[1].
     * For example, setToday(true) followed by setItemSelected(true, false) gives drawables[2].
     * setToday has to be called first, because the choice reads the stored flag.
     */
    public void setItemSelected(final boolean isOk, final boolean isTodaySigned){
        setSelected(isOk);
        if(isOk){
            if (isToday()) {
                if (isTodaySigned) {
                    this.setBackground(drawables[4]);
                } else {
                    this.setBackground(drawables[2]);
                }
            }else{
                if (isTodaySigned) {
                    this.setBackground(drawables[3]);
                } else {
                    this.setBackground(drawables[1]);
                }
            }
        }else{
            this.setBackground(isToday ? drawables[0] : null);
        }
    }

    /**
     * These override View's selection methods and keep the flag in this class only.
     * super.setSelected is never called, so the view's own selected drawable state does not
     * change.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setToday(final boolean isToday) {
        this.isToday = isToday;
    }

    public boolean isToday() {
        return isToday;
    }
}
