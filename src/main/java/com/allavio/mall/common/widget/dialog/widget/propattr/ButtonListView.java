/*
 * Shows a horizontal row of action buttons. When there are three or more, only the first stays in
 * the row and the rest go behind a "more" button that opens a popup. bindData splits the list
 * between the RecyclerView adapter and popButtons, and styles the more button from the first
 * button that has no background image. Taps on row items and on popup items both go to the one
 * PropAttrButtonClickListener set through setOnItemClickListener. Opening the popup flips the more
 * button's arrow through clickEvent, and the popup's dismiss callback flips it back through
 * switchCloseStatus.
 */
package com.allavio.mall.common.widget.dialog.widget.propattr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.ButtonAdapter;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.listener.PropAttrButtonClickListener;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.pop.PropAttrMoreButtonsPopWindow;
import com.allavio.util.util.ScreenUtils;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class ButtonListView extends FrameLayout {
    private ButtonAdapter mButtonAdapter;
    private MoreButtonView mMoreBtnView;
    /**
     * Buttons shown in the popup. bindData fills this list, and it is read each time the more
     * button is tapped.
     */
    private final ArrayList<ButtonBean> popButtons = new ArrayList<>();

    private PropAttrButtonClickListener mPropAttrButtonClickListener;

    public ButtonListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ButtonListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Attaching the layout to this view as root makes the inflated children descendants of it,
        // so the findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.common_view_prop_attr_buttons_layout, this, true);
        mMoreBtnView = findViewById(R.id.prop_attr_buttons_more_btn);
        mButtonAdapter = new ButtonAdapter(context);
        EpetRecyclerView recyclerView = findViewById(R.id.prop_attr_buttons_list_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mButtonAdapter);
        initEvent();
    }

    private void initEvent(){
        mButtonAdapter.setOnItemClickListener((adapter, view, position) -> {
            ButtonBean buttonBean = mButtonAdapter.getItem(position);
            // Row taps are dropped while no listener is set.
            if(mPropAttrButtonClickListener != null){
                mPropAttrButtonClickListener.buttonCLickEvent(buttonBean);
            }
        });
        mMoreBtnView.setOnClickListener(this::moreBtnClickEvent);
    }

    public void bindData(ArrayList<ButtonBean> buttons){
        if(buttons == null || buttons.isEmpty()){
            setVisibility(GONE);
        }else{
            // With three or more buttons only index 0 stays inline. For example, five buttons give
            // one inline and four in the popup. One or two buttons are all shown inline and the
            // more button is hidden.
            if(buttons.size() >= 3){
                mMoreBtnView.setVisibility(VISIBLE);
                ArrayList<ButtonBean> tempList = new ArrayList<>();
                tempList.add(buttons.get(0));
                mButtonAdapter.replaceData(tempList);
                boolean isSetStyle = false;
                int index = 0;
                for(ButtonBean buttonBean : buttons){
                    // A null or empty background image counts as the default style. Only the first
                    // such button in list order styles the more button. If no button qualifies,
                    // the more button keeps its existing style.
                    boolean isDefaultStyle = buttonBean.getBgImage() == null || buttonBean.getBgImage().isEmpty();
                    if(isDefaultStyle && !isSetStyle){
                        mMoreBtnView.setStyle(buttonBean);
                        isSetStyle = true;
                    }
                    if(index != 0){
                        popButtons.add(buttonBean);
                    }
                    index++;
                }
            }else{
                mMoreBtnView.setVisibility(GONE);
                mButtonAdapter.replaceData(buttons);
            }
        }
    }

    private void moreBtnClickEvent(View view){
        Context context = view.getContext();
        PropAttrMoreButtonsPopWindow popWindow = new PropAttrMoreButtonsPopWindow(context);
        // Matches the popup's button width to the more button's width, which is 0 if the more
        // button has not been laid out yet.
        popWindow.setButtonWidth(mMoreBtnView.getButtonWidth());
        popWindow.bindData(popButtons, mPropAttrButtonClickListener);
        popWindow.setOffsetX(ScreenUtils.dip2px(context, 15));
        // Reads the on-screen position of the ancestor three levels up and uses its top y as the
        // popup's vertical offset. This view must sit at least three parents deep when tapped.
        View bottomView = (View) this.getParent().getParent().getParent();

        int[] bottomViewLocationOnScreen = new int[2];
        bottomView.getLocationOnScreen(bottomViewLocationOnScreen);
        popWindow.setOffsetY(bottomViewLocationOnScreen[1]);
        popWindow.showPopupWindow(view);
        // The dismiss listener turns the arrow back and clears the more button's selected state,
        // pairing with the clickEvent call below that opened it.
        popWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mMoreBtnView.switchCloseStatus();
            }
        });
        mMoreBtnView.clickEvent();
    }

    public void setOnItemClickListener(PropAttrButtonClickListener buttonClickListener){
        this.mPropAttrButtonClickListener = buttonClickListener;
    }
}
