/*
 * Renders the selectable article types of a CircleCreateArticleBean as a horizontal row of
 * WorksTypeItemView chips, and keeps the bean's parameter value in sync with the chips the user
 * has toggled on. bindData builds one chip per option and stores the option bean as that chip's
 * tag. Each click flips that option, rebuilds the comma-joined value from every option, then
 * notifies the optional listener.
 */
package com.allavio.mall.content.pk.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.content.pk.bean.ArticleTypeBean;
import com.allavio.mall.content.pk.bean.CircleCreateArticleBean;

import java.util.ArrayList;

public class WorksTypeView extends LinearLayout implements View.OnClickListener {
    private CircleCreateArticleBean mCircleCreateArticleBean;
    private OnItemClickEvent mOnItemClickEvent;
    public WorksTypeView(Context context) {
        super(context);
        init();
    }

    public WorksTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorksTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void bindData(CircleCreateArticleBean createArticleBean){
        this.mCircleCreateArticleBean=createArticleBean;
        ArrayList<ArticleTypeBean> typeBeans= createArticleBean.getOptions();
        // With no options, the whole row is removed from layout instead of showing an empty strip.
        if(typeBeans==null||typeBeans.isEmpty()){
            setVisibility(View.GONE);
        }else {
            for (ArticleTypeBean bean : typeBeans) {
                WorksTypeItemView itemView = new WorksTypeItemView(getContext());
                itemView.setOnClickListener(this);
                itemView.setTag(bean);
                itemView.bindData(bean);
                addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cast and the tag lookup depend on bindData registering this listener only on item
        // views that are tagged with their ArticleTypeBean.
        WorksTypeItemView view = (WorksTypeItemView) v;
        ArticleTypeBean typeBean = (ArticleTypeBean)view.getTag();
        boolean isSelected = typeBean.isSelected();
        typeBean.setSelected(!isSelected);
        view.setViewSelected(!isSelected);
        ArrayList<ArticleTypeBean> typeBeans=mCircleCreateArticleBean.getOptions();
        StringBuffer param=new StringBuffer();
        for (ArticleTypeBean articleTypeBean:typeBeans){
            if(articleTypeBean.isSelected()){
                param.append(articleTypeBean.getValue()).append(",");
            }
        }
        // Each selected value is followed by a comma, so the last comma is cut off. For example,
        // selected values 2 and 5 give "2,5," and then "2,5", while no selection gives an empty
        // string.
        if(param.length()==0){
            mCircleCreateArticleBean.setArticleTypeParamValue("");
        }else {
            mCircleCreateArticleBean.setArticleTypeParamValue(param.substring(0,param.length()-1));
        }
        if(mOnItemClickEvent!=null){
            mOnItemClickEvent.worksTypeOnclick();
        }
    }
    public void setOnItemClickEvent(OnItemClickEvent onItemClickEvent){
        this.mOnItemClickEvent=onItemClickEvent;
    }
    public interface OnItemClickEvent{
        void worksTypeOnclick();
    }
}
