/*
 * Hosts a list page in which a Tangram engine renders circle posts into a RecyclerView, with one
 * cell and view class pair registered per template type string. Some of these pairs depend on the
 * modes held in the page attributes. initViews first lets the subclass set mRecyclerView and fill
 * mPageAttributeData, then validates both, registers the cells, builds the engine and binds it.
 * The fragment registers itself as the listener for every circle and reward broadcast from
 * onActivityCreated until onDestroy. Like, delete and privacy actions go to the subclass
 * presenter, and handled results are re-sent as broadcasts. Most callbacks are empty hooks that
 * subclasses can override.
 */
package com.allavio.mall.content.circle.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.ConfirmDialogStyleMessageIconBuilder;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.response.PrivateResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1000Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001ActiveCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001GoodsCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001ImageCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001ImageCell2;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001ImageCell3;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001KeepAccountCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001LinkCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001LinkWechatCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001LiveCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001MenuCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001RemindCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001SpaceCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001TextCell1;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001TextCell2;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001TextRichCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001TopicCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001VideoCell1;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001VideoCell2;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1001VideoCell3;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1004Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3001MenuCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3002ImageCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3002TextCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3003Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate30041Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3004Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3008Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3009Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3010CommentCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3010LikeCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3010LineCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3011HandlerCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3012HandlerCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3013Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3014Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3016Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3017EmptyCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3017ItemCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3017MoreCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3017TitleCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3019Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3020Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3021Cell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3022Cell;
import com.allavio.mall.content.circle.event.CircleBackSupport;
import com.allavio.mall.content.circle.event.CircleBusSupport;
import com.allavio.mall.content.circle.event.CircleItemSuport;
import com.allavio.mall.content.circle.interfase.IBaseCellLife;
import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.circle.mvp.presenter.BaseCirclePresenter;
import com.allavio.mall.content.circle.view.CircleTemplateView1000;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Account;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Active;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Goods;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Image;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Image2;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Image3;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Link;
import com.allavio.mall.content.circle.view.CircleTemplateView1001LinkWechat;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Menu;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Remind;
import com.allavio.mall.content.circle.view.CircleTemplateView1001SingleImage;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Space;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Text1;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Text2;
import com.allavio.mall.content.circle.view.CircleTemplateView1001TextRich;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Topic;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Video1;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Video2;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Video3;
import com.allavio.mall.content.circle.view.CircleTemplateView1004;
import com.allavio.mall.content.circle.view.CircleTemplateView3001Menu;
import com.allavio.mall.content.circle.view.CircleTemplateView3002Image;
import com.allavio.mall.content.circle.view.CircleTemplateView3002Text;
import com.allavio.mall.content.circle.view.CircleTemplateView3003;
import com.allavio.mall.content.circle.view.CircleTemplateView3004;
import com.allavio.mall.content.circle.view.CircleTemplateView30041;
import com.allavio.mall.content.circle.view.CircleTemplateView3008;
import com.allavio.mall.content.circle.view.CircleTemplateView3009;
import com.allavio.mall.content.circle.view.CircleTemplateView3010Comment;
import com.allavio.mall.content.circle.view.CircleTemplateView3010Holder;
import com.allavio.mall.content.circle.view.CircleTemplateView3010Likes;
import com.allavio.mall.content.circle.view.CircleTemplateView3010Line;
import com.allavio.mall.content.circle.view.CircleTemplateView3011;
import com.allavio.mall.content.circle.view.CircleTemplateView3012Handler;
import com.allavio.mall.content.circle.view.CircleTemplateView3013;
import com.allavio.mall.content.circle.view.CircleTemplateView3014;
import com.allavio.mall.content.circle.view.CircleTemplateView3016;
import com.allavio.mall.content.circle.view.CircleTemplateView3017Empty;
import com.allavio.mall.content.circle.view.CircleTemplateView3017Item;
import com.allavio.mall.content.circle.view.CircleTemplateView3017More;
import com.allavio.mall.content.circle.view.CircleTemplateView3017Title;
import com.allavio.mall.content.circle.view.CircleTemplateView3019;
import com.allavio.mall.content.circle.view.CircleTemplateView3020;
import com.allavio.mall.content.circle.view.CircleTemplateView3021;
import com.allavio.mall.content.circle.view.CircleTemplateView3022;
import com.allavio.mall.content.circle.view.CircleTemplateViewPersonalFooter;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mall.content.common.CircleRewardBroadcastReceiver;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CardSupport;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * BCV is the view contract and BCP is a presenter bound to that same contract. The fragment is
 * also every broadcast listener it registers, so all broadcast callbacks arrive on this instance.
 */
