/*
 * Shows a two-option menu whose clickable text views swap a shared background image and report the
 * chosen index to an optional listener. Inflating the layout into this view binds the children and
 * loads both drawables. A click then calls switchMenuImage, which shows the drawable at that index
 * and then notifies the listener.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;

import java.util.ArrayList;

public class PersonalMenuView extends ConstraintLayout {

    private EpetImageView menuBg;
    private EpetTextView imageTextMenu;
    private EpetTextView imageMenu;
    /**
     * Filled once in init in the same order as MENUS, so index 0 is the image-text drawable and
     * index 1 the image drawable.
     */
    private ArrayList<Drawable> menuDrawable = new ArrayList<>();
    /**
     * The order here fixes the meaning of the index passed to switchMenuImage and to the listener:
     * 0 for image-text, 1 for image.
     */
    private static final int[] MENUS = {R.drawable.personal_menu_image_text_menu_icon, R.drawable.personal_menu_image_menu_icon};
    private MenuSwitchListener mMenuSwitchListener;

    public PersonalMenuView(Context context) {
        super(context);
        init(context);
    }

    public PersonalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors route here, so every way of creating the view inflates the layout
     * into this view and loads both drawables before any click can arrive.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.personal_view_main_menu_layout, this, true);
        menuBg = findViewById(R.id.personal_menu_bg);
        imageTextMenu = this.findViewById(R.id.personal_menu_image_text_menu);
        imageMenu = this.findViewById(R.id.personal_menu_image_menu);
        imageTextMenu.setOnClickListener(view -> imageTextMode());
        imageMenu.setOnClickListener(view -> imageMode());
        for (int i = 0; i < MENUS.length; i++) {
            menuDrawable.add(ContextCompat.getDrawable(context, MENUS[i]));
        }
    }

    private void imageTextMode() {
        switchMenuImage(0);
    }

    private void imageMode() {
        switchMenuImage(1);
    }

    /**
     * The background changes before the listener runs, so a listener that reads the view already
     * sees the new image; a position other than 0 or 1 would throw from the list lookup.
     */
    private void switchMenuImage(int positon) {
        menuBg.setImageDrawable(menuDrawable.get(positon));
        menuSwitchEvent(positon);
    }


    /**
     * The listener is optional; without one a switch only changes the background.
     */
    private void menuSwitchEvent(int index) {
        if (mMenuSwitchListener == null) {
            return;
        }
        mMenuSwitchListener.switchMenu(index);
    }

    public void setMenuSwitchListener(MenuSwitchListener menuSwitchListener) {
        mMenuSwitchListener = menuSwitchListener;
    }


    /**
     * Receives 0 after an image-text click and 1 after an image click.
     */
    public interface MenuSwitchListener {
        void switchMenu(int index);
    }
}
