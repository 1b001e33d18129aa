/*
 * Shows a list of audio clips with duration, title and a check mark that has two meanings: outside
 * edit mode it marks the default clip, and in edit mode it marks the clips ticked for a batch
 * action. Edit mode and bulk ticks are stored on the adapter and on each AudioBean, and changing
 * them rebinds every row. A single tick made through toggle updates only the bean and its visible
 * row. System and default clips cannot be ticked, but isAllChecked counts them as ticked.
 */
package com.allavio.bone.device.feed.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.audio.AudioBean;
import com.allavio.widget.bg.BgFrameLayout;
import com.allavio.widget.util.ScreenUtils;

import java.util.List;

public class AudioManagerAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {
    private boolean openEditMode = false;
    /**
     * Corner radius in pixels for the tinted background of non-default rows, set to 60dp when the
     * adapter is built.
     */
    private final int bgRadius;

    public AudioManagerAdapter(Context context) {
        super(R.layout.device_feed_audio_manager_item_view);
        // Taps on the play icon and on the placeholder go to the child-click listener instead of
        // the row-click listener, so the screen can tell playing a clip apart from selecting it.
        super.addChildClickViewIds(R.id.df_audio_item_play_icon, R.id.df_audio_item_place_holder);
        bgRadius = ScreenUtils.dip2px(context, 60);
    }

    public boolean isOpenEditMode() {
        return openEditMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBean item) {
        holder.setText(R.id.df_audio_item_duration, String.format("%s″", item.getLength()));
        holder.setText(R.id.df_audio_item_text_name, item.getTitle());
        BgFrameLayout bgView = holder.getView(R.id.df_audio_item_bg);
        AppCompatImageView checkView = holder.getView(R.id.df_audio_item_check);

        if (item.isDefault()) {
            bgView.setBackgroundResource(R.drawable.device_feed_audio_item_bg_style);
        } else {
            bgView.setBackground(Color.parseColor("#FFC7D5DB"), 0, 0, this.bgRadius);
        }

        if (openEditMode) {
            if (item.isSystem() || item.isDefault()) {
                checkView.setImageResource(R.drawable.resource_3x_icon_check_inavailable_80);
            } else {
                checkView.setImageResource(R.drawable.device_feed_check_red_style);
            }
            checkView.setSelected(item.isCheck());
        } else {
            checkView.setImageResource(R.drawable.device_feed_audio_item_default_style);
            checkView.setSelected(item.isDefault());
        }
    }

    public void setOpenEditMode(boolean openEditMode) {
        this.openEditMode = openEditMode;
        super.notifyDataSetChanged();
    }

    public void toggle(int position) {
        AudioBean audioBean = super.getItem(position);
        // System and default clips are never tickable, which matches the unavailable icon they get
        // in edit mode.
        if (audioBean.isSystem() || audioBean.isDefault()) {
            return;
        }
        audioBean.setAutoCheck();
        // Only the visible row is patched, without a full rebind. If the row is not laid out this
        // returns null, and the row picks up the bean's state the next time it is bound.
        View childView = getViewByPosition(position, R.id.df_audio_item_check);
        if (childView != null) {
            childView.setSelected(audioBean.isCheck());
        }
    }

    public void setAllCheck(boolean check) {
        List<AudioBean> data = super.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (AudioBean bean : data) {
            // System and default clips keep whatever check state they already had.
            if (bean.isSystem() || bean.isDefault()) {
                continue;
            }
            bean.setCheck(check);
        }
        super.notifyDataSetChanged();
    }

    public final boolean isAllChecked() {
        List<AudioBean> list = super.getData();
        if (list.isEmpty()) {
            return false;
        }
        boolean allChecked = true;
        for (AudioBean audioBean : list) {
            // A row counts as done if it is ticked or exempt, so a list holding only system or
            // default clips reports true.
            if (!(audioBean.isCheck() || audioBean.isSystem() || audioBean.isDefault())) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    public final String getCheckedIds() {
        List<AudioBean> list = super.getData();
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder ids = new StringBuilder();
        for (AudioBean audioBean : list) {
            if (!audioBean.isCheck()) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            // Ids are joined in list order, so ticked ids 3 and 7 give "3,7". With nothing ticked
            // the result is an empty string.
            ids.append(audioBean.getId());

        }

        return ids.toString();
    }
}
