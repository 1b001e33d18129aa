/*
 * Routes clicks on child views inside chat rows to one handler per kind of view. onItemChildClick
 * matches the clicked view id against the chat layout ids, and each handler reads that row's bean
 * from the wrapped ChatAdapter at the same position. Most handlers then open a target bean with go
 * on the view's context. The image handler instead gathers the thumbnail URLs of all data rows and
 * opens the image browser at the clicked one, so each position must index the adapter's current
 * data.
 */
package com.allavio.bone.base;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.chat.BaseChatBean;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ChatAdapter;
import com.allavio.bone.chat.mvp.bean.CircleLinkBean;
import com.allavio.bone.chat.mvp.bean.MessageMixBean;
import com.allavio.bone.chat.mvp.bean.TargetListItemBean;
import com.allavio.bone.chat.mvp.bean.order.Chat1011Bean;
import com.allavio.mall.common.android.activity.ShareImageActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapterItemChildClickEvent implements OnItemChildClickListener {
    private final ChatAdapter mChatAdapter;

    public ChatAdapterItemChildClickEvent(final ChatAdapter adapter){
        this.mChatAdapter = adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ids are tested in order and only the first match runs; an id matching no branch is
        // ignored, so a new clickable child view needs its own branch here.
        final int id = view.getId();
        if(R.id.chat_tv_left_user_content == id || R.id.chat_tv_right_user_content == id){//图文
            circleContentClickEvent(view, position);
        }else if(R.id.chat_tv_right_user_image == id || R.id.chat_tv_left_user_image == id){//图片
            imageContentClickEvent(view, position);
        }else if(R.id.content == id){//复合卡片
            mixContentClickEvent(view, position);
        }else if(R.id.copy_btn == id){//点击复制
            linkCopyClickEvent(view, position);
        }else if(R.id.link_left_layout == id || R.id.link_right_layout == id){//链接整个内容区域
            linkContentClickEvent(view, position);
        }else if(R.id.link_url == id){//点击链接的跳转事件
            linkUrlClickEvent(view, position);
        }else if(R.id.content_background == id){//聊天气泡
            backgroundClickEvent(view, position);
        }
    }

    /**
     * 小卡片消息类型的default跳转事件
     * @param view
     * @param position
     */
    private void mixContentClickEvent(final View view, final int position) {
        // Only MessageMixBean rows react; the first entry of the target list decides where to go,
        // and an empty list or an entry without a target does nothing.
        final ChatBean chatBean = mChatAdapter.getItem(position);
        if(chatBean instanceof MessageMixBean){
            final ArrayList<TargetListItemBean> targetLists = ((MessageMixBean) chatBean).getTargetList();
            if(targetLists != null && !targetLists.isEmpty()){
                final TargetListItemBean itemBean = targetLists.get(0);
                if(itemBean != null && itemBean.getTargetBean() != null){
                    itemBean.getTargetBean().go(view.getContext());
                }
            }
        }
    }

    /**
     * 点击圈子内容事件
     * @param view
     * @param position
     */
    private void circleContentClickEvent(final View view, final int position){
        // The row bean is used without a null check, so position is expected to point at a data
        // row; a row with no target simply does nothing.
        final EpetTargetBean targetBean = mChatAdapter.getItem(position).getTarget();
        if(targetBean == null){
            return;
        }
        targetBean.go(view.getContext());
    }

    /**
     * 点击图片内容事件
     * @param view
     * @param position
     */
    private void imageContentClickEvent(final View view, final int position){
        final ChatBean chatBean = mChatAdapter.getItem(position);
        //查找当前适配器数据内，所有的图片数据为list
        final int itemCount = mChatAdapter.getItemCount();
        ArrayList<String> imageList = new ArrayList<>();
        int index = 0;
        final int footerLayoutCount = mChatAdapter.getFooterLayoutCount();
        // Footer rows are left out of the count so that only data rows are read; rows without a
        // thumbnail or with an empty URL are skipped.
        for(int i = 0; i < itemCount - footerLayoutCount; i++){
            final ImageBean thumbnail = mChatAdapter.getItem(i).getThumbnail();
            if(thumbnail != null){
                final String url = thumbnail.getUrl();
                if(!TextUtils.isEmpty(url)){
                    imageList.add(url);
                }
            }
        }
        //查找点击的图片位置
        final int imageSize = imageList.size();
        final ImageBean thumbnail = chatBean.getThumbnail();
        // No break, so the last equal URL wins: with URLs [a, b, a] and a click on a, index
        // becomes 2. When nothing matches, index stays 0 and the browser opens at the first image.
        for(int i = 0; i < imageSize; i++){
            if(imageList.get(i).equals(thumbnail == null ? "" : thumbnail.getUrl())){
                index = i;
            }
        }
        //开启图片浏览器
        ImageBrowserHelper.startImageBrowser(view.getContext(), (List) imageList, index);
    }

    /**
     * 点击复制按钮事件
     * @param view
     * @param position
     */
    private void linkCopyClickEvent(final View view, final int position){
        // The cast assumes only CircleLinkBean rows show a copy button; any other row type throws
        // ClassCastException. The copy button follows the text-copy target, not the link target.
        final CircleLinkBean circleLinkBean = (CircleLinkBean) mChatAdapter.getItem(position);
        final EpetTargetBean targetBean = circleLinkBean.getTextCopyTarget();
        if(targetBean == null){
            return;
        }
        targetBean.go(view.getContext());
    }

    /**
     * 点击链接内容区域事件
     * @param view
     * @param position
     */
    private void linkContentClickEvent(final View view, final int position){
        final CircleLinkBean circleLinkBean = (CircleLinkBean) mChatAdapter.getItem(position);
        final EpetTargetBean targetBean = circleLinkBean.getTarget();
        if(targetBean == null){
            return;
        }
        targetBean.go(view.getContext());
    }

    /**
     * 点击跳转连接
     * @param view
     * @param position
     */
    private void linkUrlClickEvent(final View view, final int position){
        // Tapping the URL opens the same getTarget destination as tapping the whole link area.
        final CircleLinkBean circleLinkBean = (CircleLinkBean) mChatAdapter.getItem(position);
        final EpetTargetBean targetBean = circleLinkBean.getTarget();
        if(targetBean == null){
            return;
        }
        targetBean.go(view.getContext());
    }

    /**
     * 分享
     * @param view
     * @param position
     * @param images
     */
    private void share(final View view, final int position, final ArrayList<String> images){
        // Opens ShareImageActivity from the app's current activity, passing the images and the
        // start index as extras. It uses a shared-element transition named share on the clicked
        // view.
        Activity activity = AppManager.newInstance().currentActivity();
        Intent shareIntent = new Intent(activity, ShareImageActivity.class);
        shareIntent.putStringArrayListExtra("images", images);
        shareIntent.putExtra("image_position", position);
        activity.startActivity(shareIntent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "share").toBundle());
    }

    /**
     * 消息气泡事件处理
     */
    private void backgroundClickEvent(final View view, final int position){
        final BaseChatBean chatBean = mChatAdapter.getItem(position);
        if(chatBean instanceof Chat1011Bean){
            // Only Chat1011Bean bubbles react; getServiceData is used without a null check, and
            // only the target inside it is guarded.
            final EpetTargetBean target = ((Chat1011Bean) chatBean).getServiceData().getTarget();
            if(target == null){
                return;
            }
            target.go(view.getContext());
        }
    }
}
