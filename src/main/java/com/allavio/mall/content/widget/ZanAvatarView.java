/*
 * Shows up to three liked-user avatars from an inflated layout, all drawn with one shared
 * rounded-border transformation. setBean decides how many avatars are visible, and hides the whole
 * view for a null or empty list. The remaining methods restyle the three avatars together:
 * transformations, start margins and square size.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.LikeUserBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;

public class ZanAvatarView extends FrameLayout {

    private EpetImageView mAvatar1;
    private EpetImageView mAvatar2;
    private EpetImageView mAvatar3;

    public ZanAvatarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZanAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZanAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_zan_avatars_layout, this, true);
        // 默认宽高
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mAvatar1 = findViewById(R.id.content_view_zan_avatar1);
        mAvatar2 = findViewById(R.id.content_view_zan_avatar2);
        mAvatar3 = findViewById(R.id.content_view_zan_avatar3);

        // One transformation instance, built from 8 dp and 1 dp converted to pixels and white, is
        // shared by all three avatars.
        RadiusBorderTransformation transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 1), Color.WHITE);
        mAvatar1.configTransformations(transformation);
        mAvatar2.configTransformations(transformation);
        mAvatar3.configTransformations(transformation);
    }

    public void setBean(List<LikeUserBean> beans) {
        // A null or empty list hides the whole view and leaves the avatars as they were.
        if (null == beans || beans.isEmpty()){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A list of three or more shows only the first three avatars.
        final int size = beans.size();
        // One entry shows only the first avatar, two entries the first two; the rest are set to
        // GONE so they take no space.
        if (size == 1){
            mAvatar1.setImageUrl(beans.get(0).getAvatar());
            mAvatar1.setVisibility(VISIBLE);
            mAvatar2.setVisibility(GONE);
            mAvatar3.setVisibility(GONE);
        }else if (size == 2){
            mAvatar1.setImageUrl(beans.get(0).getAvatar());
            mAvatar2.setImageUrl(beans.get(1).getAvatar());
            mAvatar1.setVisibility(VISIBLE);
            mAvatar2.setVisibility(VISIBLE);
            mAvatar3.setVisibility(GONE);
        }else{
            mAvatar1.setImageUrl(beans.get(0).getAvatar());
            mAvatar2.setImageUrl(beans.get(1).getAvatar());
            mAvatar3.setImageUrl(beans.get(2).getAvatar());
            mAvatar1.setVisibility(VISIBLE);
            mAvatar2.setVisibility(VISIBLE);
            mAvatar3.setVisibility(VISIBLE);
        }
    }

    /**
     * Wraps each URL in a LikeUserBean and hands the list to setBean, so test("a","b") shows two
     * avatars.
     */
    public void test(String ... urls){
        List<LikeUserBean> beans = new ArrayList<>();
        for (String url : urls) {
            beans.add(new LikeUserBean(url));
        }
        setBean(beans);
    }

    /**
     * 设置头像的变换属性
     *
     * @param options 批量属性
     */
    public void configTransformations(BitmapTransformation... options) {
        // Replaces the shared border transformation set in init on all three avatars.
        mAvatar1.configTransformations(options);
        mAvatar2.configTransformations(options);
        mAvatar3.configTransformations(options);
    }

    /**
     * 设置头像的间距<p>会将margin-Start设置成参数值，并且第2、3头像依次递加</p>
     * @param margin 间距；单位px
     */
    public void setAvatarMargin(int margin){
        ((LayoutParams)mAvatar2.getLayoutParams()).setMarginStart(margin);
        ((LayoutParams)mAvatar3.getLayoutParams()).setMarginStart(margin * 2);
    }

    /**
     * 设置头像大小
     * @param sizeDp size dp
     */
    public void setAvatarSize(int sizeDp){
        // Converts to pixels once, then gives all three avatars the same square size.
        int size = ScreenUtils.dip2px(getContext(), sizeDp);
        // The params are changed in place and show once the view is laid out again. The casts need
        // each avatar to sit directly in a FrameLayout.
        LayoutParams avatar1Params = (LayoutParams) mAvatar1.getLayoutParams();
        LayoutParams avatar2Params = (LayoutParams) mAvatar2.getLayoutParams();
        LayoutParams avatar3Params = (LayoutParams) mAvatar3.getLayoutParams();
        avatar1Params.width = size;
        avatar1Params.height = size;
        avatar2Params.width = size;
        avatar2Params.height = size;
        avatar3Params.width = size;
        avatar3Params.height = size;
    }
}
