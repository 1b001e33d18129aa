/*
 * Binds each PhotoBean to a square grid cell that shows its preview image, a selection checkbox
 * and the progress of its DownloadBean. The cell side is computed once in the constructor. convert
 * sizes the image and tags the progress view with the item's bean. It then attaches a callback
 * that writes later progress into that same cell, and starts the download when the bean's state is
 * 2. getStateText supplies the status label both at bind time and from the callback.
 */
package com.allavio.bone.shop.service.result.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.library.net.bean.DownloadBean;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.result.bean.PhotoBean;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.network.HttpDownLoad;
import com.allavio.network.load.download.DownloadCallback;
import com.allavio.util.util.ScreenUtils;

public class ImageAdapter extends BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder> {
    /**
     * Side length in pixels of each cell's image, fixed once at construction and shared by every
     * bound cell.
     */
    private int mItemWidth;

    public ImageAdapter(Context context) {
        super();
        // Type 0 is the only item type registered here, so every item must report type 0 to get
        // this layout.
        addItemType(0, R.layout.shop_item_service_result_layout);
        addChildClickViewIds(R.id.checkbox);
        // Fits four cells per row after removing 35dp of margins and gaps. For example, a
        // 1080-pixel screen where 35dp converts to 105 pixels gives (1080 - 105) / 4 = 243 pixels,
        // with integer division dropping the remainder.
        mItemWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 15 * 2 + 5)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoBean item) {
        EpetImageView iv_image = holder.getView(R.id.image);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_image.getLayoutParams();
        params.width = mItemWidth;
        params.height = mItemWidth;

        EpetImageView checkBox = holder.getView(R.id.checkbox);
        CircleProgressView progressView = holder.getView(R.id.progressView);
        EpetTextView stateView = holder.getView(R.id.state);
        DownloadBean downloadBean = item.getDownloadBean();
        // The tag is set before the callback is attached and the download started, so each
        // callback can tell whether this view still shows this bean after the recycler reuses the
        // holder.
        progressView.setTag(R.id.progressView, downloadBean);
        setItemCallBack(progressView, stateView, downloadBean);
        if (downloadBean.getState() == 2) {
            HttpDownLoad.get().startDownload(downloadBean);
        }
        // Seeds the ring from the stored sizes so a rebound cell shows current progress at once;
        // for example, 512 of 2048 bytes gives 25.
        progressView.setProgress((int) ((downloadBean.getCurrentSize() / (float) downloadBean.getTotalSize() * 100)));
        iv_image.setImageUrl(item.getShowPhoto());
        checkBox.setSelected(item.isCheck());
        stateView.setText(getStateText(downloadBean.getState()));
        // State 0 hides the label even though getStateText has text for it; onProgress makes the
        // label visible again.
        stateView.setVisibility(downloadBean.getState() == 0 ? View.GONE : View.VISIBLE);
    }

    private void setItemCallBack(CircleProgressView progressView, EpetTextView stateView, DownloadBean downloadBean) {
        downloadBean.setCallback(new DownloadCallback<DownloadBean>() {
            @Override
            public void onProgress(int state,long total,long curr, float progress) {
                // A reused holder may now show another item whose bean no longer matches the tag,
                // so progress for the old bean is dropped.
                if (progressView.getTag(R.id.progressView) != downloadBean) {
                    return;
                }
                if (progressView.getVisibility() == View.GONE) {
                    progressView.setVisibility(View.VISIBLE);
                }
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                }
                // progress is a fraction, so 0.37 becomes 37 on the ring.
                int per = (int) (progress * 100);
                progressView.setProgress(per);
                stateView.setText(getStateText(state));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(DownloadBean data) {
                if (progressView.getTag(R.id.progressView) != downloadBean) {
                    return;
                }
                // Only the ring is hidden; the state label keeps the text from the last progress
                // update.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps download state codes to the labels shown: 5 downloaded, 3 paused, 1 waiting, 0 and 2
     * downloading, 4 error. Any other value gets the plain download label.
     */
    private String getStateText(int state) {
        String stateText;
        switch (state) {
            case 5:
                stateText = "已下载";
                break;
            case 3:
                stateText = "暂停中";
                break;
            case 1:
                stateText = "等待下载";
                break;
            case 0:
            case 2:
                stateText = "下载中";
                break;
            case 4:
                stateText = "错误";
                break;
            default:
                stateText = "下载";
                break;

        }
        return stateText;
    }
}
