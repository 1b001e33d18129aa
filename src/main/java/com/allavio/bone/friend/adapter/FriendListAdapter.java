/*
 * Binds a list of FriendBean to RecyclerView rows, each row a FriendItemView inflated from one
 * item layout. onBindViewHolder gives the bean to the view and makes a row tap open the bean's
 * target. A tap on the follow control goes to the registered OnFollowClickListener with the row
 * position and bean. setBeans swaps the backing list without calling any notify method.
 */
package com.allavio.bone.friend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.chat.R;
import com.allavio.bone.friend.bean.FriendBean;
import com.allavio.bone.friend.view.FriendItemView;
import com.allavio.mall.common.android.event.TargetOnclickListener;

import java.util.List;

/**
 * 好友列表适配器
 */
public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {
    /**
     * Held by reference; a null list gives an item count of 0.
     */
    private List<FriendBean>  mListBeans;
    private final int viewId = R.layout.chat_friend_list_item_layout;
    private OnFollowClickListener onFollowClickListener;

    public FriendListAdapter(List<FriendBean>  beans){
        this.mListBeans = beans;
    }

    public void setBeans(List<FriendBean>  beans) {
        this.mListBeans = beans;
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendBean friendBean = mListBeans.get(position);
        holder.photoView.setFriendBean(friendBean);
        holder.photoView.setOnClickListener(new TargetOnclickListener(friendBean.getTarget()));
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks, and a null listener makes the tap do nothing.
        holder.photoView.setOnClickFollowView(view -> {
            if(onFollowClickListener != null){
                onFollowClickListener.clickFollowButton(position, friendBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans == null? 0: mListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private FriendItemView photoView;
        private ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.chat_friend_item_view);
        }
    }

    /**
     * Receives the position the row was bound at, plus its bean, when the follow control is
     * tapped.
     */
    public interface OnFollowClickListener{
        void clickFollowButton(int position, FriendBean friendBean);
    }
}
