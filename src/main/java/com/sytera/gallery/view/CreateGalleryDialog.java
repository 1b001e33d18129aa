/*
 * Shows a centered dialog where the user names a new gallery and picks its privacy, gallery type
 * and pet from a GalleryCreateInitModel given to bindBean. bindBean fills every section from the
 * model's parts. The privacy picker, pet picker and type list each write the user's choice back
 * into that same model through selectPermission, selectPet or selectType, then rebind their own
 * view. The confirm button copies the typed name into the model and keeps the dialog open while
 * checkHasNull reports a gap. Otherwise it dismisses and hands the model to the
 * OnGalleryCreateListener, so both must be set before confirming.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytera.gallery.R;
import com.sytera.gallery.adapter.GalleryTypeAdapter;
import com.sytera.gallery.bean.gallery.GalleryCreateInitModel;
import com.sytera.gallery.bean.gallery.GalleryPetBean;
import com.sytera.gallery.bean.gallery.GalleryPrivacyBean;
import com.sytera.gallery.bean.gallery.GalleryTypeBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.pet.PetChooseDialog;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.List;

/**
 * 创建相册对话框
 */
public class CreateGalleryDialog extends Dialog {

    private EpetTextView mTitleView;
    private EditText mEditText;
    private EpetTextView mPermissionTitle;
    private EpetTextView mPermissionValue;

    private EpetTextView mGalleryTypeTitle;
    private RecyclerView mGalleryTypeList;

    private EpetTextView mSelectPetTitle;
    private View mSelectPetGroup;
    private EpetTextView mSelectPetValue;


    private GalleryTypeAdapter mGalleryTypeAdapter;

    /**
     * The model that every picker writes into; it is also the object passed to the listener on
     * confirm. It stays null until bindBean is called.
     */
    private GalleryCreateInitModel mCreateInitBean;

    /**
     * Receives the filled model on confirm; while it is null, the confirm button only closes the
     * dialog.
     */
    private OnGalleryCreateListener onGalleryCreateListener;

    public void setOnGalleryCreateListener(OnGalleryCreateListener onGalleryCreateListener) {
        this.onGalleryCreateListener = onGalleryCreateListener;
    }

    public CreateGalleryDialog(@NonNull Context context) {
        super(context, R.style.photo_dialog_create_gallery_style);
        super.setContentView(R.layout.photo_dialog_create_gallery_layout);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);

        mTitleView = findViewById(R.id.photo_dialog_create_gallery_title);
        mEditText = findViewById(R.id.photo_dialog_create_gallery_edit);
        mPermissionTitle = findViewById(R.id.photo_dialog_create_gallery_permission_title);

        mPermissionValue = findViewById(R.id.photo_dialog_create_gallery_permission_value);
        mPermissionValue.setOnClickListener(this::onClickPermission);

        mGalleryTypeTitle = findViewById(R.id.photo_dialog_create_gallery_type_title);

        mGalleryTypeList = findViewById(R.id.photo_dialog_create_gallery_type_list);
        // Gallery types are laid out as a single horizontal row.
        mGalleryTypeList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mSelectPetTitle = findViewById(R.id.photo_dialog_create_gallery_select_pet_title);
        mSelectPetGroup = findViewById(R.id.photo_dialog_create_gallery_select_pet_group);
        mSelectPetValue = findViewById(R.id.photo_dialog_create_gallery_select_pet);
        mSelectPetValue.setOnClickListener(this::onClickPetSelect);

