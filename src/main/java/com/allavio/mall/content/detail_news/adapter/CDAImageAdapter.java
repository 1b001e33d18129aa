/*
 * Shows a grid of activity images, each with a thumbnail and a check mark, and keeps the selection
 * state on each ActiveImageBean in mData through its checked flag. A tap on the check view goes
 * through onClickItemChildView to onSelectImage, which applies maxSelectCount and reports each
 * change to the registered onImageCheckListener. checkData and clearCheck set flags from outside
 * and report through the same listener. getSelectedCount and getSelectedData recompute their
 * results by scanning every item on each call, so nothing has to be kept in step when flags
 * change.
 */
package com.allavio.mall.content.detail_news.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.detail_news.bean.active.ActiveImageBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.ArrayList;
import java.util.List;

public class CDAImageAdapter extends BaseRecyclerAdapter<ActiveImageBean> {
    /**
     * 最大选择的图片数
     */
    public int maxSelectCount = 9;

    /**
     * getSelectedData clears and refills this one instance, so a list it returned earlier changes
     * contents on the next call.
     */
    private final ArrayList<ImageBean> selectedImages = new ArrayList<>();
    private final CenterCrop centerCrop = new CenterCrop();
    private final RoundTransformation mRoundTransformation;
    public CDAImageAdapter(Context context, List<ActiveImageBean> data) {
        super(data);
        // The 5dp corner radius is converted to pixels once, and the same transformation object is
        // reused for every row.
        mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 5));
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.content_circle_detail_active_image_item_layout;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }
    @Override
    public void bindData(ViewHolder holder, View item, ActiveImageBean itemData, int position) {
        EpetImageView imageView=(EpetImageView)item.findViewById(R.id.content_cda_image_item_image);
        EpetImageView checkView=(EpetImageView)item.findViewById(R.id.content_cda_image_item_check);
        // Crop and rounding are set again on every bind because a recycled view may have held
        // another item's image.
        imageView.configTransformations(centerCrop,mRoundTransformation);
        imageView.setImageBean(itemData.getThumb());
        checkView.setSelected(itemData.isChecked());
        //item点击事件
        super.addClickItemViewEvent(imageView, position);
        super.addClickItemViewEvent(checkView, position);
    }


    @Override
    protected void onClickItemChildView(View childView, int position) {
        super.onClickItemChildView(childView, position);
        if(childView.getId()==R.id.content_cda_image_item_check){
            onSelectImage(position);
        }
    }

    public void setOnImageCheckListener(onImageCheckListener onImageCheckListener) {
        this.onImageCheckListener = onImageCheckListener;
    }

    private onImageCheckListener onImageCheckListener;
    /**
     * Returns true only when the item's flag was toggled. With no listener it returns false and
     * changes nothing. Example: with maxSelectCount 9 and 9 items checked, tapping an unchecked
     * item reports (9, position, false, false) and returns false, while tapping a checked item
     * still unchecks it, because the limit test requires !isChecked.
     */
    public boolean onSelectImage(int position){
        if(onImageCheckListener==null){
            //没有注册监听
            return false;
        }
        ActiveImageBean itemData=getData(position);
        //当前的选择状态，true:选中状态，false:未选中状态
        boolean isChecked=itemData!=null&&itemData.isChecked();
        //当前的选中数量
        int selectCount=getSelectedCount();
        if(selectCount>=maxSelectCount&&!isChecked){
            //超过最大的可选数量
            onImageCheckListener.onCheckImage(selectCount,position,false,false);

            return false;
        }
        //被选择或者没有超过最大的可选数量
        mData.get(position).setAutoCheck();
        super.notifyItemChanged(position);
        //重新计算选中的数量
        onImageCheckListener.onCheckImage(getSelectedCount(),position,!isChecked,true);
        return true;

    }

    /**
     * Finds the first item whose browser URL, which ActiveImageBean copies from its big picture,
     * equals imageBean's URL. It sets that item's flag, and it notifies the listener only if a
     * match was found.
     */
    public void checkData(ImageBean imageBean, boolean isCheck){
        int count=super.getItemCount();
        if(count<=0){
            //数据集合没有活动图片
            return;
        }
        int position=-1;
        ActiveImageBean core;
        for(int index=0;index<count;index++){
            core=mData.get(index);
            if(core.getUrl().equals(imageBean.getUrl())){
                core.setCheck(isCheck);
                super.notifyItemChanged(index);
                position=index;
                break;
            }
        }
        if(onImageCheckListener!=null&&position>=0){
            onImageCheckListener.onCheckImage(getSelectedCount(),position,isCheck,true);
        }
    }

    public void clearCheck(){
        int count=super.getItemCount();
        if(count<=0){
            //数据集合没有活动图片
            return;
        }
        for(int index=0;index<count;index++){
            ActiveImageBean core=mData.get(index);
            core.setCheck(false);
        }
        notifyDataSetChanged();
        if(onImageCheckListener!=null){
            // After clearing, the listener always receives the fixed values (0, 0, true, true),
            // whichever items were checked before.
            onImageCheckListener.onCheckImage(0,0,true,true);
        }
    }

    public final int getSelectedCount(){
        int count=super.getItemCount();
        if(count==0){
            //数据集合没有活动图片
            return 0;
        }
        int selectedCount=0;
        for(ActiveImageBean core:mData){
            if(core.isChecked()){
                selectedCount++;
            }
        }
        return selectedCount;
    }
    /**
     * Returns the big pictures (getPic) of checked items in list order, not their thumbnails.
     */
    public final ArrayList<ImageBean> getSelectedData(){
        selectedImages.clear();
        int count=super.getItemCount();
        if(count==0){
            //数据集合没有活动图片
            return selectedImages;
        }
        for(ActiveImageBean core:mData){
            if(core.isChecked()){
                selectedImages.add(core.getPic());
            }
        }
        return selectedImages;
    }

    public interface onImageCheckListener{
        /**
         * 当内部ImageBean触发选择改变时触发
         * @param selectedCount 已经被选中的数量
         * @param position 当前点击的Item
         * @param check 当前的选中状态(选中状态or未选中状态)
         * @param withinLimit 是否在最大的限制数量之内(false表示已超过最大限制数量)
         */
        void onCheckImage(int selectedCount,int position,boolean check,boolean withinLimit);
    }
}
