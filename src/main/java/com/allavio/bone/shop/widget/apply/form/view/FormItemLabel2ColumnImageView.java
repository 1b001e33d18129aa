/*
 * Shows a labelled two-column grid of single-image slots, each slot tied to its own parameter
 * name. setFromItemValue binds the bean and fills the grid, and registerObserver must follow it,
 * because it registers this view under every slot's parameter name. A tap asks the image listener
 * to pick one image; the picked path comes back through notifyFormData, which marks the matching
 * slot, uploads the file and redraws that row as progress arrives. After a successful upload a
 * slot flagged for OCR posts its image URL, and each recognized value is pushed through the stored
 * observable to whichever items registered that parameter name.
 */
package com.allavio.bone.shop.widget.apply.form.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.dataevent.FormObserverable;
import com.allavio.bone.shop.apply.dataevent.Observer;
import com.allavio.bone.shop.apply.dataevent.Observerable;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBeanNew;
import com.allavio.bone.shop.widget.apply.form.IFormItem;
import com.allavio.bone.shop.widget.apply.form.adapter.FormItemLabel2ColumnImageAdapter;
import com.allavio.bone.shop.widget.apply.form.bean.DividerValueBean;
import com.allavio.bone.shop.widget.apply.form.bean.FormItemLabel2ColumnImageBean;
import com.allavio.bone.shop.widget.apply.form.bean.Label2ColumnImageBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class FormItemLabel2ColumnImageView extends LinearLayout implements IFormItem<Label2ColumnImageBean>,
                                                                           OnItemClickListener, Observer {
    private EpetTextView mLabel;
    private EpetTextView mTip;
    private EpetTextView mRequired;
    private EpetImageView mTipsIcon;
    private EpetRecyclerView mImageList;

    private FormItemLabel2ColumnImageAdapter mImageAdapter;

    //点击接口
    private IFormImageItemOnclickListener mImageItemOnclickListener;

    private Label2ColumnImageBean mItemBean;

    /**
     * Set in registerObserver; ocrImage sends recognized values through it, so it must be set
     * before any OCR response arrives.
     */
    private FormObserverable mObserverable;

    public FormItemLabel2ColumnImageView(Context context) {
        super(context);
        init(context);
    }

    public FormItemLabel2ColumnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormItemLabel2ColumnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.shop_view_form_2_column_image_layout, this, true);
        setOrientation(VERTICAL);

        mLabel = findViewById(R.id.label_text);
        mTip = findViewById(R.id.tip);
        mRequired = findViewById(R.id.required);
        mTipsIcon = findViewById(R.id.tips_icon);
        mImageList = findViewById(R.id.image_list);
        // Nested scrolling is off so the grid does not scroll on its own inside the enclosing
        // form.
        mImageList.setNestedScrollingEnabled(false);
        mImageList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mImageAdapter = new FormItemLabel2ColumnImageAdapter();
        mImageList.setAdapter(mImageAdapter);

        initEvent();
    }

    private void initEvent() {
        mImageAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FormItemLabel2ColumnImageBean imageBean = mImageAdapter.getItem(position);

        if (mImageItemOnclickListener == null) {
            return;
        }

        // The type code 102 is passed with a limit of 1 because each slot holds one image; the
        // slot's own parameter name lets notifyFormData route the picked path back to this slot.
        mImageItemOnclickListener.onImageItemClick(102, imageBean.getParamName(), 1);

    }

    @Override
    public void setFromItemValue(Label2ColumnImageBean itemValue) {
        this.mItemBean = itemValue;

        mLabel.setText(itemValue.getLabel());
        mRequired.setVisibility(itemValue.isRequired() ? VISIBLE : GONE);

        ImageBean imageBean = itemValue.getAlertTip();
        if (imageBean == null) {
            mTipsIcon.setVisibility(GONE);
        } else {
            mTipsIcon.setVisibility(VISIBLE);
            mTipsIcon.setImageBean(imageBean);
        }
        String tip = itemValue.getTip();
        mTip.setTextGone(tip);
        // The adapter is filled from the same image list that notifyFormData walks, so an index in
        // that list is also the row's adapter position.
        mImageAdapter.replaceData(itemValue.getImages());
    }

    @Override
    public void notifyFormData(String paramName, Object object) {
        List<FormItemLabel2ColumnImageBean> list = mItemBean.getImages();
        if (list == null || list.isEmpty()) {
            return;
        }

        if (object == null) {
            return;
        }

        int position = 0;
        for (FormItemLabel2ColumnImageBean imageBean : list) {
            // The first slot whose parameter name matches wins, and each slot's parameter name
            // must be non-null or this comparison throws.
            if (imageBean.getParamName().equals(paramName)) {
                ArrayList<String> dataArray = (ArrayList<String>) object;
                if (dataArray.isEmpty()) {
                    return;
                }

                String path = dataArray.get(0);

                FormItemLabel2ColumnImageBean imageBean1 = mImageAdapter.getItem(position);
                imageBean1.setDefaultValue(path);
                // Progress 1 sets the slot apart from an empty one (0, as set on failure) and a
                // finished one (100) until the first progress callback arrives.
                imageBean1.setProgress(1);

                mImageAdapter.notifyItemChanged(position);

                uploadImage(position, imageBean1, path);
                // Only one slot is updated per notification, even if several slots share a
                // parameter name.
                break;
            }
            position++;
        }
    }

    /**
     * Starts the upload of path for one slot; the callbacks capture position and imageBean, so
     * each update goes to that same row.
     */
    private void uploadImage(final int position,
                             final FormItemLabel2ColumnImageBean imageBean,
                             String path) {
        if (imageBean == null || TextUtils.isEmpty(path)) {
            return;
        }
        final ApplyImageBeanNew applyImageBean = imageBean.getApplyImageBean();
        applyImageBean.setNewPath(path);

        applyImageBean.setOnUploadListener(new OnSingleFileUploadListener() {
            @Override
            public void onSingleProgress(String s, String s1, long l, long l1, float v) {
                // Progress is truncated and only multiples of 10 redraw the row: 37.8 becomes 37
                // and is skipped, 40.2 becomes 40 and is shown, which limits calls to
                // notifyItemChanged.
                int temp = (int) v;
                if (temp % 10 == 0) {
                    imageBean.setProgress(temp);
                    mImageAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onSingleSucceed(String s, String s1, String s2, String s3) {
                // The third string from the success callback becomes the slot's parameter value
                // and is also the image URL sent for OCR.
                imageBean.setParamValue(s2);
                imageBean.setProgress(100);
                mImageAdapter.notifyItemChanged(position);

                if (!imageBean.isNeedOcr()) {
                    return;
                }

                ocrImage(imageBean.getParamName(), s2);
            }

            @Override
            public void onSingleFailed(String s, String s1, int i, String s2) {
                // A failed upload leaves the slot empty so the image can be picked again.
                imageBean.setDefaultValue(null);
                imageBean.setParamValue(null);
                imageBean.setProgress(0);
                mImageAdapter.notifyItemChanged(position);
            }
        });
        applyImageBean.startUpload();
    }

    @Override
    public void registerObserver(Observerable observerable) {
        // The observable must be a FormObserverable or this cast throws; it is kept for ocrImage.
        mObserverable = (FormObserverable) observerable;

        // mItemBean is read here, so setFromItemValue must already have run.
        List<FormItemLabel2ColumnImageBean> imageList = mItemBean.getImages();
        if (imageList == null || imageList.isEmpty()) {
            return;
        }

        for (FormItemLabel2ColumnImageBean imageBean : imageList) {
            // One registration per slot, so a notification for any slot's parameter name reaches
            // notifyFormData, which then finds the slot by that name.
            observerable.registerObserver(imageBean.getParamName(), this);
        }

    }

    @Override
    public Label2ColumnImageBean getFormItemBean() {
        return mItemBean;
    }

    @Override
    public void setLabelArrowItemOnclick(IFormLabelArrowItemOnclickListener labelArrowItemOnclick) {

    }

    @Override
    public void setOnImageOnclickListener(IFormImageItemOnclickListener listener) {
        this.mImageItemOnclickListener = listener;
    }


    @Override
    public void setDivider(DividerValueBean dividerValueBean) {

    }

    /**
     * Posts the parameter name and uploaded image URL to the OCR endpoint, then passes every entry
     * of the returned params array to the observable under its own parameter name.
     */
    public void ocrImage(String paramName, String source) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("param_name", paramName);
        treeMap.put("image_url", source);

        new HttpRequest.Builder(null).setParameters(treeMap).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String responseCode, ReponseResultBean result) {

                String data = result.getData();
                if (TextUtils.isEmpty(data)) {
                    return false;
                }
                JSONObject jsonObject = JSON.parseObject(data);
                // The response data is expected to hold a params array whose entries carry
                // param_name and param_value.
                JSONArray jsonArray = jsonObject.getJSONArray("params");

                if (jsonArray == null || jsonArray.size() == 0) {
                    return false;
                }

                int arraySize = jsonArray.size();
                for (int i = 0; i < arraySize; i++) {
                    // Each value is wrapped in a map under param_value; for example an entry with
                    // param_name "a" and param_value "b" becomes setData("a", map holding
                    // param_value "b").
                    HashMap<String, String> paramMap = new HashMap<>();
                    JSONObject json = jsonArray.getJSONObject(i);
                    paramMap.put("param_value", json.getString("param_value"));
                    String _paramName = json.getString("param_name");

                    mObserverable.setData(_paramName, paramMap);
                }

                return false;
            }

            @Override
            public boolean onError(String responseCode, ReponseResultBean result) {
                return super.onError(responseCode, result);
            }
        }).setUrl("shop/apply.html?do=getOcrInfo").builder().httpPost();
    }

}
