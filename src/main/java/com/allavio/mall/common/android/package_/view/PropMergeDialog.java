/*
 * Dialog for merging props: a two-column grid of the props involved, a title, a row of buttons and
 * a quantity picker. The constructor builds and wires all views, and bindData fills them from a
 * PropMergeModel. Callers learn of number changes only through setOnNumberChanged. The button
 * listener set here only dismisses the dialog, whichever button is tapped.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.adapter.MergePropAdapter;
import com.allavio.mall.common.android.package_.bean.altas.PropMergeModel;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.number.NumberChangeView;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

public class PropMergeDialog extends Dialog {
    private final EpetTextView titleView;
    private final MergePropAdapter mergePropAdapter;
    private final CommonButtonLayout mButtonLayout;
    private final View numberGroup;
    private final NumberChangeView numberChangeView;

    public PropMergeDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_prop_merge_dialog_layout);
        findViewById(R.id.common_prop_merge_dialog_close).setOnClickListener(view -> dismiss());
        mergePropAdapter = new MergePropAdapter();
        final MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView)findViewById(R.id.common_prop_merge_dialog_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mergePropAdapter);
        titleView = findViewById(R.id.common_prop_merge_dialog_title);
        mButtonLayout = (CommonButtonLayout)findViewById(R.id.common_prop_merge_dialog_btns);
        mButtonLayout.setOnButtonItemClickListener((view, bean, position) -> dismiss());
        numberGroup = findViewById(R.id.common_prop_merge_dialog_number_group);
        numberChangeView = (NumberChangeView)findViewById(R.id.common_prop_merge_dialog_number);
        // Direct text entry in the picker is turned off.
        numberChangeView.setEditTextEnable(false);
    }

    /**
     * 绑定数据
     * @param data 合成的信息Model
     */
    public void bindData(PropMergeModel data){
        setTitle(data.getTitle());
        mergePropAdapter.replaceData(data.getProps());
        mButtonLayout.bindData(data.getButtonBeans());
        // The range is 1 to maxNum. The picker row is shown only when maxNum exceeds 1; with
        // maxNum 1 the range is 1 to 1 and the row is hidden.
        numberChangeView.setMinNumber(1);
        numberChangeView.setMaxNumber(data.getMaxNum());
        numberChangeView.setNumber(data.getCurrentNumber());
        numberGroup.setVisibility(data.getMaxNum() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Overridden so the dialog title also reaches the custom title view. titleView is final and
     * set in the constructor, so it can be null only for calls made before that assignment.
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        if (titleView != null) {
            titleView.setText(charSequence);
        }
    }

    /**
     * Forwards the listener to the picker; the null check covers the same early-call case as
     * setTitle.
     */
    public void setOnNumberChanged(NumberChangeView.OnNumberChangedListener listener){
        if(numberChangeView != null){
            numberChangeView.setOnNumberChangedListener(listener);
        }
    }
}
