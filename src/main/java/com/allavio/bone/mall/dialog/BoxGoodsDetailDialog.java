/*
 * Shows the detail of one box item. show(JSONObject) opens the dialog and then fetches the item by
 * GET, using the JSON's fields as parameters; bindData fills the banner pager, title, code badge
 * and subtitle from the reply. A loading overlay covers the request from start to completion. The
 * views are looked up once in the constructor and filled in only on success, so until the reply
 * arrives the dialog shows the layout's defaults.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.adapter.ImageBannerAdapter;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.tmall.wireless.ultraviewpager.UltraViewPager;

import java.util.List;
import java.util.TreeMap;

public class BoxGoodsDetailDialog extends Dialog {
    private final EpetTextView textView;
    private final LastSpacingTextView codeView;
    private final MixTextView descView;
    private final UltraViewPager ultraViewPager;
    /**
     * Corner radius of the code badge: 2.5dp, converted to pixels once at construction.
     */
    private final float codeRadius;

    public BoxGoodsDetailDialog(Context context) {
        super(context);
        super.setContentView(R.layout.mall_dialog_goods_detail_layout);

        codeRadius = ScreenUtils.dip2px(BaseApplication.getContext(), 2.5f);

        findViewById(R.id.mall_dialog_goods_detail_close)
                .setOnClickListener(v -> dismiss());

        textView = findViewById(R.id.mall_dialog_goods_detail_goods_name);
        codeView = findViewById(R.id.mall_dialog_goods_detail_goods_code);
        descView = findViewById(R.id.mall_dialog_goods_detail_goods_desc);
        ultraViewPager = findViewById(R.id.mall_dialog_goods_detail_photo_pager);
        // The pager gets a horizontal dot indicator at the bottom center, with separate focused
        // and normal colors, 3.5dp dots and 8dp indicator padding.
        ultraViewPager.initIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#FFFFD600"))
                .setNormalColor(Color.parseColor("#FFDADBDC"))
                .setRadius(ScreenUtils.dip2px(getContext(), 3.5f))
                .setIndicatorPadding(ScreenUtils.dip2px(getContext(), 8))
                .setMargin(0, 0, 0, ScreenUtils.dip2px(getContext(), 5))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .build();
    }

    public void show(JSONObject jsonObject) {
        // The JSON is converted into a sorted parameter map. The dialog is shown before the
        // request, so it is visible while the data loads.
        TreeMap<String, Object> map = new TreeMap<>();
        JSONHelper.putParamByJson(map,jsonObject);

        super.show();
        httpRequestGoodsDetail(map);
    }

    private void httpRequestGoodsDetail(TreeMap<String, Object> map) {

        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean bean) {
                        // Binding happens only on success; on failure the dialog stays open with
                        // its layout defaults.
                        bindData(bean);
                        return false;
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }
                })
                .setRequestTag("jmShop/blindBox/main.html?do=GoodsDetail")
                .setUrl("jmShop/blindBox/main.html?do=GoodsDetail")
                .setParameters(map)
                .builder()
                .httpGet();
    }

    public void bindData(ReponseResultBean bean) {
        // Reads banner_photos, title, code_bg_color, box_code and sub_title from the reply;
        // sub_title is passed to the MixTextView as a JSON array.
        JSONObject jsonObject = JSON.parseObject(bean.getData());

        List<ImageBean> imageBeans = JSONHelper.parseImageBeans(jsonObject.getJSONArray("banner_photos"));
        ultraViewPager.setAdapter(new ImageBannerAdapter(getContext(), imageBeans));

        textView.setText(jsonObject.getString("title"));
        setCodeBackground(jsonObject.getString("code_bg_color"), codeView);
        codeView.setTextGone(jsonObject.getString("box_code"));

        descView.setText(jsonObject.getJSONArray("sub_title"));
    }

    /**
     * Replaces the badge background only when ColorUtils accepts the value as a color, since
     * Color.parseColor throws on strings it cannot parse. Otherwise the layout's own background
     * stays.
     */
    private void setCodeBackground(String colorVal, EpetTextView textView) {
        if (ColorUtils.isColor(colorVal)) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.parseColor(colorVal));
            gradientDrawable.setCornerRadius(codeRadius);
            textView.setBackground(gradientDrawable);
        }
    }
}
