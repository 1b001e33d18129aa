/*
 * A fixed layout of seven TerritoryItemView tiles whose ids are listed in territoryViewId. init
 * inflates the layout, collects the tiles in id order into itemViewList, tags each tile with its
 * index and routes its clicks to an outside AdapterView.OnItemClickListener. setDta binds beans to
 * tiles by position.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.TerritoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class TerritoryView extends FrameLayout implements View.OnClickListener {
    public TerritoryView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TerritoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TerritoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This order sets each tile's index, which is used both for the click position and for
     * matching beans in setDta.
     */
    int []territoryViewId = new int[]{
            R.id.territoryView1,
            R.id.territoryView2,
            R.id.territoryView3,
            R.id.territoryView4,
            R.id.territoryView5,
            R.id.territoryView6,
            R.id.territoryView7,
    }; //子View 的 ID
    List<TerritoryItemView> itemViewList = new ArrayList<>();

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_territory_view_layout, this,true);

        //添加子View
        for (int id : territoryViewId) {
            TerritoryItemView territoryItemView = findViewById(id);
            itemViewList.add(territoryItemView);
        }
        for (int i = 0; i < territoryViewId.length; i++) {
            TerritoryItemView territoryItemView = findViewById(territoryViewId[i]);
            territoryItemView.setTag(i);
            // The listener is read when the click happens, so setOnItemClickListener can be called
            // after init.
            territoryItemView.setOnClickListener( v -> {
                if(null != onItemClickListener){
                    int index = (int) territoryItemView.getTag();
                    // Passes null as the parent and the tile index as both position and id.
                    onItemClickListener.onItemClick(null,territoryItemView,index,index);
                }
            });
        }
        initEvent();
    }

    /**
     * 设置数据
     * @param dta
     */
    public void setDta(List<TerritoryItemBean> dta){
        for (int i = 0; i < itemViewList.size(); i++) {
            // dta must not be null; beans past the seventh are ignored, and tiles with no bean
            // keep their earlier data, so with 5 beans tiles 6 and 7 stay unchanged.
            if(i < dta.size()){
                itemViewList.get(i).setData(dta.get(i));
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    private void initEvent() {

    }

    @Override
    public void onClick(View view) {

    }
}
