/*
 * Bottom-anchored, full-width dialog that shows a title, then either a centered default message or
 * an optional description with a four-column grid of prop items, and finally a button row.
 * bindData fills these views from one PropListDialogBean. Every button and the close control
 * dismiss the dialog. Tapping a prop opens its target, and the dialog closes only for props
 * without can-check text.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.prop.PropItemBean;
import com.allavio.mall.common.android.bean.prop.PropListDialogBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.adapter.PropListAdapter;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

import java.util.List;

public class PropListDialog extends Dialog {

    private final PropListAdapter mPropListAdapter;
    private final MaxHeightRecyclerView mListView;

    private final MixTextView mTitleView;
    private final MixTextView mDescribe;
    private final MixTextView mDefaultContent;

    private final CommonButtonLayout mButtonLayout;

    /**
     * The lookups below assume the layout named by getLayoutRes is already in place when the super
     * constructor returns, because the list is configured right away.
     */
    public PropListDialog(Context context) {
        super(context);
        setFullScreenWidth(true);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mTitleView = findViewById(R.id.common_prop_list_dialog_title);
        mDescribe = findViewById(R.id.common_prop_list_dialog_describe);
        mDefaultContent = findViewById(R.id.common_prop_list_dialog_default_content);
        mListView = findViewById(R.id.common_prop_list_dialog_list);
        // Four columns, so eight props fill two full rows.
        mListView.setLayoutManager(new GridLayoutManager(context, 4));
        mPropListAdapter = new PropListAdapter(context);
        mListView.setAdapter(mPropListAdapter);
        mButtonLayout = findViewById(R.id.common_prop_list_dialog_buttons);
        initEvent();
    }

    private void initEvent(){
        findViewById(R.id.common_prop_list_dialog_close_btn).setOnClickListener(view -> dismiss());
        mButtonLayout.setOnButtonItemClickListener((view, item, position) -> dismiss());
        // Navigation to the prop's target happens first. The dialog then closes only when the prop
        // has no can-check text, so props that carry such text leave it open.
        mPropListAdapter.setOnItemClickListener((adapter, view, position) -> {
            PropItemBean item = mPropListAdapter.getItem(position);
            ViewClickUtils.goTarget(item.getTarget(), view.getContext());
            if(TextUtils.isEmpty(item.getCanCheckText())){
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_prop_list_layout;
    }

    /**
     * A null bean leaves every view untouched. Non-empty default content takes precedence: it is
     * shown centered, and the description and prop list are not touched at all. Otherwise the
     * description appears only for non-empty content, and the grid is hidden for a null or empty
     * prop list. The title and buttons are bound in both cases.
     */
    public void bindData(PropListDialogBean dialogBean){
        if(dialogBean == null){
            return;
        }
        mTitleView.setText(dialogBean.getTitle());
        JSONArray defaultContent = dialogBean.getDefaultContent();
        if(!JSONHelper.isEmpty(defaultContent)){
            mDefaultContent.setVisibility(View.VISIBLE);
            mDefaultContent.setText(defaultContent);
            mDefaultContent.setGravity(Gravity.CENTER_HORIZONTAL);
        }else{
            JSONArray content = dialogBean.getContent();
            if(!JSONHelper.isEmpty(content)){
                mDescribe.setVisibility(View.VISIBLE);
                mDescribe.setText(content);
            }
            List<PropItemBean> propList = dialogBean.getPropList();
            if(propList == null || propList.isEmpty()){
                mListView.setVisibility(View.GONE);
            }else{
                mListView.setVisibility(View.VISIBLE);
                mPropListAdapter.replaceData(propList);
            }
        }
        mButtonLayout.bindData(dialogBean.getButtons());
    }

}
