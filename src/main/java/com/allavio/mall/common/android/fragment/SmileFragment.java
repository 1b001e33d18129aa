/*
 * Builds an eight-column emoji grid from one data list. The list holds an optional "recent"
 * section read from per-user preferences, the full smile set from SmileUtils and a full-width
 * bottom spacer, and the adapter and the span lookup both index into it. Clicking a smile passes
 * its name and image to the item listener and then moves it to the front of the stored recent
 * list, which is capped at eight. While the list scrolls, smiles passing under the bottom-right
 * delete button are faded out, and a click on that button is reported to the delete listener.
 */
package com.allavio.mall.common.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.SmileAdapter;
import com.allavio.mall.common.android.bean.SmileBean;
import com.allavio.mall.common.android.bean.SmileBottomMarginBean;
import com.allavio.mall.common.android.bean.SmileTitleBean;
import com.allavio.mall.common.android.event.OnSmileDelClickListener;
import com.allavio.mall.common.android.event.OnSmileItemClickListener;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.network.utils.Applications;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.pinnedheader.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SmileFragment extends BaseMallFragment {
    private PinnedHeaderRecyclerView mSmileList;
    private SmileAdapter adapter;
    private FrameLayout delBtn;
    /**
     * Screen coordinates where the delete area starts: screen width minus 60dp and real screen
     * height minus 60dp. For example, on a 1080 px wide screen at density 3, 60dp is 180 px, so
     * delBtnX is 900.
     */
    private int delBtnX = 0;
    private int delBtnY = 0;
    /**
     * The same list is handed to the adapter and read by the span lookup by position, so both rely
     * on it matching the adapter's items.
     */
    private List<BaseBean> data = new ArrayList<>();
    /**
     * The preference key is the user's uid followed by this suffix, so each account keeps its own
     * recent list.
     */
    private final static String OFTEN_SMILE = "often_smile2.8.0";

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_smile;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mSmileList = view.findViewById(R.id.smile_list);
        delBtn = view.findViewById(R.id.smile_del_btn);
        delBtnX = EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(getContext(), 60);
        int keyHeight = ScreenUtils.getScreenRealHeight(getContext());
        delBtnY = keyHeight - ScreenUtils.dip2px(getContext(), 60);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 8);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int itemType = data.get(i).getItemType();
                // titles (1) and the bottom margin (2) take the whole row
                if (itemType == 1 || itemType == 2) {
                    // With 8 spans, titles and the spacer fill a whole row, while each smile takes
                    // one cell, giving eight smiles per row.
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        // The data is filled before the adapter is built, so the adapter receives the complete
        // list at construction.
        initData();
        adapter = new SmileAdapter(getContext(), data);
        mSmileList.setLayoutManager(layoutManager);
        mSmileList.setAdapter(adapter);
        initEvent();
    }

    private void initData() {
        String key = EpetService.getAccountService().getUid() + OFTEN_SMILE;

        //数据有可能没有存满，所以根据是否有值来确实是否添加数据
        String fourSmile = EpetPrePreferences.newInstance().getStringDate(key);

        // The recent title and section are added only when something is stored; otherwise the grid
        // starts directly with the all-smiles title.
        if (!TextUtils.isEmpty(fourSmile)) {
            SmileTitleBean often = new SmileTitleBean();
            often.setViewType(1);
            often.setTitle("最近使用");
            data.add(often);

            // The stored value is a JSON array of objects with "ct" and "png" keys, as written by
            // saveOftenData, and "ct" goes into setCht.
            JSONArray result = JSON.parseArray(fourSmile);
            List<SmileBean> tmpList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                JSONObject object = result.getJSONObject(i);
                String ct = object.getString("ct");
                String png = object.getString("png");
                SmileBean bean = new SmileBean();
                bean.setPng(png);
                bean.setCht(ct);
                tmpList.add(bean);
            }
            data.addAll(tmpList);
        }

        SmileTitleBean all = new SmileTitleBean();
        all.setViewType(1);
        all.setTitle("所有表情");
        data.add(all);

        List<SmileBean> smileNotLeveList = SmileUtils.getInstance(Applications.context()).getSmileNotLeveList();
        data.addAll(smileNotLeveList);

        SmileBottomMarginBean bottomMarginBean = new SmileBottomMarginBean();
        // View type 2 marks the spacer, which the span lookup gives a full row.
        bottomMarginBean.setViewType(2);
        data.add(bottomMarginBean);
    }

    private void initEvent() {
        // The recent list is saved only when an item listener is set, and after that listener has
        // run.
        adapter.setOnSmileItemClickListener((name, png) -> {
            if (onSmileItemClickListener != null) {
                onSmileItemClickListener.onItemClick(name, png);
                //将最近表情放入列表
                saveOftenData(name, png);
            }
        });

        mSmileList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback, recomputing the fade for all visible items.
                hideSmile();
            }
        });

        delBtn.setOnClickListener(view -> {
            if (onSmileDelClickListener != null) {
                onSmileDelClickListener.onDelBtnClick();
            }
        });
    }

    // fades out the smiles that scroll under the delete button
    private void hideSmile() {
        GridLayoutManager layoutManager = (GridLayoutManager) mSmileList.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int[] location = new int[2];
        int i, itemBottom, temp;
        float alpha;
        for (i = firstPosition; i <= lastPosition; i++) {
            // Maps an adapter position to a child index by its offset from the first visible
            // position.
            temp = i - firstPosition;
            View itemView = layoutManager.getChildAt(temp);
            if (itemView != null) {
                View view = itemView.findViewById(R.id.smile_image);
                if (view != null) {
                    view.getLocationOnScreen(location);
                    // The image's left edge is at or right of delBtnX and its bottom has reached
                    // delBtnY, so it sits over the delete area.
                    if (location[0] >= delBtnX && location[1] >= delBtnY - view.getHeight()) {
                        // The child just before this one is faded together with it.
                        temp--;
                        View topView = layoutManager.getChildAt(temp);
                        itemBottom = location[1] + view.getHeight();
                        // Fades over the first 40% of the image height: with a 100 px image whose
                        // bottom is 20 px below delBtnY, alpha is 1 - 20 * 2.5 / 100 = 0.5, and at
                        // 40 px it reaches 0.
                        alpha = 1.0f - (itemBottom - delBtnY) * 2.5f * 1.0f / view.getHeight();
                        if (alpha <= 1.0f && alpha >= 0) {
                            itemView.setAlpha(alpha);
                            topView.setAlpha(alpha);
                        }
                        // Past 40% the formula turns negative, so both views are clamped to fully
                        // transparent.
                        if (alpha < 0) {
                            itemView.setAlpha(0f);
                            topView.setAlpha(0f);
                        }
                    } else {
                        // Images outside the delete area get full opacity back once they scroll
                        // away from it.
                        itemView.setAlpha(1.0f);
                    }
                }
            }
        }
    }

    /**
     * Keeps at most eight recent smiles, newest first, under the per-user key.
     */
    private void saveOftenData(String ct, String png) {
        String key = EpetService.getAccountService().getUid() + OFTEN_SMILE;
        String fourSmile = EpetPrePreferences.newInstance().getStringDate(key);
        if (TextUtils.isEmpty(fourSmile)) {
            //如果真的没有值，则新建
            JSONArray array = new JSONArray();
            array.add(getSmileJson(ct, png));
            EpetPrePreferences.newInstance().putStringDate(key, array.toJSONString());
        } else {
            //如果有值，进行添加
            JSONArray array = JSON.parseArray(fourSmile);

            JSONArray tmpArray = new JSONArray();
            //第一个位置放置当前点击的数据
            tmpArray.add(getSmileJson(ct, png));
            JSONObject json;
            for (int i = 0; i < array.size(); i++) {
                json = array.getJSONObject(i);
                // Entries are compared by their serialized JSON, so an earlier copy of the same ct
                // and png is dropped instead of being kept twice.
                if (json.toJSONString().equals(getSmileJson(ct, png).toJSONString())) {
                    continue;
                }
                // The cap counts the new entry. With eight stored entries and a new smile, only
                // the first seven old ones fit, so the oldest is dropped.
                if (tmpArray.size() < 8) {
                    tmpArray.add(json);
                }
            }
            EpetPrePreferences.newInstance().putStringDate(key, tmpArray.toJSONString());
        }
    }

    private JSONObject getSmileJson(String ct, String png) {
        // Uses the same "ct" and "png" keys that initData reads when rebuilding the recent
        // section.
        JSONObject object = new JSONObject();
        object.put("ct", ct);
        object.put("png", png);

        return object;
    }

    private OnSmileItemClickListener onSmileItemClickListener;

    public void setOnSmileItemClickListener(OnSmileItemClickListener onSmileItemClickListener) {
        this.onSmileItemClickListener = onSmileItemClickListener;
    }

    private OnSmileDelClickListener onSmileDelClickListener;

    public void setOnSmileDelClickListener(OnSmileDelClickListener onSmileDelClickListener) {
        this.onSmileDelClickListener = onSmileDelClickListener;
    }

}
