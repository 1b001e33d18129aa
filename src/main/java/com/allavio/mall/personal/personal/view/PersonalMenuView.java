/*
 * A top cloud menu with two tabs, index 0 for image-text and index 1 for image. It shows only when
 * setMenuStatus reports the ceiling state. Clicking a tab stores its index, swaps the cloud
 * background to the matching drawable loaded once in init, and reports the index to
 * MenuSwitchListener. The cp switch circle shows only when bindData receives a non-empty cp list
 * and hasCp is true.
 */
package com.allavio.mall.personal.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;

import java.util.ArrayList;

/**
 * 个人中心顶部云菜单View
 */
public class PersonalMenuView extends FrameLayout {

    /**
     * Values for setMenuStatus: NOT_CEILING hides the menu and CEILING shows it; any other value
     * is ignored.
     */
    public static final int MENU_STATUS_NOT_CEILING = 0;
    public static final int MENU_STATUS_CEILING = 1;


    //图文、图片类型菜单的云彩图标
    private static final int[] MENUS = new int[]{
            R.drawable.personal_menu_image_text_menu_icon,
            R.drawable.personal_menu_image_menu_icon
    };

    private EpetImageView menuBg;
    private TextView menuYearView;
    private MenuSwitchListener mMenuSwitchListener;
    /** 云菜单图片 */
    private final Drawable[] menuDrawable = new Drawable[MENUS.length];
    /** 圆形切换的View */
    private View selectCircleLayout;
    /** 图文类型菜单 */
    private View imageTextMenu;
    /** 图片类型菜单 */
    private View imageMenu;

    /**
     * Starts at 0 and changes only when a tab is clicked; setting the listener does not fire a
     * callback for this starting value.
     */
    private int currentPosition = 0;

    /**
     * 构造函数
     * @param context 上下文
     */
    public PersonalMenuView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性
     */
    public PersonalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr style
     */
    public PersonalMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置菜单切换监听
     * @param menuSwitchListener 切换监听
     */
    public void setMenuSwitchListener(MenuSwitchListener menuSwitchListener) {
        this.mMenuSwitchListener = menuSwitchListener;
    }

    /**
     * 初始化布局
     * @param context 上下文
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.personal_view_main_menu_layout, this, true);
        menuYearView = findViewById(R.id.personal_menu_image_text_menu_year);
        menuBg = findViewById(R.id.personal_menu_bg);
        selectCircleLayout = findViewById(R.id.personal_menu_image_text_menu_layout);
        imageTextMenu = findViewById(R.id.personal_menu_image_text_menu);
        imageMenu = findViewById(R.id.personal_menu_image_menu);
        //设置菜单切换初始点击事件
        imageTextMenu.setOnClickListener(view -> switchMenuImage(0));
        imageMenu.setOnClickListener(view -> switchMenuImage(1));
        //初始化云朵资源
        for (int index = 0; index < MENUS.length; index++) {
            // Each drawable is loaded once here, so switching tabs only swaps an image that is
            // already loaded.
            menuDrawable[index] = ContextCompat.getDrawable(context, MENUS[index]);
        }
    }

    /**
     * 切换云menu图片
     * 此处同时保存当前切换位置坐标
     * @param position 切换索引
     */
    private void switchMenuImage(int position) {
        // The index is stored before the listener is called, so getCurrentPosition already returns
        // the new tab inside the callback.
        currentPosition = position;
        menuBg.setImageDrawable(menuDrawable[position]);
        if (null != mMenuSwitchListener) {
            mMenuSwitchListener.switchCircleMenu(position);
        }
    }

    /**
     * 获取当前选中的menu下标
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 设置云menu年份
     * @param year 年份数
     */
    public void setYear(String year) {
        // A null or empty year leaves the previous text shown.
        if (!TextUtils.isEmpty(year)) {
            menuYearView.setText(year);
        }
    }

    /**
     * 显示切换云朵类型
     * @param cpBeans cp数据
     */
    public void bindData(ArrayList<PersonMainPetBean> cpBeans, boolean hasCp) {
        // The circle becomes INVISIBLE rather than GONE, so the menu layout keeps its space.
        if (!hasCp || cpBeans == null || cpBeans.isEmpty()) {
            //隐藏切换圆圈
            selectCircleLayout.setVisibility(View.INVISIBLE);
        } else {
            selectCircleLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 切换云朵菜单的状态
     * @param status 状态
     * @param year 年
     */
    public void setMenuStatus(int status, String year) {
        switch (status) {
            case MENU_STATUS_NOT_CEILING:
                //不置顶的时候,隐藏云菜单
                menuNotCeiling();
                break;
            case MENU_STATUS_CEILING:
                //置顶的时候,显示云菜单
                menuCeiling(year);
                break;
        }
    }

    /**
     * 置顶的时候,显示云菜单
     * @param year 云菜单年份
     */
    private void menuCeiling(String year) {
        // Child views are shown only when the menu itself is going from GONE to visible; repeated
        // CEILING calls only refresh the year.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            menuBg.setVisibility(VISIBLE);
            imageTextMenu.setVisibility(VISIBLE);
            imageMenu.setVisibility(VISIBLE);
        }
        // White is applied only when the menu has no background, which menuNotCeiling clears.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setYear(year);
    }

    /**
     * 不置顶的时候,隐藏云菜单
     */
    private void menuNotCeiling() {
        // This undoes menuCeiling: it hides the children, removes the background so the next
        // CEILING call paints white again, and blanks the year text.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            menuBg.setVisibility(GONE);
            imageTextMenu.setVisibility(GONE);
            imageMenu.setVisibility(GONE);
        }
        if (getBackground() != null) {
            setBackground(null);
        }
        menuYearView.setText(" ");
    }

    /**
     * 选择菜单切换
     */
    public interface MenuSwitchListener {
        void switchCircleMenu(int index);
    }
}
