/*
 * Vertical panel with two horizontal lists: pet avatars to choose from, and preset quick comments.
 * Construction inflates the layout, attaches both adapters, requests the data once, then wires the
 * clicks. Clicking a pet moves the check mark, with mSelectPosition tracking the selected row.
 * Clicking a comment opens a confirm dialog for the selected pet and that comment. The dialog's
 * result goes to the listener set by setFastCommentEnterEvent.
 */
package com.allavio.mall.content.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.bean.FastCommentBean;
import com.allavio.mall.content.comment.bean.PetBean;
import com.allavio.mall.content.comment.listener.FastCommentEnterEvent;
import com.allavio.mall.content.comment.view.ConfrimPetCommentDialog;

import java.util.ArrayList;
import java.util.List;

public class FastCommentView extends LinearLayout {

    private EpetRecyclerView mPetList;
    private EpetRecyclerView mCommentList;
    /**
     * Kept so handlerSelect can find the laid-out pet rows by position.
     */
    private LinearLayoutManager mLinearLayoutManager;

    private PetSwitchAvatarAdapter mPetAvatarAdapter;
    private CommentListAdapter mCommentListAdapter;

    /**
     * Index of the checked pet in the pet adapter's data; starts at 0, so the first pet is checked
     * when data loads.
     */
    private int mSelectPosition = 0;

    private FastCommentEnterEvent mFastCommentEnterEvent;

    public FastCommentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FastCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context){
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.content_view_fast_comment_layout, this, true);
        setBackgroundColor(Color.WHITE);

        mPetList = findViewById(R.id.pet_list);
        mCommentList = findViewById(R.id.comment_list);

        mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPetList.setLayoutManager(mLinearLayoutManager);
        mCommentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        mPetAvatarAdapter = new PetSwitchAvatarAdapter(context);
        mCommentListAdapter = new CommentListAdapter();
        mPetList.setAdapter(mPetAvatarAdapter);
        mCommentList.setAdapter(mCommentListAdapter);

        // Data is requested before the listeners are set, but the response comes through a
        // callback, so clicks are wired before any rows appear.
        initData();
        initEvent();
    }

    private void initEvent() {
        mPetAvatarAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already checked pet does nothing.
            if (position == mSelectPosition){
                return ;
            }
            // handlerSelect must run before mSelectPosition changes, because it reads the old
            // index to clear the previous check.
            handlerSelect(mPetAvatarAdapter, mPetAvatarAdapter.getData(), position);
            mSelectPosition = position;
        });
        mCommentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConfrimPetCommentDialog dialog = new ConfrimPetCommentDialog(view.getContext());
            dialog.setFastCommentEnterEvent((s, s1) -> {
                // The listener is read when the dialog reports, so setting it after construction
                // still takes effect; with none set, the result is dropped.
                if (null == mFastCommentEnterEvent){
                    return;
                }
                mFastCommentEnterEvent.enterFastComment(s, s1);
            });
            // Passes the checked pet and the tapped comment, so the dialog always shows the
            // current selection.
            dialog.show(mPetAvatarAdapter.getItem(mSelectPosition), mCommentListAdapter.getItem(position));
        });
    }

    private void initData(){
        HttpRequestCallBack httpCallBack = new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean bean) {
                final String data = bean.getData();
                // Parses only real content; an empty body, "{}" or "[]" leaves both lists as they
                // are.
                if (!TextUtils.isEmpty(data) && !"{}".equals(data) && !"[]".equals(data)){
                    JSONObject object = JSON.parseObject(data);
                    parsePets(object);
                    parseCommentData(object);
                }
                return false;
            }
        };
        new HttpRequest.Builder(null)
                .setHttpCallBack(httpCallBack)
                .setRequestTag("circleV3/comment.html?do=getCommentData")
                .setParameters(null)
                .setUrl("circleV3/comment.html?do=getCommentData")
                .builder().httpGet();
    }

    private void parsePets(JSONObject jsonObject){
        final JSONArray pets = jsonObject.getJSONArray("pets");
        // A missing or empty "pets" array hides the pet list and leaves the adapter's data
        // untouched.
        if (null == pets || pets.size() == 0){
            mPetList.setVisibility(GONE);
        }else {
            List<PetBean> dataList = new ArrayList<>();
            final int size = pets.size();
            for (int i = 0; i < size; i++) {
                dataList.add(new PetBean(pets.getJSONObject(i)));
            }
            // With a single pet the list is hidden, but the data is still loaded so that pet is
            // available to the comment dialog.
            if (size == 1){
                mPetList.setVisibility(GONE);
            }
            // Marks the pet at the current index checked before the adapter gets the list, so its
            // row binds as selected.
            dataList.get(mSelectPosition).setCheck(true);
            mPetAvatarAdapter.replaceData(dataList);
        }
    }

    private void parseCommentData(JSONObject jsonObject){
        final JSONArray comments = jsonObject.getJSONArray("comment_contents");
        // A missing or empty "comment_contents" array hides the comment list.
        if (null == comments || comments.size() == 0){
            mCommentList.setVisibility(GONE);
        }else {
            List<FastCommentBean> dataList = new ArrayList<>();
            final int size = comments.size();
            for (int i = 0; i < size; i++) {
                dataList.add(new FastCommentBean(comments.getJSONObject(i)));
            }
            mCommentListAdapter.replaceData(dataList);
        }
    }

    /**
     * 处理切换选中
     */
    private void handlerSelect(PetSwitchAvatarAdapter adapter, List<PetBean> list, int position){
        if (mSelectPosition != -1){
            // The flag is updated first, so a row rebound later shows the right state.
            list.get(mSelectPosition).setCheck(false);
            // 先取消选中的点击状态
            View oldView = mLinearLayoutManager.findViewByPosition(mSelectPosition);
            // A row that is not laid out has no view; notifyItemChanged rebinds it from the flag
            // once it is.
            if (null == oldView){
                adapter.notifyItemChanged(mSelectPosition);
            }else {
                EpetImageView imageViewSelected = oldView.findViewById(R.id.avatar_circle_selected);
                EpetImageView imageViewNormal = oldView.findViewById(R.id.avatar_circle_normal);
                // A visible row is changed directly, hiding both circle images without a rebind.
                imageViewSelected.setVisibility(INVISIBLE);
                imageViewNormal.setVisibility(INVISIBLE);
            }
        }
        list.get(position).setCheck(true);
        // The new row gets the same treatment: direct visibility if laid out, otherwise a rebind
        // from its flag.
        View view = mLinearLayoutManager.findViewByPosition(position);
        if (null == view){
            adapter.notifyItemChanged(position);
        }else {
            EpetImageView imageViewSelected = view.findViewById(R.id.avatar_circle_selected);
            EpetImageView imageViewNormal = view.findViewById(R.id.avatar_circle_normal);
            imageViewSelected.setVisibility(VISIBLE);
            imageViewNormal.setVisibility(VISIBLE);
        }
    }

    public void setFastCommentEnterEvent(FastCommentEnterEvent fastCommentEnterEvent) {
        this.mFastCommentEnterEvent = fastCommentEnterEvent;
    }
}
