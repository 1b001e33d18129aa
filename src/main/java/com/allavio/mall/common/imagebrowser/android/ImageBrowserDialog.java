/*
 * Shows the same image browser as a full-screen DialogFragment. Callers set options with
 * setIBDParamBean, then pass the list and start page with bindData before the dialog is shown,
 * because onViewCreated reads both. The list lives only in memory, so a dialog recreated after a
 * state restore finds it empty and dismisses itself. When showCheck is set, a check view asks
 * onImageCheckListener to toggle the current image and then re-reads that image's isChecked(). A
 * single tap on any page dismisses the dialog.
 */
package com.allavio.mall.common.imagebrowser.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.common.R;
import com.allavio.mall.common.imagebrowser.bean.IBDParamBean;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.imagebrowser.interfase.OnImageClickListener;
import com.allavio.mall.common.imagebrowser.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 以全屏弹窗浏览图片；IBDParamBean.showCheck为true时显示选择框，
 * 选中状态由OnImageCheckListener的持有者改变，弹窗只显示图片当前的选中状态。
 *
 * @param <B> 图片浏览数据类型
 */
public class ImageBrowserDialog<B extends ImageBrowserBean> extends DialogFragment implements OnImageClickListener {
    /**
     * Created with the dialog and never replaced; setIBDParamBean and bindData write into it.
     */
    private final IBDParamBean mParamBean = new IBDParamBean();
    /**
     * Holds the caller's elements, not the caller's list. Adding to or removing from that list
     * later has no effect, but the item objects are shared, so their checked state is read live.
     */
    private final List<B> mImageList = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView mIndexView;
    private View mCheckView;

    public void setIBDParamBean(IBDParamBean paramBean) {
        mParamBean.copyValueByBean(paramBean);
    }

    /**
     * A null list leaves the dialog empty, so it closes as soon as its view is created. position
     * is stored unchecked and is clamped by the pager later.
     */
    public void bindData(List<B> list, int position) {
        mImageList.clear();
        if (list != null) {
            mImageList.addAll(list);
        }
        mParamBean.setPosition(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The black full-screen no-title theme lets the browser cover the whole window.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_image_browser_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 重建后没有数据，直接关闭
        if (mImageList.isEmpty()) {
            // dismissAllowingStateLoss does not throw if the state has already been saved, which
            // plain dismiss would do.
            dismissAllowingStateLoss();
            return;
        }
        mIndexView = view.findViewById(R.id.common_image_browser_index);
        mCheckView = view.findViewById(R.id.common_image_browser_check);
        mCheckView.setVisibility(mParamBean.showCheck ? View.VISIBLE : View.GONE);
        // The dialog never changes the checked flag itself; if no listener is set, showCheck just
        // redraws the unchanged state.
        mCheckView.setOnClickListener(v -> {
            int position = mViewPager.getCurrentItem();
            if (mParamBean.onImageCheckListener != null) {
                // Example: on the third image, unchecked, this calls selectImage(2, true); the
                // check view becomes selected only if the holder then sets that bean's checked
                // flag.
                mParamBean.onImageCheckListener.selectImage(position, !mImageList.get(position).isChecked());
            }
            showCheck(position);
        });
        view.findViewById(R.id.common_image_browser_save).setOnClickListener(v ->
                BitmapUtils.saveImageToGallery(v.getContext(), mImageList.get(mViewPager.getCurrentItem())));
        mViewPager = view.findViewById(R.id.common_image_browser_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                ImageBrowserItemFragment fragment = ImageBrowserItemFragment.newInstance(mImageList.get(position), position);
                fragment.setOnImageClickListener(ImageBrowserDialog.this);
                return fragment;
            }

            @Override
            public int getCount() {
                return mImageList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager把超出范围的位置限制在第一张到最后一张之间
        mViewPager.setCurrentItem(mParamBean.position, false);
        // The label reads the pager's actual page, not mParamBean.position, so an out-of-range
        // start matches the page shown: position 9 with 4 images shows "4/4".
        showIndex(mViewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        mIndexView.setText(String.format("%s/%s", position + 1, mImageList.size()));
        // Each page change also redraws the check view for the new image.
        showCheck(position);
    }

    private void showCheck(int position) {
        // The check view's selected state mirrors the current bean's isChecked().
        mCheckView.setSelected(mImageList.get(position).isChecked());
    }

    @Override
    public void onClickImageView(View view, int position) {
        // A single tap on any page closes the dialog.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDoubleClickImageView(View view, int position) {

    }
}
