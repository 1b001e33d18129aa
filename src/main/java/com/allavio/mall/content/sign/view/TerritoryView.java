/*
 * Container that inflates a layout of territory cells and binds a list of beans to them by
 * position. init looks up each id from territoryViewId in order and tags each cell with its index.
 * A click on a cell is passed to an AdapterView.OnItemClickListener with a null parent and that
 * index as both position and id. Subclasses replace the layout and the id array together.
 */
package com.allavio.mall.content.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;
import com.allavio.mall.content.sign.bean.TerritoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class TerritoryView extends FrameLayout implements View.OnClickListener {

    /**
     * Cells in the same order as the ids, so list index equals click position.
     */
    private List<TerritoryItemView> itemViewList = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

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

    protected int viewLayout(){
        return R.layout.content_territory_view_layout;
    }

    /**
     * Every id must exist in the inflated layout; otherwise findViewById returns null and setTag
     * fails.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(viewLayout() ,this, true);  // 各领地的 id
        int[] territoryViewId = territoryViewId();
        for (int id : territoryViewId) {
            itemViewList.add(findViewById(id));
        }

        for (int i = 0; i < territoryViewId.length; i++) {
            final TerritoryItemView territoryItemView = findViewById(territoryViewId[i]);
            territoryItemView.setTag(i);
            // The listener is read at click time, so setOnItemClickListener may be called after
            // construction.
            territoryItemView.setOnClickListener((v)->{
                if (onItemClickListener != null) {

                    int id = (int) territoryItemView.getTag();
                    onItemClickListener.onItemClick( null, territoryItemView, id, id);
                }
            });
        }
    }

    public void setDta(List<TerritoryItemBean> data){
        // Stops at the shorter list. For example, 7 cells and 5 beans update the first 5 cells and
        // leave the last 2 unchanged.
        for (int i = 0; i < itemViewList.size() && i < data.size(); i++) {
            itemViewList.get(i).setData(data.get(i));
        }
    }

    public void setOnItemClickListener( AdapterView.OnItemClickListener onItemClickListener ){
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Seven ids. Their order fixes positions 0 to 6 for both data binding and clicks.
     */
    protected @IdRes int[] territoryViewId(){
        return new int[]{R.id.territoryView1, R.id.territoryView2,R.id.territoryView3,R.id.territoryView4,
                R.id.territoryView5,R.id.territoryView6,R.id.territoryView7};
    }
}
