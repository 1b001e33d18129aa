/*
 * Inflates a header with three fixed slots, each a clickable group holding an icon, a title and a
 * badge, and fills them from a list of MessageHeadBean. At construction initViews collects each
 * slot's views into parallel arrays, using index i in every ID array for the same slot.
 * handledByHeadBean then binds list entry i onto slot i. A null list or one with fewer than three
 * entries is rejected with a debug log, and the slots keep their previous content; entries past
 * the third are ignored.
 */
package com.allavio.bone.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.MessageHeadBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.BadgeView;

import java.util.List;

public class MessageHeaderView extends FrameLayout {

    /**
     * Sets the length of all four view arrays and the number of list entries required; each ID
     * array below must hold at least this many IDs.
     */
    private final int mViewSize = 3;
    private FrameLayout[] mGroupViews = new FrameLayout[mViewSize];
    //图标
    private EpetImageView[] mIconViews = new EpetImageView[mViewSize];
    //文案
    private EpetTextView[] mTitleViews = new EpetTextView[mViewSize];
    //气泡
    private BadgeView[] mBadgeViews = new BadgeView[mViewSize];

    /**
     * Order here decides which list entry fills which slot: entry 0 binds to the first group,
     * entry 1 to the second, entry 2 to the third.
     */
    private final int[] groupViewIds = new int[]{
            R.id.chat_message_main_head_like_group,
            R.id.chat_message_main_head_comment_group,
            R.id.chat_message_main_head_fans_group
    };
    private final int[] groupImageIds = new int[]{
            R.id.chat_message_main_head_like_icon,
            R.id.chat_message_main_head_comment_icon,
            R.id.chat_message_main_head_fans_icon
    };
    private final int[] groupTitleIds = new int[]{
            R.id.chat_message_main_head_like_title,
            R.id.chat_message_main_head_comment_title,
            R.id.chat_message_main_head_fans_title
    };
    private final int[] groupBadgeIds = new int[]{
            R.id.chat_message_main_head_like_bade,
            R.id.chat_message_main_head_comment_bade,
            R.id.chat_message_main_head_fans_bade
    };

    public MessageHeaderView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MessageHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MessageHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        // Attaching to this FrameLayout makes the inflated children searchable with this view's
        // findViewById, so inflation must come before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.chat_message_main_header_layout, this, true);
        for(int i = 0; i < mViewSize; i++){
            mGroupViews[i] = findViewById(groupViewIds[i]);
            mIconViews[i] = findViewById(groupImageIds[i]);
            mTitleViews[i] = findViewById(groupTitleIds[i]);
            mBadgeViews[i] = findViewById(groupBadgeIds[i]);
        }
    }

    public void handledByHeadBean(List<MessageHeadBean> headBeans){
        // A null list counts as size 0, so it falls into the rejection branch below instead of
        // failing at get(i).
        final int listSize = headBeans == null ? 0 : headBeans.size();
        // Example: a list of 2 beans logs and returns with nothing rebound; a list of 5 binds
        // beans 0 to 2 and ignores the rest.
        if(listSize < mViewSize){
            MLog.d("头部有3个View，所以集合也必须有3个对象！");
            return;
        }
        for(int i = 0; i < mViewSize; i++){
            notifyItemView(mGroupViews[i], mIconViews[i], mTitleViews[i], mBadgeViews[i], headBeans.get(i));
        }
    }

    private void notifyItemView(FrameLayout rootView, EpetImageView iconView, EpetTextView titleView, BadgeView badgeView, MessageHeadBean bean){
        iconView.setImageBean(bean.getImg());
        titleView.setText(bean.getTitle());
        badgeView.setBadge(bean.getCount());
        // setOnClickListener replaces the previous listener, so rebinding the same slot does not
        // stack click handlers.
        rootView.setOnClickListener(new TargetOnclickListener(bean.getTarget()));
    }
}
