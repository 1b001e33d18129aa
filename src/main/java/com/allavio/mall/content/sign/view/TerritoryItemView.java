/*
 * One territory cell. It inflates the layout given by viewLayout into itself and looks up a title,
 * a shaped image, an optional no-data tip and an "arrived" marker. setData maps a
 * TerritoryItemBean onto these: a checked bean shows the title and loads its background image,
 * while an unchecked one hides the title and shows the tip. The marker follows isSigned.
 * Subclasses change only the layout, so every layout needs the same view ids.
 */
package com.allavio.mall.content.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.sign.bean.TerritoryItemBean;

public class TerritoryItemView extends FrameLayout implements View.OnClickListener{

    private EpetTextView titleView;
    private TerriToryImageView territoryImageView;
    private View noDateTipView;
    private View arrivedView;
    public TerritoryItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TerritoryItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TerritoryItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from init while the constructor is still running, so an override must not depend on
     * fields of its own subclass.
     */
    protected int viewLayout(){
        return R.layout.content_territory_item_view_layout;
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(viewLayout(),this, true);
        noDateTipView = findViewById(R.id.noDateTipView);
        arrivedView = findViewById(R.id.arrivedView);
        territoryImageView = findViewById(R.id.territoryImageView);
        titleView = findViewById(R.id.titleView);
        initEvent();
    }

    /**
     * The image is loaded only for checked beans. An unchecked bean leaves whatever drawable the
     * image view already held.
     */
    public void setData(TerritoryItemBean data){
        titleView.setText(data.getTitle());
        territoryImageView.setSelected(data.isCheck());
        if( data.isCheck() ){
            territoryImageView.setImageUrl(data.getBgImage());
        }
        titleView.setVisibility( data.isCheck()? View.VISIBLE: View.GONE );
        // Null-checked because a layout may leave this view out. The other three views are assumed
        // present.
        if(noDateTipView != null){
            noDateTipView.setVisibility( data.isCheck()? View.GONE: View.VISIBLE );
        }
        arrivedView.setVisibility( data.isSigned() ? View.VISIBLE : View.GONE );
    }


    public void setHasQy(boolean hasQy){
        territoryImageView.setHasQy(hasQy);
    }
    private void initEvent(){
    }


    @Override
    public void onClick(View v) {

    }
}
