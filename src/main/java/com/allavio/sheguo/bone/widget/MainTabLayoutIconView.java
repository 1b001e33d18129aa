/*
 * Shows one of three images for a tab icon, chosen in setSelected. It uses the normal or checked
 * image by selection state, or the transparent-mode image whenever transparent mode is on,
 * whatever the selection. bindTabIndex loads a row of viewIds. setDrawableRes and
 * setEnableTransMode both re-run setSelected so the image updates at once.
 */
package com.allavio.sheguo.bone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.sheguo.bone.R;

public class MainTabLayoutIconView extends AppCompatImageView {
    //图片资源，normal，checked，透明模式
    private final int[][] viewIds=new int[][]{
            new int[]{R.drawable.app_main_tab_1_3,R.drawable.app_main_tab_1_1,R.drawable.app_main_tab_1_1},
            new int[]{R.drawable.app_main_tab_2_3,R.drawable.app_main_tab_2_1,R.drawable.app_main_tab_2_4},
            new int[]{R.drawable.app_main_tab_3_3,R.drawable.app_main_tab_3_1,R.drawable.app_main_tab_3_4},
            new int[]{R.drawable.app_main_tab_4_3,R.drawable.app_main_tab_4_1,R.drawable.app_main_tab_4_4}
    };

    private final Drawable[] mDrawables=new Drawable[3];
    /**
     * 启用透明模式
     */
    private boolean enableTransMode = false;
    public MainTabLayoutIconView(Context context) {
        super(context);
        initViews(context);
    }

    public MainTabLayoutIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainTabLayoutIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){

    }

    /**
     * 根据控件所在下标，初始化对应的图片
     */
    public void bindTabIndex(int index){
        setDrawableRes(viewIds[index]);
    }
    //设置资源
    public void setDrawableRes(int[] res){

        // mDrawables has three slots, filled in the order normal, checked, transparent. Slots stay
        // null until this runs, so earlier selection changes set a null image.
        for(int index=0;index<res.length;index++){
            mDrawables[index]=ContextCompat.getDrawable(getContext(),res[index]);
        }
        setSelected(isSelected());
    }

    public void setEnableTransMode(boolean enableTransMode) {
        this.enableTransMode=enableTransMode;
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(enableTransMode){
            super.setImageDrawable(mDrawables[2]);
        }else
            super.setImageDrawable(selected?mDrawables[1]:mDrawables[0]);
    }


}
