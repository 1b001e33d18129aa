/*
 * Binds a month-by-month photo album. Each row shows the month, the user's own photo with upload
 * progress and an upload button, and the CP's photo, each with a pet name and age. Both photo
 * areas take a height computed once from the screen width in the constructor. Taps on the own
 * photo, the upload button and the CP photo are registered as child clicks. Upload progress is
 * read from the bean's UploadFileBean at bind time, so the bar only moves when the row is rebound.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumDataBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumMonthImageBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class GrowUpImageAdapter extends BaseMultiItemQuickAdapter<AlbumDataBean, BaseViewHolder> {
    private CenterCrop mCenterCrop = new CenterCrop();
    /**
     * Rounded-corner transformation with a 10dp radius. It is built in the constructor because
     * converting dp to pixels needs the context.
     */
    private RadiusBorderTransformation mRadiusBorderTransformation;
    /**
     * Photo height in pixels, computed once in the constructor. It reflects the screen width at
     * that moment.
     */
    private int mWidth;
    public GrowUpImageAdapter(Context activity){
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(activity, 10));
        // 宠物照片宽高
        mWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(activity, 85 + 85)) / 2;

        // A single layout is registered under type 0, so album beans must report item type 0 for
        // the multi-item adapter to find it.
        addItemType(0, R.layout.pet_life_item_grow_up_album_item_image_list_layout);
        // These three ids become child click views, so their taps reach the adapter's child click
        // listener.
        addChildClickViewIds(R.id.user_image, R.id.update_image_btn, R.id.cp_image_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumDataBean item) {
        EpetTextView monthTextView = helper.getView(R.id.month_text);
        // 宠物照片
        EpetImageView pet_avatar = helper.getView(R.id.user_image);
        // 上传按钮
        EpetTextView update_image_btn = helper.getView(R.id.update_image_btn);
        // 宠物名字
        EpetTextView user_pet_name = helper.getView(R.id.user_pet_name);
        // 宠物年龄
        EpetTextView user_pet_age = helper.getView(R.id.user_pet_age);
        // 加载进度框
        FrameLayout progressLayout = helper.getView(R.id.progress_layout);
        // 加载进度条
        CircleProgressView progressBar = helper.getView(R.id.progress_view);
        // 图片layout
        RoundFrameLayout roundFrameLayout = helper.getView(R.id.image_layout);
        // The cast requires the image layout's parent to be a LinearLayout. Only the height is
        // overwritten, set to mWidth, which keeps both photo boxes the same computed height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) roundFrameLayout.getLayoutParams();
        params.height = mWidth;
        roundFrameLayout.setLayoutParams(params);
        // 日期
        monthTextView.setText(item.getMonth());
        // 我的照片
        AlbumMonthImageBean myPhoto = item.getMyPhoto();
        // Neither myPhoto nor its upload bean is null-checked here, so both must be present for
        // every item.
        UploadFileBean uploadFileBean = myPhoto.getUploadFileBean();
        int progress = uploadFileBean.getProgress();
        // 1：正在上传
        if(uploadFileBean.getState() == 1){
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }else{
            progressLayout.setVisibility(View.GONE);
        }
        // isUpload decides whether the upload button shows. INVISIBLE keeps its space in the row.
        update_image_btn.setVisibility(myPhoto.isUpload() ? View.VISIBLE : View.INVISIBLE);
        // The own photo loads from a URL, while the CP photo below loads from an image bean. Both
        // use the same center-crop and rounded-corner pair.
        pet_avatar.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        pet_avatar.setImageUrl(myPhoto.getPic());
        user_pet_name.setText(myPhoto.getPetName());
        user_pet_age.setText(myPhoto.getAge());
        // CP照片
        EpetImageView cp_image_state = helper.getView(R.id.cp_image_state);
        // 宠物名字
        EpetTextView cp_pet_name = helper.getView(R.id.cp_pet_name);
        // 宠物年龄
        EpetTextView cp_pet_age = helper.getView(R.id.cp_pet_age);
        cp_image_state.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        AlbumMonthImageBean cpPhoto = item.getCpPhoto();
        cp_image_state.setImageBean(cpPhoto.getPicImageBean());

        // The CP photo gets the same height override through its own parameters, which are also
        // cast to LinearLayout.LayoutParams.
        LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) cp_image_state.getLayoutParams();
        photoParams.height = mWidth;
        cp_image_state.setLayoutParams(photoParams);

        cp_pet_name.setText(cpPhoto.getPetName());
        cp_pet_age.setText(cpPhoto.getAge());
    }
}
