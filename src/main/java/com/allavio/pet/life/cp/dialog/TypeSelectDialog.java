/*
 * Bottom sheet that lists options for the user to pick. The constructor sets the content, full
 * screen width, bottom gravity and slide-up/slide-down animations. Each bindData call installs a
 * new TypeAdapter whose rows show a TypeBean's name and its check flag. A tap on the dismiss view
 * or the outer layout closes the dialog. Item clicks go only to the listener passed to bindData,
 * which must close the dialog itself if needed.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;

import java.util.List;

/**
 * 选择的弹窗
 */
public class TypeSelectDialog extends Dialog {

    private final RecyclerView listView;

    public TypeSelectDialog(Context context) {
        super(context);
        super.setContentView(R.layout.pet_life_dialog_type_select_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        listView = findViewById(R.id.pet_life_type_select_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.pet_life_type_select_dismissView).setOnClickListener(view -> super.dismiss());
        findViewById(R.id.pet_life_type_select_layout).setOnClickListener(view -> super.dismiss());
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    /**
     * Overridden with an empty body, so any title set on this dialog is ignored and nothing is
     * drawn for it.
     */
    @Override
    public void setTitle(CharSequence text) {

    }


    /**
     * Each call replaces the adapter. The beans are used as given, so check flags changed on them
     * are shown the next time bindData runs.
     */
    public void bindData(List<TypeBean> data, BaseRecyclerAdapter.OnItemClickListener listener){
        final TypeAdapter adapter = new TypeAdapter(data);
        adapter.setOnItemClickListener(listener);
        listView.setAdapter(adapter);
    }

    protected static class TypeAdapter extends BaseRecyclerAdapter<TypeBean>{
        @Override
        protected int getLayoutRes() {
            return R.layout.pet_life_dialog_type_select_item_layout;
        }

        public TypeAdapter(List<TypeBean> data) {
            super(data);
        }

        @Override
        public void bindData(ViewHolder holder, View view, TypeBean data, int position) {
            // Registers the whole row with its position so that the listener passed to bindData
            // receives the click.
            addClickItemViewEvent(view, position);
            final EpetTextView nameView = view.findViewById(R.id.pet_life_type_select_item_name);
            // The selected state drives the row's selected styling from the bean's check flag,
            // which callers such as the step-2 presenter set before binding.
            nameView.setSelected(data.isCheck());
            nameView.setText(data.name);
        }
    }

    /**
     * One selectable option: name is the label shown, id is the value the presenters store and
     * send, e.g. "0" for the no-limit choice. The check flag comes from BaseBean.
     */
    public static class TypeBean extends BaseBean {
        public String name;
        public String id;

        public TypeBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
