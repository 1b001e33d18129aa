/*
 * A right-aligned, full-width row of three inflated function buttons. setBean shows one button per
 * list entry, up to three, and hides the row when the list is null or empty.
 */
package com.allavio.bone.shop.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.list.bean.ButtonBean;

import java.util.ArrayList;

public class ShopListFunctionButtonListView extends LinearLayout{
    //第一个按钮
    private ShopListFunctionButtonView mFunctionButton1;
    //第二个按钮
    private ShopListFunctionButtonView mFunctionButton2;
    //第三个按钮
    private ShopListFunctionButtonView mFunctionButton3;

    public ShopListFunctionButtonListView(Context context) {
        super(context);
        init(context);
    }

    public ShopListFunctionButtonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopListFunctionButtonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The inflated layout must contain the three button ids, because the fields are looked up
     * right after inflation.
     */
    private void init(Context context){

        LayoutInflater.from(context).inflate(R.layout.shop_view_shop_list_function_list_btn_layout, this, true);

        ViewGroup.LayoutParams params;
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Right gravity pushes the visible buttons to the right edge, so hidden buttons leave
        // space on the left.
        setGravity(Gravity.RIGHT);

        // The view sets its own match-parent width and wrap-content height.
        setLayoutParams(params);

        mFunctionButton1 = findViewById(R.id.shop_list_function_btn_1);
        mFunctionButton2 = findViewById(R.id.shop_list_function_btn_2);
        mFunctionButton3 = findViewById(R.id.shop_list_function_btn_3);
    }

    /**
     * Null or empty hides the whole row. Sizes 1 to 3 show that many buttons and hide the rest. A
     * list longer than three shows its first three entries.
     */
    public void setBean(ArrayList<ButtonBean> values){
        if(null == values || values.isEmpty()){
            setVisibility(GONE);
            return;
        }
        // Sets VISIBLE again because an earlier call with an empty list may have hidden the row.
        setVisibility(VISIBLE);
        int size = values.size();
        // Each branch sets the visibility of all three buttons, so a later shorter list hides
        // buttons that an earlier longer list showed. For example, size 3 followed by size 1
        // leaves only button 1 visible.
        if(size == 1){
            mFunctionButton1.setVisibility(VISIBLE);
            mFunctionButton2.setVisibility(GONE);
            mFunctionButton3.setVisibility(GONE);

            mFunctionButton1.setButtonData(values.get(0));

        }else if(size == 2){
            mFunctionButton1.setVisibility(VISIBLE);
            mFunctionButton2.setVisibility(VISIBLE);
            mFunctionButton3.setVisibility(GONE);

            mFunctionButton1.setButtonData(values.get(0));
            mFunctionButton2.setButtonData(values.get(1));

        }else if(size >= 3){
            mFunctionButton1.setVisibility(VISIBLE);
            mFunctionButton2.setVisibility(VISIBLE);
            mFunctionButton3.setVisibility(VISIBLE);

            mFunctionButton1.setButtonData(values.get(0));
            mFunctionButton2.setButtonData(values.get(1));
            mFunctionButton3.setButtonData(values.get(2));

        }
    }



}
