/*
 * Shows a full-width sheet anchored to the bottom of the screen, holding a four-column grid of
 * gifts loaded from the server. The constructor inflates the layout, connects the grid to its
 * adapter and wires the click handlers, and the caller must then call initData to send a GET
 * request with its own parameters. On success, the "gift_list" array in the response becomes
 * GiftBean items for the adapter. Empty parameters or an empty list close the dialog instead.
 * Tapping a gift closes the dialog, then opens that gift's target if it has one.
 */
package com.allavio.bone.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.dialog.adapter.GivingGiftsAdapter;
import com.allavio.bone.widget.dialog.bean.GiftBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.util.ArrayList;
import java.util.TreeMap;

public class GivingGiftsDialog extends Dialog {
    private EpetImageView mCLoseBtn;
    private EpetRecyclerView mGiftsList;
    private GivingGiftsAdapter mGivingAdapter;

    public GivingGiftsDialog(Context context) {
        super(context);
        setContentView(R.layout.chat_dialog_giving_gifts_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        mCLoseBtn = findViewById(R.id.close_btn);
        mGiftsList = findViewById(R.id.gifts_list);
        // The column count of 4 must match the divisor in GivingGiftsAdapter, which sizes each
        // cell as a quarter of the usable width.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        mGiftsList.setLayoutManager(manager);
        mGivingAdapter = new GivingGiftsAdapter(context);
        mGiftsList.setAdapter(mGivingAdapter);

        initEvent();
    }

    public void initData(TreeMap<String, Object> params){
        // With no parameters there is nothing to ask for, so the dialog closes and no request is
        // sent.
        if (null == params || params.isEmpty()){
            dismiss();
            return;
        }

        new HttpRequest.Builder(null).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                String resutJson = bean.getData();
                // When the data is empty or the literal "{}", nothing is parsed and the dialog
                // stays open with whatever the adapter already holds.
                if (!TextUtils.isEmpty(resutJson) && !"{}".equals(resutJson)){
                    JSONArray datas = JSON.parseObject(resutJson).getJSONArray("gift_list");
                    GivingGiftsDialog.this.setGiftListData(datas);
                }
                return false;
            }
        }).setRequestTag("cp/interact.html?do=getCpGift").setParameters(params).setUrl("cp/interact.html?do=getCpGift").builder().httpGet();
    }

    private void initEvent(){
        mCLoseBtn.setOnClickListener(view -> GivingGiftsDialog.this.dismiss());
        mGivingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The dialog closes before the item is read, so it closes even when the gift has no
            // target.
            GivingGiftsDialog.this.dismiss();
            EpetTargetBean useTarget = mGivingAdapter.getItem(position).getUseTarget();
            if (null == useTarget){
                return;
            }
            useTarget.go(view.getContext());
        });
    }

    private void setGiftListData(JSONArray data){
        // A missing or empty list closes the dialog rather than leaving an empty grid on screen.
        if (null == data || data.size() == 0){
            dismiss();
            return;
        }
        ArrayList<GiftBean> giftBeans = new ArrayList<>();
        for (int i = 0, length = data.size(); i < length; i++){
            JSONObject object = data.getJSONObject(i);
            giftBeans.add(new GiftBean(object));
        }
        mGivingAdapter.setNewData(giftBeans);
    }
}
