/*
 * Renders system notifications of two kinds. Type 103 is a plain notice with text lines and an
 * optional detail link. Type 104 is an actionable notice that adds a horizontal strip of
 * picture-and-caption cells, a row of buttons and a vertical target list, each fed by a nested
 * adapter. Tapping one of those buttons records the row's position and registers this adapter as
 * the target's callback listener. When the target reports back with a JSON string, targetCallBack
 * builds a new bean from it and replaces that row in place, so a handled notice can change its
 * content or even its type.
 */
package com.allavio.bone.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.TargetListAdapter;
import com.allavio.bone.chat.mvp.bean.TargetListItemBean;
import com.allavio.bone.message.bean.system.ImageTextBean;
import com.allavio.bone.message.bean.system.SystemHandlerItemBean;
import com.allavio.bone.message.bean.system.SystemItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;

public class SystemMessageAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> implements TargetCallBackListener {
    private final Context mContext;

    /**
     * View type for plain notices, and also the template_id value that targetCallBack matches in
     * the returned JSON.
     */
    public static final int ITEM_TYPE = 103;
    /**
     * View type for notices with action buttons, likewise matched against template_id.
     */
    public static final int ITEM_HANDLER_BUTTON_TYPE = 104;

    public SystemMessageAdapter(Context context) {
        this.mContext = context;
        addItemType(ITEM_TYPE, R.layout.chat_item_system_message_layout);
        addItemType(ITEM_HANDLER_BUTTON_TYPE, R.layout.chat_item_system_message_handler_button_layout);

        // Only the button strip as a whole is reported as a child click; taps on single buttons go
        // to the listener set in setHandlerItemData.
        addChildClickViewIds(R.id.chat_message_system_handler_buttons);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {
        // The cast follows the item type, so a bean reporting 103 must be a SystemItemBean and one
        // reporting 104 a SystemHandlerItemBean, otherwise a ClassCastException is thrown.
        switch (item.getItemType()) {
            case ITEM_TYPE:
                setItemData(holder, (SystemItemBean) item);
                break;
            case ITEM_HANDLER_BUTTON_TYPE:
                setHandlerItemData(holder, (SystemHandlerItemBean) item);
                break;
            default:
                break;
        }
    }

    private void setItemData(BaseViewHolder holder, SystemItemBean item) {
        EpetTextView time = holder.getView(R.id.chat_message_system_time);
        EpetImageView leftIcon = holder.getView(R.id.chat_message_system_title_left_icon);
        EpetTextView title = holder.getView(R.id.chat_message_system_title_text);
        EpetTextView content = holder.getView(R.id.chat_message_system_content);
        EpetTextView detailBtn = holder.getView(R.id.chat_message_system_detail_btn);
        View line = holder.getView(R.id.chat_message_system_line);
        EpetImageView arrow = holder.getView(R.id.arrow);

        time.setText(item.getNotifyTime());
        leftIcon.setImageUrl(item.getNotifyIcon());
        title.setText(item.getNotifyTitle());
        ArrayList<String> notifyContent = item.getNotifyContent();
        String targetText = item.getTargetText();
        EpetTargetBean target = item.getTarget();
        // Without a target the detail row is hidden and the last line gets no trailing break
        boolean hideChildItem = target == null || target.isEmpty();
        // A missing or empty content list hides the text with INVISIBLE rather than GONE, so the
        // view keeps its space. Otherwise the text is cleared first because the view may be
        // recycled and append would add to the old row's text. For lines a and b the result is
        // "a\nb\n" with a target and "a\nb" without one.
        if (notifyContent == null || notifyContent.isEmpty()) {
            content.setVisibility(View.INVISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText("");
            int size = notifyContent.size();
            for (int i = 0; i < size; i++) {
                String text = notifyContent.get(i);
                if (i == size - 1) {
                    content.append(text + (hideChildItem ? "" : "\n"));
                } else {
                    content.append(text + "\n");
                }
            }
        }

        line.setVisibility(hideChildItem ? View.GONE : View.VISIBLE);
        arrow.setVisibility(hideChildItem ? View.GONE : View.VISIBLE);
        // A null or empty target text falls back to a fixed default label.
        detailBtn.setText(TextUtils.isEmpty(targetText) ? "查看详情" : targetText);
        detailBtn.setVisibility(hideChildItem ? View.GONE : View.VISIBLE);
    }

    private void setHandlerItemData(BaseViewHolder holder, SystemHandlerItemBean item) {
        EpetTextView time = holder.getView(R.id.chat_message_system_time);
        EpetImageView leftIcon = holder.getView(R.id.chat_message_system_title_left_icon);
        EpetTextView title = holder.getView(R.id.chat_message_system_title_text);
        EpetTextView content = holder.getView(R.id.chat_message_system_content);
        EpetRecyclerView list = holder.getView(R.id.chat_message_system_list);
        EpetRecyclerView handlerButtons = holder.getView(R.id.chat_message_system_handler_buttons);
        EpetRecyclerView targetList = holder.getView(R.id.chat_message_target_list);
        View line = holder.getView(R.id.chat_message_system_line);

        time.setText(item.getNotifyTime());
        leftIcon.setImageUrl(item.getNotifyIcon());
        title.setText(item.getNotifyTitle());
        ArrayList<String> notifyContent = item.getNotifyContent();
        if (notifyContent == null || notifyContent.isEmpty()) {
            content.setVisibility(View.INVISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText("");
            // Unlike plain notices, every line here ends with a newline, including the last, so
            // two lines produce two breaks.
            for (int i = 0, size = notifyContent.size(); i < size; i++) {
                String text = notifyContent.get(i);
                content.append(text + "\n");
            }
        }
        // Layout managers are set anew on every bind. A fresh nested adapter is attached only when
        // a section has data; empty sections are only hidden.
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        handlerButtons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        targetList.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<ImageTextBean> picList = item.getPicList();
        if (picList == null || picList.isEmpty()) {
            list.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.VISIBLE);
            SystemMessageImageTextAdapter imageTextAdapter = new SystemMessageImageTextAdapter();
            list.setAdapter(imageTextAdapter);
            imageTextAdapter.setNewData(item.getPicList());
        }
        ArrayList<ButtonBean> buttonBeans = item.getButtonBeans();
        if (buttonBeans == null || buttonBeans.isEmpty()) {
            handlerButtons.setVisibility(View.GONE);
        } else {
            handlerButtons.setVisibility(View.VISIBLE);
            SystemMessageHandlerButtonAdapter buttonAdapter = new SystemMessageHandlerButtonAdapter(mContext);
            handlerButtons.setAdapter(buttonAdapter);
            buttonAdapter.setNewData(item.getButtonBeans());
            // The listener captures this holder, so the row position is read at click time rather
            // than at bind time. Buttons without a target do nothing.
            buttonAdapter.setOnItemClickListener(((adapter, view, position) -> {
                ButtonBean buttonBean = (ButtonBean) adapter.getItem(position);
                EpetTargetBean target = buttonBean.getTarget();
                if (target == null) {
                    return;
                }
                // A single pending position is shared by all rows, so the latest tap on a button
                // with a target decides which row targetCallBack replaces.
                mHandlerItemPosition = holder.getAdapterPosition();
                target.setTargetCallBackListener(this);
                target.go(view.getContext());
            }));
        }

        ArrayList<TargetListItemBean> itemBeans = item.getTargetList();
        // The divider line is shown only together with the target list.
        if (itemBeans == null || itemBeans.size() == 0) {
            targetList.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            targetList.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            TargetListAdapter targetListAdapter = new TargetListAdapter();
            targetList.setAdapter(targetListAdapter);
            targetListAdapter.replaceData(itemBeans);
        }
    }

    /**
     * Position of the row whose target button was last tapped. It starts at 0 and is overwritten
     * by each such tap.
     */
    private int mHandlerItemPosition;

    /**
     * Replaces the item whose button was clicked with the item returned by the target.
     */
    @Override
    public void targetCallBack(TargetCallBackBean callBa) {
        if (callBa == null) {
            return;
        }
        // Only a String payload is handled, and it is parsed as a JSON object; any other payload
        // is ignored.
        Object data = callBa.getData();
        if (!(data instanceof String)) {
            return;
        }
        JSONObject object = JSON.parseObject((String) data);
        // getIntValue yields 0 when template_id is absent, which matches neither type, so the row
        // stays unchanged, as it does for any other value. The view type is set on the new bean so
        // that convert picks the matching layout and cast.
        int templateId = object.getIntValue("template_id");
        if (templateId == ITEM_TYPE) {
            SystemItemBean item = new SystemItemBean();
            item.parse(object);
            item.setViewType(templateId);
            // setData replaces the item at that index and refreshes that row.
            setData(mHandlerItemPosition, item);
        } else if (templateId == ITEM_HANDLER_BUTTON_TYPE) {
            SystemHandlerItemBean item = new SystemHandlerItemBean();
            item.parse(object);
            item.setViewType(templateId);
            setData(mHandlerItemPosition, item);
        }
    }
}
