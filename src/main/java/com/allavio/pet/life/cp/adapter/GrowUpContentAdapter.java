/*
 * Lays out a grow-up log as a mixed list. Type 1 items are time headers, and type 2 items are log
 * entries with a circular avatar, a description, a time and a signed CP change. The multi-item
 * base adapter picks the layout from each bean's item type, and convert dispatches to the matching
 * setter, which casts the bean to its concrete class.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumLogDataBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumTimeBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class GrowUpContentAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    private CenterCrop mCenterCrop = new CenterCrop();
    private CircleTransformation mCircleTransformation = new CircleTransformation();

    /**
     * Types 1 and 2 must match what the beans return from getItemType, because both the layout
     * choice and the casts below rely on them.
     */
    public GrowUpContentAdapter(Context activity){
        addItemType(1, R.layout.pet_life_item_grow_up_time_layout);
        addItemType(2, R.layout.pet_life_item_grow_up_log_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        int itemType = item.getItemType();
        // The item type decides which setter runs. Any other type binds nothing here.
        switch (itemType){
            case 1:
                setTimeItems(helper, item);
                break;
            case 2:
                setLogItems(helper, item);
                break;
            default:
                break;
        }
    }

    private void setTimeItems(BaseViewHolder helper, BaseBean item) {
        // The cast requires every type 1 item to be an AlbumTimeBean. Any other class reporting
        // type 1 throws ClassCastException.
        AlbumTimeBean albumTimeBean = (AlbumTimeBean) item;
        EpetTextView timeTextView = helper.getView(R.id.time);
        // Content and time are passed together with size 15 to the text view's own helper, which
        // combines them.
        timeTextView.setTextAssSizeAndBold(albumTimeBean.getContent(), albumTimeBean.getTime(), 15);
    }

    private void setLogItems(BaseViewHolder helper, BaseBean item) {
        // Likewise, every type 2 item must be an AlbumLogDataBean.
        AlbumLogDataBean albumLogDataBean = (AlbumLogDataBean) item;
        // 头像
        EpetImageView avatarImageView = helper.getView(R.id.pet_avatar);
        // 描述文本
        EpetTextView desTextView = helper.getView(R.id.des);
        // 活动日志
        EpetTextView timeTextView = helper.getView(R.id.time);
        // change_num
        EpetTextView changeNumTextView = helper.getView(R.id.change_num);
        // +，-
        EpetTextView changeTypeTextView = helper.getView(R.id.change_type);

        avatarImageView.configTransformations(mCenterCrop, mCircleTransformation);
        // 头像
        avatarImageView.setImageUrl(albumLogDataBean.getAvatar());
        // 描述文本
        desTextView.setText(albumLogDataBean.getActionText());
        // 活动日志
        timeTextView.setText(albumLogDataBean.getTime());
        // +、-标识、显示数字
        String change_type = albumLogDataBean.getChangeType();
        String cp_value = albumLogDataBean.getCpValue();
        // isShow is true when there is nothing to show: a value of "0", null or empty hides both
        // the sign and the number. For example, "0" is hidden, while "12" with change type "add"
        // shows "+" and "12".
        boolean isShow = "0".equals(cp_value) || TextUtils.isEmpty(cp_value);
        if (isShow) {
            // INVISIBLE keeps both views' space in the row. Both branches set visibility, so
            // recycled rows do not carry over a previous value.
            changeTypeTextView.setVisibility(View.INVISIBLE);
            changeNumTextView.setVisibility(View.INVISIBLE);
        } else {
            changeTypeTextView.setVisibility(View.VISIBLE);
            changeNumTextView.setVisibility(View.VISIBLE);
            // Only "add" gives "+". Any other change type, including null, shows "-".
            changeTypeTextView.setText("add".equals(change_type) ? "+" : "-");
            changeNumTextView.setText(cp_value);
        }
    }
}
