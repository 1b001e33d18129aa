/*
 * Shows a dialog for replying to a visit gift. It displays the gift's title, picture and a name,
 * and lists reply expressions in a horizontal list. show opens the dialog and fills it 100 ms
 * later through setData, which stores the bean that later clicks read. For the silver_red_packet
 * type, a WebP animation plays once before the bottom content appears. The first click on an
 * expression selects it, and a second click on the selected one posts that reply to the server and
 * closes the dialog.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.resources.ZLTransition;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPVisitGiftBean;
import com.allavio.pet.life.cp.bean.action.ExpressionItemBean;
import com.allavio.pet.life.cp.view.ExclusiveReturnVisitDialogItemView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.TreeMap;

public class CPExclusiveReturnVisitDialog extends Dialog implements OnItemClickListener {
    MixTextView textView;
    EpetImageView imageView;
    EpetTextView nameView;
    EpetTextView accessNumView;
    EpetImageView animationImageView;
    View bottomView;
    View tipView;

    ZLHorizontalRecyclerView expressionListView;
    CPVisitGiftBean bean;


    /**
     * Binds the views once. The list shows three items per screen and uses a single item type 0
     * with its own layout, and this dialog receives the list's item clicks.
     */
    public CPExclusiveReturnVisitDialog(Context context) {
        super(context);
        setContentView(R.layout.pet_life_cp_exclusive_return_visit_dialog_layout);
        textView = (MixTextView) findViewById(R.id.textView);
        imageView = (EpetImageView) findViewById(R.id.imageView);
        imageView.configTransformation(new CircleTransformation());
        nameView = (EpetTextView) findViewById(R.id.nameView);
        accessNumView = (EpetTextView) findViewById(R.id.accessNumView);
        animationImageView = (EpetImageView) findViewById(R.id.animationImageView);
        bottomView = findViewById(R.id.bottomView);
        tipView = findViewById(R.id.tipView);
        expressionListView = (ZLHorizontalRecyclerView) findViewById(R.id.expressionListView);
        expressionListView.setNumberInScreen(3);
        ExclusiveReturnVisitDialogItemView itemView =
                new ExclusiveReturnVisitDialogItemView(0,
                        R.layout.pet_life_cp_exclusive_return_visit_dialog_item_layout);
        expressionListView.addItemType(itemView);
        expressionListView.addOnRecyclerViewItemClickListener(this);
    }


    public void show(CPVisitGiftBean bean) {
        super.show();
        // setData runs 100 ms later through a post on textView rather than at once, so the fields
        // stay unfilled until then.
        textView.postDelayed(() -> setData(bean), 100);
    }

    public void setData(CPVisitGiftBean bean) {
        this.bean = bean;
        textView.setText(bean.getTitle());
        imageView.setImageUrl(bean.getPic());
        nameView.setText(bean.getName());
        expressionListView.initData(bean.getReplyList());
        // 银红包类型先播放一次红包动画，再显示底部内容
        if ("silver_red_packet".equals(bean.getType())) {
            // INVISIBLE rather than GONE keeps the bottom view's space in the layout while the
            // animation plays.
            bottomView.setVisibility(View.INVISIBLE);
            animationImageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .as(WebpDrawable.class)
                    .load(R.mipmap.pet_life_red_envelope)
                    .addListener(new RequestListener<WebpDrawable>() {
                        // Both callbacks return false, so Glide still delivers the resource or the
                        // failure to the target itself.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Plays the animation once; 1200 ms after the drawable is ready, a
                            // bounds-and-fade transition on rootView hides the animation view and
                            // shows the bottom view.
                            resource.setLoopCount(1);
                            bottomView.postDelayed(() -> {
                                ZLTransition.getInstance().changeBoundsAndFade((ViewGroup) findViewById(R.id.rootView));
                                animationImageView.setVisibility(View.GONE);
                                bottomView.setVisibility(View.VISIBLE);
                            }, 1200);
                            return false;
                        }
                    }).into(animationImageView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same reply list that setData passed to initData, so that list must
        // not be replaced between setData and a click.
        ExpressionItemBean itemBean = bean.getReplyList().get(position);
        // A click on the item that is already checked sends its title as the reply; a click on any
        // other item moves the single check there and shows the tip.
        if (itemBean.isCheck()) {
            replyGift(bean.getPid(), bean.getGiftId(), itemBean.getTitle());
            // Dismisses at once without waiting for the request; the success callback calls
            // dismiss again.
            dismiss();
        } else {
            tipView.setVisibility(View.VISIBLE);
            // The loop variable shadows the field bean inside the loop; clearing every flag before
            // checking the clicked item keeps at most one item checked.
            for (BaseBean bean : bean.getReplyList()) {
                bean.setCheck(false);
            }
            itemBean.setCheck(true);
            expressionListView.notifyDataSetChanged();
        }
    }

    private void replyGift(String pid, String giftId, String content) {
        // TreeMap keeps the parameters sorted by key, giving the order gift_id, pid,
        // reply_content.
        TreeMap<String, Object> parameters = new TreeMap<String, Object>() {{
            put("pid", pid);
            put("gift_id", giftId);
            put("reply_content", content);
        }};
        // Sends the reply as a GET request to the ReplyGift action with the three parameters.
        new HttpRequest.Builder(null)
                .setParameters(parameters)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String html, ReponseResultBean resultBean) {
                        CPExclusiveReturnVisitDialog.this.dismiss();
                        return false;
                    }
                })
                .setUrl("cp/interact.html?do=ReplyGift")
                .builder()
                .httpGet();
    }
}
