/*
 * Shows a three-column grid of images fetched from the camp ore-area endpoint. When its views are
 * set up, it attaches an adapter to the list and immediately issues a GET request tied to the
 * fragment's Rx lifecycle. The success callback turns each entry of the response's prop_list into
 * an ImageBean and replaces the adapter's data. Nothing is shown until that request succeeds.
 */
package com.allavio.bone.camp.fragment.camp;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.camp.adapter.AdvanceNoticeImageAdapter;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class CampMineAdvanceNoticeFragment extends BaseMallFragment {
    private EpetRecyclerView mAdvanceNoticeListView;
    private AdvanceNoticeImageAdapter mAdvanceNoticeImageAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment_mine_advance_notice_layout;
    }

    @Override
    protected void initViews(View fragmentView, Bundle savedInstanceState) {
        mAdvanceNoticeListView = fragmentView.findViewById(R.id.camp_mine_advance_notice_list);
        // The grid has three columns, so a prop_list of four items fills one full row and puts one
        // image on a second row.
        mAdvanceNoticeListView.setLayoutManager(new GridLayoutManager(fragmentView.getContext(), 3));
        mAdvanceNoticeImageAdapter = new AdvanceNoticeImageAdapter();
        mAdvanceNoticeListView.setAdapter(mAdvanceNoticeImageAdapter);
        // The adapter is attached before the request starts, so the callback always has an adapter
        // to fill.
        this.httpData();
    }

    private void httpData(){
        // Passing the Rx lifecycle ties the request to the fragment's lifecycle.
        new HttpRequest.Builder(this.getRxLifecycle())
        .setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean data) {
                String res = data.getData();
                // When this check fails, the adapter keeps whatever data it already shows.
                if(JSONUtils.isNotEmptyObject(res)){
                    JSONArray array = JSON.parseObject(res).getJSONArray("prop_list");
                    List<ImageBean> list = new ArrayList<>();
                    // A missing or empty prop_list still reaches replaceData with an empty list,
                    // which clears any previously shown images.
                    if(array != null && array.size() > 0){
                        int size = array.size();
                        for (int i = 0; i < size; i++) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.parserJson4(array.getJSONObject(i).getJSONObject("image"));
                            list.add(imageBean);
                        }
                    }
                    mAdvanceNoticeImageAdapter.replaceData(list);
                }
                return false;
            }
        })
        .setRequestTag("camp/oreArea.html?do=index")
        .setParameters(null)
        .setUrl("camp/oreArea.html?do=index")
        .builder()
        .httpGet();
    }
}
