/*
 * Builds a row of HorizontalFilterItemView tabs from a list of filter beans and shares one
 * FilterDialog among them. Tapping a tab opens the dialog with that bean's options. Picking an
 * option closes the dialog, writes the option's label into the tab and passes the bean's tag and
 * the option value to the HandlerFilterListener. Whenever the dialog is dismissed, every selected
 * tab is switched back to closed.
 */
package com.allavio.mall.common.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.dialog.FilterDialog;
import com.allavio.mall.common.widget.filter.bean.FilterStyleBean;
import com.allavio.mall.common.widget.filter.bean.IFilterItemBean;
import com.allavio.mall.common.widget.filter.listener.HandlerFilterListener;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

/**
 * 水平排列的筛选界面
 */
public class HorizontalFilterView extends LinearLayout {
   private ArrayList<HorizontalFilterItemView> itemViews;
   private FilterDialog mFilterDialog;

   private HandlerFilterListener mHandlerFilterListener;

   public HorizontalFilterView(@NonNull Context context) {
      super(context);
      init();
   }

   public HorizontalFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public HorizontalFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   private void init(){
      itemViews = new ArrayList<>();
      super.setOrientation(HORIZONTAL);
      mFilterDialog = new FilterDialog(getContext());
      mFilterDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
            for(HorizontalFilterItemView itemView : itemViews){
               if(itemView.isSelected()){
                  itemView.switchCloseStatus();
               }
            }
         }
      });
   }

   public <F extends IFilterItemBean> void bindData(FilterStyleBean filterStyle, ArrayList<F> dataList, boolean visible){
      // Empty data hides the bar. Non-empty data with visible false leaves the current tabs and
      // visibility untouched. Otherwise the tabs are rebuilt from scratch.
      if(dataList == null || dataList.isEmpty()){
         setVisibility(GONE);
      }else if(visible){
         itemViews.clear();
         super.removeAllViews();
         setVisibility(VISIBLE);
         Context context = getContext();
         int index = 0;
         for(final F item : dataList){
            final HorizontalFilterItemView itemView = new HorizontalFilterItemView(context);
            itemView.bindData(item);
            final int itemIndex = index;
            // The isShow and filter arguments are ignored; the lambda uses the captured position
            // and bean, and itemIndex equals the tab's position in itemViews.
            itemView.setFilterViewClickListener((isShow, filter) -> showFilterDialog(itemIndex, filterStyle, item));
            itemViews.add(itemView);
            addView(itemView);
            index++;
         }
      }
   }

   private void showFilterDialog(int currentIndex, FilterStyleBean filterStyleBean, IFilterItemBean d){
      // Closing first goes through the dismiss listener set in init, which returns selected tabs
      // to closed before the dialog is refilled for the new tab. The clicked tab has not marked
      // itself selected yet at this point.
      if(mFilterDialog.isShowing()){
         mFilterDialog.dismiss();
      }
      mFilterDialog.setBean(filterStyleBean, d.getOptions(), option -> {
         mFilterDialog.dismiss();
         setFilterItemText(currentIndex, option.getLabel());
         // The tab text is updated even when no handler is set.
         if(mHandlerFilterListener == null){
            return;
         }
         mHandlerFilterListener.handlerFilter(d.getTag(), option.getValue());
      });
      mFilterDialog.showPopupWindow(this);
   }

   private void setFilterItemText(int currentIndex, String text){
      if(itemViews == null ||itemViews.isEmpty()){
         return;
      }
      // currentIndex comes from the same loop that filled itemViews, so it points at the tab that
      // opened the dialog, provided bindData has not rebuilt the list since.
      itemViews.get(currentIndex).setFilterText(text);
   }

   public void setHandlerFilterListener(HandlerFilterListener listener){
      this.mHandlerFilterListener = listener;
   }
}