public abstract class BaseCircleFragment<BCV extends IBaseCircleView, BCP extends BaseCirclePresenter<BCV>> extends BaseMallFragment implements IBaseCircleView,
        CircleBroadcastReceiver.OnCirclePublishListener, CircleBroadcastReceiver.OnCircleDeleteListener,
        CircleBroadcastReceiver.OnCircleLikeListener, CircleBroadcastReceiver.OnCircleCommentListener,
        CircleBroadcastReceiver.OnCircleCommentDeleteListener, CircleBroadcastReceiver.OnReplyCreateListener,
        CircleRewardBroadcastReceiver.OnCircleRewardListener {
    /**
     * RecyclerView
     */
    protected RecyclerView mRecyclerView;
    /**
     * 接收动态广播
     */
    protected CircleBroadcastReceiver mCircleBroadcastReceiver;
    /**
     * 打赏广播
     */
    protected CircleRewardBroadcastReceiver rewardBroadcastReceiver;
    /**
     * Tangram
     */
    protected TangramEngine mTangramEngine;
    /**
     * 页面变量属性
     */
    protected final PageAttributeData mPageAttributeData = new PageAttributeData();
    /**
     * PageAttributeData
     *
     * @return PageAttributeData
     */
    public PageAttributeData getPageAttributeData() {
        // The field is final and created with the fragment, so any caller holding this object sees
        // the values the subclass sets later in initViews.
        return mPageAttributeData;
    }

    /**
     * The like, delete and privacy actions below fetch the presenter through this method on every
     * call, so it must return a usable presenter once those actions can fire.
     */
    protected abstract BCP getBasePresenter();

    /**
     * The order matters here: the subclass hook runs first, because the cell registrations below
     * read page attribute modes that the hook has to set.
     */
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // The subclass must assign mRecyclerView and initialize mPageAttributeData here. The two
        // checks that follow throw NullPointerException at once if either step is skipped.
        initViews(root, mPageAttributeData);
        if (mRecyclerView == null) {
            throw new NullPointerException("请先初始化RecyclerView！");
        }
        // Both failures deliberately throw NullPointerException with a message, rather than
        // letting the engine fail later on an unbound view or missing modes.
        if (!mPageAttributeData.isInit()) {
            throw new NullPointerException("请先初始化页面属性！");
        }
        // Every registration must happen on this builder before build() is called. The engine is
        // built only once, below.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // The "1000" template is registered unconditionally, no matter which modes the page uses.
        builder.registerCell("1000", CircleTemplate1000Cell.class, CircleTemplateView1000.class);
        //文字
        if ("template_1001_txt_1".equals(mPageAttributeData.getTemplate1011TextMode())) {
            // The text mode picks which pair handles "1001_text". Calling equals on the literal
            // tolerates a null mode. Any mode other than the two shown leaves "1001_text"
            // unregistered.
            builder.registerCell("1001_text", CircleTemplate1001TextCell1.class, CircleTemplateView1001Text1.class);
        } else if ("template_1001_txt_2".equals(mPageAttributeData.getTemplate1011TextMode())) {
            builder.registerCell("1001_text", CircleTemplate1001TextCell2.class, CircleTemplateView1001Text2.class);
        }
        //图片
        if ("template_1001_pic_1".equals(mPageAttributeData.getTemplate1011PicMode())) {
            // The picture mode works the same way with three recognized values for "1001_pic". For
            // example, "template_1001_pic_2" selects ImageCell2 with View1001Image2, and an
            // unknown value registers nothing.
            builder.registerCell("1001_pic", CircleTemplate1001ImageCell.class, CircleTemplateView1001Image.class);
        } else if ("template_1001_pic_2".equals(mPageAttributeData.getTemplate1011PicMode())) {
            builder.registerCell("1001_pic", CircleTemplate1001ImageCell2.class, CircleTemplateView1001Image2.class);
        } else if ("template_1001_pic_3".equals(mPageAttributeData.getTemplate1011PicMode())) {
            builder.registerCell("1001_pic", CircleTemplate1001ImageCell3.class, CircleTemplateView1001Image3.class);
        }
        //视频
        if ("template_1001_video_1".equals(mPageAttributeData.getTemplate1011VideoMode())) {
            // The video mode picks one of three pairs for "1001_video". Any other value, including
            // null, leaves the type unregistered.
            builder.registerCell("1001_video", CircleTemplate1001VideoCell1.class, CircleTemplateView1001Video1.class);
        } else if ("template_1001_video_2".equals(mPageAttributeData.getTemplate1011VideoMode())) {
            builder.registerCell("1001_video", CircleTemplate1001VideoCell2.class, CircleTemplateView1001Video2.class);
        } else if ("template_1001_video_3".equals(mPageAttributeData.getTemplate1011VideoMode())) {
            builder.registerCell("1001_video", CircleTemplate1001VideoCell3.class, CircleTemplateView1001Video3.class);
        }
        //商品
        builder.registerCell("1001_goods", CircleTemplate1001GoodsCell.class, CircleTemplateView1001Goods.class);
        //直播
        builder.registerCell("1001_live", CircleTemplate1001LiveCell.class, CircleTemplateView1001SingleImage.class);
        //链接
        builder.registerCell("1001_link", CircleTemplate1001LinkCell.class, CircleTemplateView1001Link.class);
        //微信链接
        builder.registerCell("1001_wechat_link", CircleTemplate1001LinkWechatCell.class, CircleTemplateView1001LinkWechat.class);
        //商城活动
        builder.registerCell("1001_active", CircleTemplate1001ActiveCell.class, CircleTemplateView1001Active.class);
        //特殊富文本
        builder.registerCell("1001_rich_text", CircleTemplate1001TextRichCell.class, CircleTemplateView1001TextRich.class);
        //@
        builder.registerCell("1001_remind", CircleTemplate1001RemindCell.class, CircleTemplateView1001Remind.class);
        //记账
        builder.registerCell("1001_keep_account", CircleTemplate1001KeepAccountCell.class, CircleTemplateView1001Account.class);
        //话题
        builder.registerCell("1001_topic", CircleTemplate1001TopicCell.class, CircleTemplateView1001Topic.class);
        //菜单
        builder.registerCell("1001_menu", CircleTemplate1001MenuCell.class, CircleTemplateView1001Menu.class);
        //底部间距
        builder.registerCell("1001_space", CircleTemplate1001SpaceCell.class, CircleTemplateView1001Space.class);
        //宠友头像及描述
        builder.registerCell("1004", CircleTemplate1004Cell.class, CircleTemplateView1004.class);
        //宠友的动态
        builder.registerCell("3002_image", CircleTemplate3002ImageCell.class, CircleTemplateView3002Image.class);
        // Post content shares the 3002 prefix but has separate image and text types, each with its
        // own cell class.
        builder.registerCell("3002_text", CircleTemplate3002TextCell.class, CircleTemplateView3002Text.class);
        //宠圈头部菜单
        builder.registerCell("3003", CircleTemplate3003Cell.class, CircleTemplateView3003.class);
        //话题宠圈头部菜单
        builder.registerCell("3004", CircleTemplate3004Cell.class, CircleTemplateView3004.class);
        //话题详情头部
        builder.registerCell("3004_1", CircleTemplate30041Cell.class, CircleTemplateView30041.class);
        //点赞评论头部菜单
        builder.registerCell("3005_menu", CircleTemplate3001MenuCell.class, CircleTemplateView3001Menu.class);
        //自己和话题详情底部分页
        builder.registerCell("3008", CircleTemplate3008Cell.class, CircleTemplateView3008.class);
        //每个动态底部分页布局
        builder.registerCell("3009", CircleTemplate3009Cell.class, CircleTemplateView3009.class);
        //点赞评论外布局
        builder.registerCell("3010_holder", CircleTemplateView3010Holder.class);
        // The 3010 group's holder, registered just above, has only a view class. Its like, line
        // and comment parts each get their own cell class.
        builder.registerCell("3010_like", CircleTemplate3010LikeCell.class, CircleTemplateView3010Likes.class);
        builder.registerCell("3010_line", CircleTemplate3010LineCell.class, CircleTemplateView3010Line.class);
        builder.registerCell("3010_comment", CircleTemplate3010CommentCell.class, CircleTemplateView3010Comment.class);
        //菜单布局
        builder.registerCell("3011", CircleTemplate3011HandlerCell.class, CircleTemplateView3011.class);
        //私密发布
        builder.registerCell("3012", CircleTemplate3012HandlerCell.class, CircleTemplateView3012Handler.class);
        //话题头部菜单2
        builder.registerCell("3013", CircleTemplate3013Cell.class, CircleTemplateView3013.class);
        //圈子详情间距
        builder.registerCell("3014", CircleTemplate3014Cell.class, CircleTemplateView3014.class);
        //推荐宠友
        builder.registerCell("3016", CircleTemplate3016Cell.class, CircleTemplateView3016.class);
        // The four 3017 types share one prefix and differ only by suffix, each mapping to the
        // title, item, more or empty classes it names.
        builder.registerCell("3017_L", CircleTemplate3017TitleCell.class, CircleTemplateView3017Title.class);
        builder.registerCell("3017_C", CircleTemplate3017ItemCell.class, CircleTemplateView3017Item.class);
        builder.registerCell("3017_M", CircleTemplate3017MoreCell.class, CircleTemplateView3017More.class);
        builder.registerCell("3017_E", CircleTemplate3017EmptyCell.class, CircleTemplateView3017Empty.class);
        // 打赏
        builder.registerCell("3019", CircleTemplate3019Cell.class, CircleTemplateView3019.class);
        // 打赏列表
        builder.registerCell("3020", CircleTemplate3020Cell.class, CircleTemplateView3020.class);
        // 打赏标题
        builder.registerCell("3021", CircleTemplate3021Cell.class, CircleTemplateView3021.class);
        //打赏暂无打赏数据
        builder.registerCell("3022", CircleTemplate3022Cell.class, CircleTemplateView3022.class);
        //底部间距
        builder.registerCell("BOTTOM_SPACE", CircleTemplateViewPersonalFooter.class);
        // The engine is built only after every registration, so a type added later to this builder
        // would not reach it.
        mTangramEngine = builder.build();
        // Binding gives the engine the validated RecyclerView. engineInitComplete and the scroll
        // listener below depend on this binding.
        mTangramEngine.bindView(mRecyclerView);
        // This runs last, so overrides receive a fully built and bound engine.
        engineInitComplete(mTangramEngine);
    }

    /**
     * Tangram初始化完成后可以处理一些东西
     *
     * @param engine TangramEngine
     */
    protected void engineInitComplete(TangramEngine engine) {
        // A subclass that overrides engineInitComplete without calling super loses these three
        // supports, the preload setting and the scroll forwarding.
        engine.register(BusSupport.class, new CircleBusSupport(this));
        engine.register(CardSupport.class, new CircleBackSupport());
        engine.register(SimpleClickSupport.class, new CircleItemSuport());
        // The engine's preload count is set to 8 for every page built on this base.
        engine.setPreLoadNumber(8);
        // onDestroy clears all scroll listeners, which removes this one along with any the
        // subclass adds.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event is forwarded to the engine, so its scroll-driven behaviour
                // depends on this listener.
                mTangramEngine.onScrolled();
            }
        });
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Both receivers are created here and registered against getContext(). onDestroy
        // unregisters them, which bounds the window in which broadcasts reach this fragment.
        super.onActivityCreated(savedInstanceState);
        //获取广播对象
        mCircleBroadcastReceiver = new CircleBroadcastReceiver();
        //设置广播监听
        mCircleBroadcastReceiver.setOnCirclePublishListener(this);
        // The same fragment instance handles publish, delete, like, comment, comment-delete and
        // reply events, routing each to the matching method below.
        mCircleBroadcastReceiver.setOnCircleDeleteListener(this);
        mCircleBroadcastReceiver.setOnCircleLikeListener(this);
        mCircleBroadcastReceiver.setOnCircleCommentListener(this);
        mCircleBroadcastReceiver.setOnCircleCommentDeleteListener(this);
        mCircleBroadcastReceiver.setOnReplyCreateListener(this);
        //注册广播
        CircleBroadcastReceiver.registerReceiver(getContext(), mCircleBroadcastReceiver);
        //获取广播对象
        rewardBroadcastReceiver = new CircleRewardBroadcastReceiver();
        //设置广播监听
        rewardBroadcastReceiver.setOnCircleRewardListener(this);
        //注册广播
        CircleRewardBroadcastReceiver.registerReceiver(getContext(), rewardBroadcastReceiver);
    }

    /**
     * Created lazily by getHandler and cleared in onDestroy.
     */
    protected Handler mHandler;

    /**
     * The handler is built on the main looper, so anything posted through it runs on the UI thread
     * whatever thread calls this method.
     */
    protected final Handler getHandler() {
        // The handler is created on first use. Because onDestroy nulls the field, a call made
        // after destroy builds a new handler.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    @Override
    protected void onMResume() {
        super.onMResume();
        // On each resume, cells that implement IBaseCellLife get onResume. This relies on
        // initViews having built mTangramEngine.
        onCellLifecycle("resume");
    }

    @Override
    public void onDestroy() {
        // Teardown runs in order: unregister both receivers, detach scroll listeners, destroy the
        // engine, then drop the handler.
        super.onDestroy();
        //取消广播注册
        CircleBroadcastReceiver.unRegisterReceiver(getContext(), mCircleBroadcastReceiver);
        CircleRewardBroadcastReceiver.unRegisterReceiver(getContext(), rewardBroadcastReceiver);
        // The null checks allow teardown even if the view or engine was never created.
        if (this.mRecyclerView != null) {
            this.mRecyclerView.clearOnScrollListeners();
        }
        if (mTangramEngine != null) {
            mTangramEngine.destroy();
        }
        if (mHandler != null) {
            mHandler = null;
        }
    }

    /**
     * The subclass must set mRecyclerView and initialize the given page attributes. This is the
     * same object as mPageAttributeData, and the checks in initViews verify both.
     */
    protected abstract void initViews(View root, PageAttributeData pageAttributeData);

    @Override
    public void onViewPagerSelected(int position) {
        // Only forwards to the parent class. A subclass can override it to react when its pager
        // page is selected.
        super.onViewPagerSelected(position);
    }

    /**
     * Empty by default, so a publish broadcast changes nothing here.
     */
    @Override
    public void circlePublishBroadcast(String tid) {
    }

    @Override
    public void httpPostLikeCircle(String aid, boolean isLike, HashMap<String, String> values) {
        // The aid is stored under "aid" in the caller's map, and handledLikeCircle reads it back
        // from the values it receives. The map must not be null.
        values.put("aid", aid);
        // The caller's isLike flag and the enriched map go to the presenter unchanged.
        getBasePresenter().httpPostLikeCircle(aid, isLike, values);
    }

    @Override
    public void handledLikeCircle(LikeResponse response, HashMap<String, String> values) {
        // A null response or map is dropped silently, and no broadcast is sent.
        if (response != null && values != null) {
            String aid = values.get("aid");
            // The response is sent as its toString() text, keyed by the aid saved in
            // httpPostLikeCircle.
            CircleBroadcastReceiver.sendLikeCircleSucceedReceiver(getContext(), aid, response.toString());
        }
    }

    /**
     * Empty by default. A like broadcast updates no cells unless a subclass overrides this.
     */
    @Override
    public void likeCircleBroadcast(String tid, LikeResponse response) {

    }

    /**
     * Empty hook for liking a comment template.
     */
    @Override
    public void handleLikeCommentTemplate(String cid, String objectType, JSONObject content) {

    }

    /**
     * Empty hook called once a template's data handling completes.
     */
    @Override
    public void handledDataComplete(String templateId) {

    }

    /**
     * Empty by default, so no comment dialog opens unless a subclass provides one.
     */
    @Override
    public void showCommentDialog(String templateId, HashMap<String, String> values) {

    }

    /**
     * Empty hook for comment broadcasts.
     */
    @Override
    public void commentCircleBroadcast(String tid, CommentCircleResponse response) {

    }

    @Override
    public void httpDeleteCircle(String aid, HashMap<String, String> values) {
        // This builds the list of styled text segments the confirm dialog applies to its message.
        ArrayList<ConfirmDialogStyleMessageIconBuilder.TextStyleBuilder> listBuilder = new ArrayList<>();
        ConfirmDialogStyleMessageIconBuilder.TextStyleBuilder styleBuilder = new ConfirmDialogStyleMessageIconBuilder.TextStyleBuilder();
        // The styled phrase also appears word for word inside the dialog message below, with
        // underline and the color set on the next lines.
        styleBuilder.setStyleText("数据无法恢复");
        styleBuilder.setUnderscore(true);
        styleBuilder.setStyleTextColor(Color.parseColor("#FFD600"));
        listBuilder.add(styleBuilder);
        // The first callback only dismisses the dialog. The second dismisses it and then asks the
        // presenter to delete, so no delete request is sent unless the user confirms.
        EpetDialog.showConfirmDialogStyleTextIcon(getContext(), "删除动态后，数据无法恢复，确定删除吗？", "",
                R.drawable.common_warning_yellow_icon, listBuilder,
                (dialogHelper, v) -> {
                    dialogHelper.dismiss();
                    return false;
                }, (dialogHelper, v) -> {
                    dialogHelper.dismiss();
                    getBasePresenter().httpDeleteCircle(aid, values);
                    return false;
                });
    }

    /**
     * The template id comes from the "groupId" entry of values, so the map must not be null and
     * should carry that key.
     */
    @Override
    public void handledDeleteCircle(String tid, HashMap<String, String> values) {
        String templateId = values.get("groupId");
        // The deletion goes out as a broadcast carrying the tid and template id instead of
        // removing cards directly.
        CircleBroadcastReceiver.sendDeleteCircleSucceedReceiver(getContext(), tid, templateId);
    }

    /**
     * Each card id is derived from the tid or the template id through CircleDataParse, and each
     * card is looked up and removed in turn.
     */
    @Override
    public void deleteCircleBroadcast(String tid, String templateId) {
        // Without an engine nothing is removed. removeCard also skips ids with no card on this
        // page, so absent cards cause no error.
        if (mTangramEngine != null) {
            //圈子-中部-图文
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircle1000Id(templateId)));
            //圈子-中部-图片
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircle1001Id(templateId)));
            //圈子-头部-宠友头像+描述
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircle1004Id(templateId)));
            //圈子-头部-宠圈
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircle3001Id(templateId)));
            //列表-参与点赞底部
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircleList3010CardId(tid, templateId)));
            //列表-参与头部2D菜单
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircleListHandler3011Id(tid)));
            //列表-宠友头部操作选项
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircleListHandler3012Id(tid)));
            //宠圈底部间距
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircle3014Id(templateId)));
            //动态底部点赞数量和评论数量
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircle3016Id(templateId)));
            //列表-宠友头部操作选项
            removeCard(mTangramEngine.getCardById(CircleDataParse.getCircleListHandler3012Id(tid)));
        }
    }

    @Override
    public void httpPrivateCircle(String aid, String privateType, HashMap<String, String> values) {
        // Passes the call straight to the presenter. Its result comes back through
        // handledPrivateCircle.
        getBasePresenter().httpPrivateCircle(aid, privateType, values);
    }

    @Override
    public void handledPrivateCircle(PrivateResponse response, HashMap<String, String> values) {
        // The cell id is read from the "templateId" entry of values, and this needs mTangramEngine
        // to be built.
        String templateId = values.get("templateId");
        BaseCell baseCell = mTangramEngine.findCellById(templateId);
        // Only a 3012 handler cell gets the new privacy status. A missing cell, or one of any
        // other type, is ignored.
        if (baseCell instanceof CircleTemplate3012HandlerCell) {
            ((CircleTemplate3012HandlerCell) baseCell).updatePrivateStatus(response);
        }
    }

    /**
     * Empty hook for reply-created broadcasts.
     */
    @Override
    public void createReplyBroadcast(String aid, JSONObject content) {

    }

    /**
     * Empty hook for icon menu clicks.
     */
    @Override
    public void clickIconMenu(String contentType, HashMap<String, String> values) {

    }

    /**
     * Empty by default, so a deleted comment is handled here only through its broadcast.
     */
    @Override
    public void handledDeleteComment(String aid, HashMap<String, String> values) {
    }

    @Override
    public void deleteCommentBroadcast(String aid, String templateId) {
        // The menu cell id is derived from the aid alone.
        String cardId = CircleDataParse.getCircleListMenuId(aid);
        BaseCell baseCell = mTangramEngine.findCellById(cardId);
        // Both handler cell types decrement their comment count, and any other cell or a null
        // lookup is ignored.
        if (baseCell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) baseCell).lessCommentSize();
        } else if (baseCell instanceof CircleTemplate3012HandlerCell) {
            ((CircleTemplate3012HandlerCell) baseCell).lessCommentSize();
        }
    }

    /**
     * Empty hooks follow for comment deletion, reply loading, reply creation and collapsing
     * replies.
     */
    @Override
    public void httpDeleteComment(String aid, HashMap<String, String> values) {

    }

    @Override
    public void httpLoadReply(String aid, HashMap<String, String> values) {

    }

    @Override
    public void httpPostCreateReply(String aid, String reply, HashMap<String, String> values) {

    }

    @Override
    public void packUpReply(String aid, HashMap<String, String> values) {

    }

    /**
     * Empty hook for showing an empty-state view from pagination, a title and buttons.
     */
    @Override
    public void handledEmptyView(PaginationBean pagination, String title, JSONArray buttonList) {

    }

    /**
     * Empty by default. A reward broadcast changes nothing here.
     */
    @Override
    public void circleRewardSucceedBroadcast(String aid, String templateId) {

    }

    /**
     * Empty hook that receives the pagination and raw template data.
     */
    @Override
    public void handledTemplateData(PaginationBean pagination, JSONArray templateData) {

    }

    /**
     * Null-tolerant removal, so callers can pass the result of getCardById without checking it
     * first.
     */
    public void removeCard(Card card) {
        if (mTangramEngine != null && card != null) {
            // The whole card is removed through the engine's batch removal.
            mTangramEngine.removeBatchBy(card);
        }
    }

    /**
     * Scrolls the list back to the top. It returns quietly when there is no view yet.
     */
    public final void onKeyScrollToTop() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // A layout manager that does not extend LinearLayoutManager makes this method do nothing.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int topVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // A long smooth scroll is capped by first jumping without animation. From position 200
            // the list jumps to 30 and then animates 30 to 0, while from position 12 it animates
            // straight to 0.
            if (topVisibleItemPosition > 30) {
                mRecyclerView.scrollToPosition(30);
            }
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 生命周期通知
     *
     * @param status 生命周期状态
     */
    protected void onCellLifecycle(String status) {
        // The cell list may be null, which the size check treats as empty.
        List<BaseCell> cells = mTangramEngine.getAllCells();
        int size = cells == null ? 0 : cells.size();
        if (size > 0) {
            for (BaseCell<?> cell : cells) {
                // Only the "resume" status triggers anything. Any other status string leaves every
                // cell untouched.
                if (cell instanceof IBaseCellLife && "resume".equals(status)) {
                    ((IBaseCellLife) cell).onResume();
                }
            }
        }
    }

    /**
     * Returns the cell at the first visible adapter position, or null.
     */
    public BaseCell<?> findFirstVisibleCell() {
        int topVisibleItemPosition = mTangramEngine.getLayoutManager().findFirstVisibleItemPosition();
        // A negative position means no item is visible, for example in an empty list, so there is
        // no cell to return.
        if (topVisibleItemPosition < 0) {
            return null;
        }
        // The position found on the engine's layout manager is used as an index into the engine's
        // adapter, mapping it back to its cell.
        GroupBasicAdapter<Card, BaseCell> adapter = mTangramEngine.getAdapter();
        if (adapter != null) {
            return adapter.getItemByPosition(topVisibleItemPosition);
        }
        return null;
    }

}
