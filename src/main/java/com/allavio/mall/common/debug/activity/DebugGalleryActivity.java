/*
 * Debug page for the photo and video picker: it configures a GalleryBuilder, embeds the picker
 * fragment and shows picked or cropped media in a three-column grid. PublishBaseActivity opens the
 * album through openAlbum and reports results to selectPictureCallback, selectedVideoOriginal and
 * onVideoCropSuccess, which this class overrides to log and redraw the grid. isCompressImage
 * answers from a checkbox each time it is called. As the picker's IParentActivity, it anchors the
 * album spinner in its own layout and leaves the other host callbacks empty.
 */
package com.allavio.mall.common.debug.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.library.gallery.GalleryBuilder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.debug.adapter.DebugGalleryAdapter;
import com.allavio.mall.common.debug.bean.DebugGalleryItemBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.util.util.file.MediaUtils;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.listener.IParentActivity;
import com.zhihu.matisse.ui.MatisseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试相册页面
 */
public class DebugGalleryActivity extends PublishBaseActivity implements IParentActivity {
    /**
     * Rebuilt from scratch for every result, so the grid shows only the latest selection.
     */
    private final List<DebugGalleryItemBean> itemBeans = new ArrayList<>();
    private EditText editText;
    private RecyclerView recyclerView;
    private MatisseFragment matisseFragment;
    /**
     * Tag under which the picker fragment is added to its container.
     */
    private final String mFragmentTag = "publish_gallery_fragment";
    /**
     * Always true here, so the picker offers all media types and shows the video check.
     */
    private boolean isShowVideo = true;
    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_gallery_activity_layout;
    }

    @Override
    protected boolean isCompressImage() {
        CheckBox compressCheckBox = findViewById(R.id.common_debug_gallery_compress);
        // A missing checkbox counts as no compression.
        return null != compressCheckBox && compressCheckBox.isChecked();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        editText = findViewById(R.id.common_debug_gallery_max_number);
        recyclerView = findViewById(R.id.common_debug_gallery_selected);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        initGallery(getContext());
    }

    /**
     * The maximum count comes from the text field. Non-numeric text only logs, and no album opens.
     */
    public void onClickPictureView(View view){
        try {
            super.openAlbum(Integer.parseInt(editText.getText().toString()), false, false);
        } catch (NumberFormatException e) {
            MLog.d("最大数量无效：" + editText.getText());
        }
    }

    public void onClickVideoView(View view){
        try {
            super.openAlbum(Integer.parseInt(editText.getText().toString()), true, true);
        } catch (NumberFormatException e) {
            MLog.d("最大数量无效：" + editText.getText());
        }
    }

    @Override
    public void onSelectVideo(Activity context, boolean compress, Album album, Item item, int mMaxVideoDuration) {
        super.onSelectVideo(context, compress, album, item, mMaxVideoDuration);
    }

    @Override
    protected void selectedVideoOriginal( String videoPath) {
        super.selectedVideoOriginal(videoPath);
        MLog.d("原始视频："+videoPath);
    }

    /**
     * A cropped video replaces the whole grid with that single video item.
     */
    @Override
    public void onVideoCropSuccess(String videoPath) {
        super.onVideoCropSuccess(videoPath);
        MLog.d("裁剪视频："+videoPath);
        itemBeans.clear();
        itemBeans.add(new DebugGalleryItemBean(videoPath, true));
        recyclerView.setAdapter(new DebugGalleryAdapter(itemBeans));
    }

    @Override
    protected void selectPictureCallback(boolean isOriginal, List<String> urls) {
        super.selectPictureCallback(isOriginal, urls);
        itemBeans.clear();
        // Each path is checked with MediaUtils.isVideo, so every grid item is flagged as video or
        // not.
        for (String path : urls){
            boolean isVideofile = MediaUtils.isVideo(path);
            itemBeans.add(new DebugGalleryItemBean(path, isVideofile));
        }
        recyclerView.setAdapter(new DebugGalleryAdapter(itemBeans));
    }

    private void initGallery(Context context) {
        // The builder is configured before the fragment is created. This activity registers as
        // both the media listener and the video-crop listener, so results reach the overrides
        // above.
        GalleryBuilder.from( isShowVideo ? MimeType.ofAll() : MimeType.ofImage())
                .maxSelectable(9)//图片选择最大值
                .mediaTypeExclusive(true)//图片类型和视频类型不可以同时选择
                .showVideoCheck(isShowVideo)//是否显示视频，true表示显示,false表示不显示
                .setOnMediaListener(this)
                .setCropVideoListener(this)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "PhotoPicker").setCustomCapture(true))
                .maxOriginalSize(10)
                .spanCount(4)
                .thumbnailScale(0.5f);

        // commitAllowingStateLoss lets the add go through even after state has been saved.
        matisseFragment = MatisseFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.common_debug_gallery_container_fragment, matisseFragment, mFragmentTag)
                .commitAllowingStateLoss();

    }

    @Override
    public void showAlbumsSpinnerDialog(AlbumsSpinner albumsSpinner) {
        // Points the spinner at this layout's label, arrow and anchor views, so the album popup
        // attaches to this page's own selection bar.
        albumsSpinner.setSelectedTextView(
                findViewById(R.id.common_debug_gallery_selected_album),
                findViewById(R.id.common_debug_gallery_selected_album_arrow));
        albumsSpinner.setPopupAnchorView(findViewById(R.id.common_debug_gallery_selected_layout));
    }


    /**
     * Left empty, so a request from the picker to finish does not close this page.
     */
    @Override
    public void finishActivity() {

    }

    @Override
    public void setOriginalEnable(boolean enable) {

    }

    @Override
    public void setOriginalStatus(boolean isOriginal) {

    }

    @Override
    public void updateUiStatusBySelected(int currentSelected, int maximumSelectable, boolean completeSelected) {

    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void setResultData(int resultCode, Intent data, boolean isFinish) {

    }
}
