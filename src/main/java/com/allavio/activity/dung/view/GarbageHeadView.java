/*
 * Header for the garbage screen: the trash picture, a badge that shows when trash can be added, a
 * rich tip text and a horizontal row of goods. bindData stores the GarbageDetailBean as the
 * picture's tag, and a tap on the picture reads it back. Only a bean that allows adding trash
 * brings up a confirm dialog. Confirming plays an add-trash animation, then 800 ms later on the
 * main thread hides it and calls OnGarbageContract.throwTrashToBucket. Detaching from the window
 * removes that pending call.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.GarbageDetailBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class GarbageHeadView extends FrameLayout {

    private EpetImageView addTrashView;
    private EpetImageView trashPicView;
    private View trashBadgeView;
    private MixTextView mixTextView;
    private ZLHorizontalRecyclerView recyclerView;
    private OnGarbageContract onGarbageContract;
    /**
     * Created on each confirmation and set to null on detach; the delayed runnable checks it for
     * null before using it.
     */
    private Handler handler;

    public GarbageHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GarbageHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GarbageHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending throw so it never runs for a detached view, then drops the reference.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_trash_header_view_layout, this, true);
        addTrashView = findViewById(R.id.activity_trash_detail_trash_add);
        trashPicView = findViewById(R.id.activity_trash_detail_trashPicView);
        trashPicView.setOnClickListener(this::onClickTrashView);
        trashBadgeView = findViewById(R.id.activity_trash_detail_trashPicView_badge);
        mixTextView = findViewById(R.id.activity_trash_detail_TextView);
        recyclerView = findViewById(R.id.ctivity_trash_detail_goodsRecyclerView);
        // Registers the goods item type so the horizontal list draws each image bean with
        // GarbageCanGoodsItemView.
        recyclerView.addItemType(new GarbageCanGoodsItemView(getContext()));
    }

    public void setOnGarbageContract(OnGarbageContract onGarbageContract) {
        this.onGarbageContract = onGarbageContract;
    }

    /**
     * A null bean is ignored, so the previous picture, text and tag stay in place.
     */
    public void bindData(GarbageDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        trashPicView.setImageUrl(detailBean.getTrashPic());
        // The tag is the only copy of the bound data that the click handler reads; without it a
        // tap does nothing.
        trashPicView.setTag(detailBean);

        mixTextView.setText(detailBean.getTipContent());
        recyclerView.initData(detailBean.getImageBeanList());
        // INVISIBLE rather than GONE keeps the badge's space, so the picture does not shift when
        // the flag changes.
        trashBadgeView.setVisibility(detailBean.isCanAddTrash() ? VISIBLE : INVISIBLE);

    }

    /**
     * Public, so it can be called directly; the view passed in is the one handed on to
     * throwTrashToBucket.
     */
    public void onClickTrashView(View view) {
        Object trashBean = trashPicView.getTag();
        if (trashBean instanceof GarbageDetailBean) {
            if (!((GarbageDetailBean) trashBean).isCanAddTrash()) {
                // 不能丢垃圾
                return;
            }
        } else {
            // 没有数据
            return;
        }
        EpetDialog.showConfirmDialog(getContext(), "", "要向垃圾桶扔一些垃圾吗？", "", "不扔了", "扔一些",
                null, (dialog, dialogView) -> {
                    // The animation view is shown first and hidden again by the delayed runnable,
                    // so it stays visible for the 800 ms delay.
                    addTrashView.setVisibility(VISIBLE);
                    addTrashView.loadWebpRes(R.drawable.activity_add_trash_anim, null);
                    // 延迟执行，只为了动画
                    handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addTrashView.setVisibility(View.INVISIBLE);
                            // Without a contract the animation still plays and hides, but no trash
                            // is thrown.
                            if (onGarbageContract != null) {
                                // 向垃圾桶扔垃圾
                                onGarbageContract.throwTrashToBucket(view);
                            }
                            if (handler != null) {
                                handler.removeCallbacks(this);
                            }
                        }
                    }, 800);
                    return true;
                });
    }

    /**
     * Implemented by the screen that performs the throw; it is called once per confirmed throw,
     * after the animation delay.
     */
    public interface OnGarbageContract {
        void throwTrashToBucket(View view);
    }
}
