/*
 * Dialog that shows a prop's damage degree, a rich-text message, a two-column grid of required
 * repair materials and a button row, all read from one JSON object passed to show. Materials and
 * buttons are converted element by element into beans before binding. The close icon and any
 * button dismiss the dialog.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.prop.DialogRepairPropAdapter;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.prop.RepairPropBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.ArrayList;
import java.util.List;

public class RepairPropDialog extends Dialog {
    /**
     * 标题：损坏度
     */
    private final EpetTextView titleView;
    /**
     * 材料列表的标签
     */
    private final EpetTextView labelView;
    /**
     * 弹窗提示的内容
     */
    private final MixTextView contentView;
    /**
     * 修理所需材料Icon展示的RecyclerView
     */
    private final RecyclerView recyclerView;
    /**
     * 按钮组的布局
     */
    private final CommonButtonLayout mButtonsLayout;

    public RepairPropDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_prop_repair_layout);
        findViewById(R.id.common_dialog_repair_close).setOnClickListener(view -> dismiss());
        titleView = findViewById(R.id.common_dialog_repair_title);
        labelView = findViewById(R.id.common_dialog_repair_label);
        contentView = findViewById(R.id.common_dialog_repair_content);
        recyclerView = findViewById(R.id.common_dialog_repair_icons);
        mButtonsLayout = findViewById(R.id.common_dialog_repair_buttons);
        // A click on any button closes the dialog, whatever its position.
        mButtonsLayout.setOnButtonItemClickListener((view, item, position) -> dismiss());
    }
    
    /**
     * Reads the keys damage_degree, dialog_content, material_list and buttons. A null or empty
     * object dismisses the dialog instead of showing it.
     */
    public void show(JSONObject data){
        if(data == null || data.isEmpty()){
            super.dismiss();
            return;
        }
        String damageDegree = data.getString("damage_degree");
        // The degree appears both in the title and as the substring passed for coloring, so only
        // that part is drawn in the fixed color. For example, a degree of 30% highlights just
        // "30%".
        String title = String.format("损坏度：%s", damageDegree);
        titleView.setTextAssColor(title, damageDegree, Color.parseColor("#F85D59"));
        contentView.setText(data.getJSONArray("dialog_content"));
        List<RepairPropBean> propList = new ArrayList<>();
        JSONArray jsonArray = data.getJSONArray("material_list");
        // A missing material_list counts as size 0, which hides both the grid and its label.
        int size = jsonArray == null ? 0 : jsonArray.size();
        if(size > 0){
            for (int i = 0; i < size; i++) {
                propList.add(new RepairPropBean(jsonArray.getJSONObject(i)));
            }
            // Each call sets a new two-column layout manager and a new adapter that hold this
            // call's materials.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            recyclerView.setAdapter(new DialogRepairPropAdapter(propList));
        }else{
            recyclerView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        }
        List<ButtonBean> mButtons = new ArrayList<>();
        JSONArray buttons = data.getJSONArray("buttons");
        // Missing buttons give an empty list, which is still bound.
        int buttonSize = buttons == null ? 0 : buttons.size();
        if(buttonSize > 0){
            for (int i = 0; i < buttonSize; i++) {
                mButtons.add(new ButtonBean(buttons.getJSONObject(i)));
            }
        }
        mButtonsLayout.bindData(mButtons);

        // The dialog is shown only after all views are bound.
        super.show();
    }

}
