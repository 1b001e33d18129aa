/*
 * A grid cell view that inflates its layout once, keeps references to its child views, and draws
 * one GalleryItemBean. setThumbnail chooses between a remote thumbnail URL and a local file path.
 * setChecked sets the numbered check mark, the selected cover and a semi-transparent overlay that
 * blocks choosing. Both setters read the bean's wrapped object through getBean(), so that object
 * must be non-null when they run.
 */
package com.sytera.gallery.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sytera.gallery.R;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public class GalleryItemView extends SquareFrameLayout {

    /**
     * 返回九宫格GridView展示的img
     */
    private EpetImageView mThumbnail;

    /**
     * 返回九宫格GridView上的gif字样
     */
    private EpetImageView mGifImage;

    /**
     * 返回九宫格GridView上的文件状态 ，显示时说明文件不可选择 ，显示蒙层
     */
    private EpetTextView mCantCheckView;

    /**
     * 返回九宫格GridView上的 选中和未选中标识点
     */
    private CheckView mCheckView;

    /**
     * 返回九宫格GridView上的 选中时的遮罩
     */
    private View mSelectOver;

    public GalleryItemView(Context context) {
        super(context);
        init(context);
    }

    public GalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context){
        // The layout is attached to this view (attachToRoot true), so the findViewById calls below
        // search this cell. Every constructor runs init, so the fields are set before either
        // setter can be called.
        LayoutInflater.from(context).inflate(R.layout.gallery_view_gallery_grid_layout,this,true);
        mThumbnail = (EpetImageView) findViewById(R.id.gallery_grid_thumbnail);
        mGifImage = (EpetImageView) findViewById(R.id.gallery_grid_gif);
        mCantCheckView = (EpetTextView) findViewById(R.id.gallery_grid_cant_choice);
        mSelectOver = findViewById(R.id.gallery_grid_selected_cover);
        mCheckView = (CheckView) findViewById(R.id.gallery_grid_check_view);
    }

    public void setThumbnail(GalleryItemBean galleryItemBean) {
        String url = galleryItemBean.getThumbPic();
        // A non-empty thumbnail URL takes priority; a null or empty one falls back to the local
        // path of the wrapped bean.
        if(!TextUtils.isEmpty(url)){
            mThumbnail.setImageUrl(url);
        }else{
            mThumbnail.setImagePath(galleryItemBean.getBean().getPath());
        }
    }
    
    public void setChecked(GalleryItemBean galleryItemBean,boolean isChecked) {
        boolean checked = galleryItemBean.isCheck();
        // The check view is put in numbered mode only for a checked bean, which then shows its
        // 1-based selection order; an unchecked bean just clears the mark.
        mCheckView.setCountable(checked);
        if(checked) {
            mCheckView.setCheckedNum(galleryItemBean.getSelectPosition());
        } else {
            mCheckView.setChecked(false);
        }
        mSelectOver.setVisibility(checked? View.VISIBLE:View.GONE);
        // The caller's flag only counts while the check view does not report itself checked.
        isChecked = isChecked&&!mCheckView.isChecked();
        if(galleryItemBean.getBean().getState() != 2){
            mCantCheckView.setText("正在上传...");
        }else{
            mCantCheckView.setText("");
        }
        // The overlay shows when that flag survives or the state is anything but 2. For example,
        // state 0 shows the uploading label on a dark background, while state 2 with the flag
        // false hides the overlay entirely.
        mCantCheckView.setVisibility(isChecked || (galleryItemBean.getBean().getState() != 2)?VISIBLE:GONE);
        mCantCheckView.setBackgroundColor(Color.parseColor(galleryItemBean.getBean().getState() == 2?"#99FFFFFF":"#99000000"));
    }
}