        findViewById(R.id.photo_dialog_create_gallery_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.photo_dialog_create_gallery_sure).setOnClickListener(view -> {
            // With no model or no listener there is nothing to submit, so confirm behaves like
            // cancel.
            if(null == mCreateInitBean || null == onGalleryCreateListener){
                dismiss();
                return;
            }
            // The name is read from the edit box only at confirm time, so typing never touches the
            // model before this point. It is set before checkHasNull so that the check sees the
            // current text.
            mCreateInitBean.setGalleryName(mEditText.getText().toString());
            // When the model reports a missing field, a hint toast is shown and the dialog stays
            // open so the user can finish filling it in.
            if(mCreateInitBean.checkHasNull()){
                String message = getContext().getResources().getString(R.string.photo_create_gallery_message_not_hint);
                EpetToast.getInstance().show(message);
                return;
            }
            // Dismiss runs first, which also hides the keyboard, and only then is the listener
            // called with the model.
            dismiss();
            onGalleryCreateListener.onPreCreateGallery(view, mCreateInitBean);
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        if(null != mTitleView){
            mTitleView.setText(title);
        }
    }

    public void setGalleryName(String galleryName){
        if(null != mEditText){
            mEditText.setText(galleryName);
        }
    }

    /**
     * Opens a plain list of the privacy option titles. Tapping entry which stores that choice in
     * the model and refreshes the permission text. Nothing opens when the model, its privacy part
     * or the title array is null.
     */
    public void onClickPermission(View view){
        if(null == mCreateInitBean || null == mCreateInitBean.getPrivacyBean()){
            return;
        }
        // 收起键盘
        InputMethodUtils.hideSoftInputFromWindow(mEditText);
        String[] selectTitles = mCreateInitBean.getPrivacyBean().getSelectTitles();
        if(null != selectTitles){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(selectTitles, (dialog, which) -> {
                // 隐藏当前
                dialog.dismiss();
                mCreateInitBean.selectPermission(which);
                bindPrivateData(mCreateInitBean.getPrivacyBean());
            });
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Opens a single-select pet chooser over the model's pet options. When the pet part reports an
     * empty list, a toast says no pets have been added yet. A null or empty option list returns
     * silently without hiding the keyboard.
     */
    public void onClickPetSelect(View view){
        if(null == mCreateInitBean || null == mCreateInitBean.getPetBean()){
            return;
        }
        GalleryPetBean petBean = mCreateInitBean.getPetBean();
        if(petBean.isEmptyList()){
            EpetToast.getInstance().show("您还未添加宠物信息！");
            return;
        }
        List<GalleryPetBean.Select> data = petBean.getSelect();
        if(null == data || data.isEmpty()){
            return;
        }

        // 收起键盘
        InputMethodUtils.hideSoftInputFromWindow(mEditText);

        PetChooseDialog dialog = new PetChooseDialog(getContext());
        dialog.setTitleView("选择宠物");
        dialog.setSingleSelect(true);
        dialog.bindData(data);
        dialog.setOnPetSelectListener(indexes -> {
            // Because the chooser is single-select, only the first returned index is used. A null
            // or empty result keeps the current choice.
            if(null != indexes && indexes.length >= 1){
                mCreateInitBean.selectPet(indexes[0]);
                bindGalleryPetData(mCreateInitBean.getPetBean());
            }
        });
        dialog.show();
    }

    /**
     * Stores the model and fills every section from it. Passing null only clears the stored model
     * and leaves the views as they were. getMessageBean is used without a null check, so a
     * non-null model needs that part.
     */
    public void bindBean(GalleryCreateInitModel bean){
        mCreateInitBean = bean;
        if(null != bean){
            setGalleryName(bean.getMessageBean().getTitle());
            bindPrivateData(mCreateInitBean.getPrivacyBean());
            bindGalleryTypeData(mCreateInitBean.getTypeBean());
            bindGalleryPetData(mCreateInitBean.getPetBean());
        }
    }

    private void bindPrivateData(GalleryPrivacyBean bean){
        if(null == bean){
            return;
        }
        mPermissionTitle.setText(bean.getTitle());
        mPermissionValue.setText(bean.getTips());
    }

    private void bindGalleryTypeData(GalleryTypeBean bean){
        if(null == bean){
            return;
        }
        mGalleryTypeTitle.setText(bean.getTitle());
        // A fresh adapter is built on every bind, replacing any earlier one along with its click
        // handler.
        mGalleryTypeAdapter = new GalleryTypeAdapter(getContext(), bean.getSelect());
        mGalleryTypeAdapter.setOnItemClickListener((parent, view, position, id) -> {
            // A type tap records the position in the model, reloads the adapter from the model's
            // list and redraws every item so the highlight moves. The pet section is then hidden
            // for the normal type and shown for any other.
            mCreateInitBean.selectType(position);
            mGalleryTypeAdapter.setData(mCreateInitBean.getTypeBean().getSelect());
            mGalleryTypeAdapter.notifyItemRangeChanged(0, mCreateInitBean.getTypeBean().size());
            // 如果是普通相册，则隐藏宠物
            if(mCreateInitBean.getTypeBean().isNormalType()){
                mSelectPetGroup.setVisibility(View.GONE);
            }else{
                mSelectPetGroup.setVisibility(View.VISIBLE);
            }
        });
        mGalleryTypeList.setAdapter(mGalleryTypeAdapter);
    }

    /**
     * Shows the pet section title and current choice, and falls back to a prompt when there is no
     * tip text. Visibility is decided from the model's type part, so it still runs when the pet
     * part is null.
     */
    private void bindGalleryPetData(GalleryPetBean bean){
        if(null != bean){
            mSelectPetTitle.setText(bean.getTitle());
            if(TextUtils.isEmpty(bean.getTips())){
                mSelectPetValue.setText("选择宠物");
            }else{
                mSelectPetValue.setText(bean.getTips());
            }
        }

        // 如果是普通相册，则隐藏宠物
        if(null != mCreateInitBean && null != mCreateInitBean.getTypeBean()
                && mCreateInitBean.getTypeBean().isNormalType()){
            mSelectPetGroup.setVisibility(View.GONE);
        }else{
            mSelectPetGroup.setVisibility(View.VISIBLE);
        }
    }

    public interface OnGalleryCreateListener{

        void onPreCreateGallery(View view, GalleryCreateInitModel bean);

    }

    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(()->{
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodUtils.showSoftInputWindow(mEditText);
        }, 300);

    }

    @Override
    public void dismiss() {
        // 收起键盘
        InputMethodUtils.hideSoftInputFromWindow(mEditText);
        super.dismiss();
    }

    /**
     * Only resets the name text; the model and the other section views keep their values.
     */
    public void clear() {
        if (null != mEditText) {
            mEditText.setText("");
        }
    }
}
