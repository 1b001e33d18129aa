/*
 * Defines the status codes a page status view accepts, with a default title and icon for each. It
 * also declares the calls an implementation offers for overriding those defaults, plus the two
 * click callbacks. Codes run from 0 to 30 without gaps. CommonPageStatusView checks a code by
 * looking it up in both maps, so a new code needs entries in PAGE_STATUS_TITLE and
 * PAGE_STATUS_ICON as well as in the IntDef list. Constants and maps are interface fields, hence
 * public static final and shared by every implementation.
 */
package com.allavio.mall.common.widget.status;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import com.allavio.mall.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public interface IPageStatusView {

    /**
     * Code 0 means no status, and CommonPageStatusView hides itself for it; 1 is the loading
     * backdrop; codes 2 and up show an icon and a message.
     */
    int PAGE_STATUS_DEFAULT = 0;
    int PAGE_STATUS_PRE_DEFAULT = 1;
    int PAGE_STATUS_NO_INTERNET = 2;
    int PAGE_STATUS_NO_GOODS = 3;
    int PAGE_STATUS_NO_DATA = 4;
    int PAGE_STATUS_NO_CONTENT = 5;
    int PAGE_STATUS_NO_MESSAGE = 6;
    int PAGE_STATUS_NO_PICTURE = 7;
    int PAGE_STATUS_NO_START = 8;
    int PAGE_STATUS_NO_ADDRESS = 9;
    int PAGE_STATUS_NO_FOLLOW = 10;
    int PAGE_STATUS_NO_VIDEO = 11;
    int PAGE_STATUS_NO_VISIT = 12;
    int PAGE_STATUS_NO_USER = 13;
    int PAGE_STATUS_NO_ORDER = 14;
    int PAGE_STATUS_NO_SERVICE = 15;
    int PAGE_STATUS_NO_LOCATION = 16;
    int PAGE_STATUS_NO_REWARD = 17;
    int PAGE_STATUS_NO_SHOP = 18;
    int PAGE_STATUS_NO_CP_LOG = 19;
    int PAGE_STATUS_NO_FRIEND = 20;
    int PAGE_STATUS_NO_CLOUD_GALLERY = 21;
    int PAGE_STATUS_NO_PK = 22;
    int PAGE_STATUS_NO_SUPPORT = 23;
    int PAGE_STATUS_NO_GALLERY = 24;
    int PAGE_STATUS_NO_ACCOUNT = 25;
    int PAGE_STATUS_NO_REMIND = 26;
    int PAGE_STATUS_NO_FIND_USER = 27;
    int PAGE_STATUS_NO_COMMENT = 28;
    int PAGE_STATUS_NO_MALL = 29;
    int PAGE_STATUS_NO_LIKE = 30;

    /**
     * SOURCE retention means only lint and the IDE check arguments carrying this annotation. At
     * runtime any int gets through, so the map lookup in setPageStatus is the check that actually
     * runs.
     */
    @IntDef({PAGE_STATUS_DEFAULT, PAGE_STATUS_PRE_DEFAULT, PAGE_STATUS_NO_INTERNET, PAGE_STATUS_NO_GOODS, PAGE_STATUS_NO_DATA, PAGE_STATUS_NO_CONTENT,
            PAGE_STATUS_NO_MESSAGE, PAGE_STATUS_NO_PICTURE, PAGE_STATUS_NO_START, PAGE_STATUS_NO_ADDRESS, PAGE_STATUS_NO_FOLLOW, PAGE_STATUS_NO_VIDEO,
            PAGE_STATUS_NO_VISIT, PAGE_STATUS_NO_USER, PAGE_STATUS_NO_ORDER, PAGE_STATUS_NO_SERVICE, PAGE_STATUS_NO_LOCATION, PAGE_STATUS_NO_REWARD,
            PAGE_STATUS_NO_SHOP, PAGE_STATUS_NO_CP_LOG, PAGE_STATUS_NO_FRIEND, PAGE_STATUS_NO_CLOUD_GALLERY, PAGE_STATUS_NO_PK, PAGE_STATUS_NO_SUPPORT,
            PAGE_STATUS_NO_GALLERY, PAGE_STATUS_NO_ACCOUNT, PAGE_STATUS_NO_REMIND, PAGE_STATUS_NO_FIND_USER, PAGE_STATUS_NO_COMMENT, PAGE_STATUS_NO_MALL, PAGE_STATUS_NO_LIKE})
    @Retention(RetentionPolicy.SOURCE)
    @interface IPageStatusMode {
    }

    /**
     * Double-brace initialisation builds an anonymous HashMap subclass, filled once when the
     * interface is initialised. The field is final, but the map itself is mutable and shared, so a
     * put anywhere changes the default title for every view.
     */
    HashMap<Integer, String> PAGE_STATUS_TITLE = new HashMap<Integer, String>() {
        {
            // DEFAULT maps to an empty string only so that the key check passes; the view is
            // hidden for this code, so the text is never seen.
            put(PAGE_STATUS_DEFAULT, "");
            put(PAGE_STATUS_PRE_DEFAULT, "请稍后,正在加载...");
            put(PAGE_STATUS_NO_INTERNET, "请检查网络连接是否正常");
            put(PAGE_STATUS_NO_GOODS, "暂无商品");
            put(PAGE_STATUS_NO_DATA, "暂无数据");
            put(PAGE_STATUS_NO_CONTENT, "暂无内容");
            put(PAGE_STATUS_NO_MESSAGE, "暂无消息");
            put(PAGE_STATUS_NO_PICTURE, "暂无图片");
            put(PAGE_STATUS_NO_START, "敬请期待");
            put(PAGE_STATUS_NO_ADDRESS, "暂无地址信息");
            put(PAGE_STATUS_NO_FOLLOW, "暂无关注");
            put(PAGE_STATUS_NO_VIDEO, "暂无视频");
            put(PAGE_STATUS_NO_VISIT, "暂无访客");
            // NO_USER and NO_FIND_USER share this text; in CommonPageStatusView they differ only
            // in that NO_USER gets a right button.
            put(PAGE_STATUS_NO_USER, "未查询到用户");
            put(PAGE_STATUS_NO_ORDER, "暂无相关订单");
            put(PAGE_STATUS_NO_SERVICE, "暂未创建服务");
            // The embedded newline makes this the only two-line default title.
            put(PAGE_STATUS_NO_LOCATION, "打开定位服务\n查看附近的商家");
            put(PAGE_STATUS_NO_REWARD, "暂时还未收到打赏");
            put(PAGE_STATUS_NO_SHOP, "暂无商家入驻");
            put(PAGE_STATUS_NO_CP_LOG, "暂无宠爱记录");
            put(PAGE_STATUS_NO_FRIEND, "暂无好友");
            put(PAGE_STATUS_NO_CLOUD_GALLERY, "你还未发布过图片动态噢 ~");
            put(PAGE_STATUS_NO_PK, "暂无PK赛事活动噢 ~");
            put(PAGE_STATUS_NO_SUPPORT, "暂无支持数据噢 ~");
            put(PAGE_STATUS_NO_GALLERY, "还没有添加过相册 ~");
            put(PAGE_STATUS_NO_ACCOUNT, "还没有添加任何记账噢 ~");
            put(PAGE_STATUS_NO_REMIND, "还没有设置过提醒噢 ~");
            put(PAGE_STATUS_NO_FIND_USER, "未查询到用户");
            put(PAGE_STATUS_NO_COMMENT, "还没有人评论过~");
            put(PAGE_STATUS_NO_MALL, "暂无对应的商品噢~");
            put(PAGE_STATUS_NO_LIKE, "还没有人喜欢过~");
        }
    };

    /**
     * Values are drawable resource ids, and several codes share an image. NO_USER, NO_ORDER,
     * NO_SERVICE and NO_FIND_USER use the service image, NO_FRIEND reuses the follow image, and
     * NO_MALL reuses the shop image.
     */
    HashMap<Integer, Integer> PAGE_STATUS_ICON = new HashMap<Integer, Integer>() {
        {
            // The DEFAULT and PRE_DEFAULT entries exist to pass the key check, since
            // CommonPageStatusView never calls setPageIcon for those two codes.
            put(PAGE_STATUS_DEFAULT, R.drawable.common_icon_page_status_loading);
            put(PAGE_STATUS_PRE_DEFAULT, R.drawable.common_page_status_back_loading);
            put(PAGE_STATUS_NO_INTERNET, R.drawable.common_icon_page_status_no_internet);
            put(PAGE_STATUS_NO_GOODS, R.drawable.common_icon_page_status_no_goods);
            put(PAGE_STATUS_NO_DATA, R.drawable.common_icon_page_status_no_data);
            put(PAGE_STATUS_NO_CONTENT, R.drawable.common_icon_page_status_no_content);
            put(PAGE_STATUS_NO_MESSAGE, R.drawable.common_icon_page_status_no_message);
            put(PAGE_STATUS_NO_PICTURE, R.drawable.common_icon_page_status_no_image);
            put(PAGE_STATUS_NO_START, R.drawable.common_icon_page_status_no_start);
            put(PAGE_STATUS_NO_ADDRESS, R.drawable.common_icon_page_status_no_address);
            put(PAGE_STATUS_NO_FOLLOW, R.drawable.common_icon_page_status_no_follow);
            put(PAGE_STATUS_NO_VIDEO, R.drawable.common_icon_page_status_no_video);
            put(PAGE_STATUS_NO_VISIT, R.drawable.common_icon_page_status_no_visit);
            put(PAGE_STATUS_NO_USER, R.drawable.common_icon_page_status_no_service);
            put(PAGE_STATUS_NO_ORDER, R.drawable.common_icon_page_status_no_service);
            put(PAGE_STATUS_NO_SERVICE, R.drawable.common_icon_page_status_no_service);
            // REWARD is put before LOCATION, unlike the constant order; a HashMap does not keep
            // insertion order, so only the key set matters.
            put(PAGE_STATUS_NO_REWARD, R.drawable.common_icon_page_status_no_reward);
            put(PAGE_STATUS_NO_LOCATION, R.drawable.common_icon_page_status_no_location);
            put(PAGE_STATUS_NO_SHOP, R.drawable.common_icon_page_status_no_shop);
            put(PAGE_STATUS_NO_CP_LOG, R.drawable.common_icon_page_status_no_cp_log);
            put(PAGE_STATUS_NO_FRIEND, R.drawable.common_icon_page_status_no_follow);
            put(PAGE_STATUS_NO_CLOUD_GALLERY, R.drawable.common_icon_page_status_no_cloud_gallery);
            put(PAGE_STATUS_NO_PK, R.drawable.common_icon_page_status_no_pk);
            put(PAGE_STATUS_NO_SUPPORT, R.drawable.common_icon_page_status_no_support);
            put(PAGE_STATUS_NO_GALLERY, R.drawable.common_icon_page_status_no_gallery);
            put(PAGE_STATUS_NO_ACCOUNT, R.drawable.common_icon_page_status_no_account);
            put(PAGE_STATUS_NO_REMIND, R.drawable.common_icon_page_status_no_remind);
            put(PAGE_STATUS_NO_FIND_USER, R.drawable.common_icon_page_status_no_service);
            put(PAGE_STATUS_NO_COMMENT, R.drawable.common_icon_page_status_no_comment);
            put(PAGE_STATUS_NO_MALL, R.drawable.common_icon_page_status_no_shop);
            put(PAGE_STATUS_NO_LIKE, R.drawable.common_icon_page_status_no_like);
        }
    };

    /**
     * 设置方框内部的背景图
     * @param drawableId 图片的资源ID
     */
    void setPageStatusBack(@DrawableRes int drawableId);
    /**
     * 设置方框内部的背景图
     * @param drawable Drawable对象
     */
    void setPageStatusBack(Drawable drawable);
    /**
     * 设置方框内部的图片资源（特殊情况下使用）
     * @param drawable Drawable对象
     */
    void setPageIcon(Drawable drawable);
    /**
     * 设置方框内部的图片资源
     * @param drawableId 资源ID
     */
    void setPageIcon(@DrawableRes int drawableId);
    /**
     * 设置方框内部的标题文字信息
     * @param text 文字信息
     */
    void setPageTitle(String text);
    /**
     * 设置方框的左边按钮
     * @param text 文字内容
     */
    void setPageLeftButton(String text);
    /**
     * 设置方框的右边按钮（也就是当前CommonPageStatusView视图的第二个按钮）
     * @param text 文字内容
     */
    void setPageRightButton(String text);
    /**
     * 设置按钮的左右Padding
     * @param leftPadding 单位：dp
     * @param rightPadding 单位：dp
     */
    void setButtonPadding(int leftPadding , int rightPadding);
    /**
     * 设置刷新数据接口
     * @param listener 接口的回调
     */
    void setOnRefreshListener(OnRefreshListener<CommonPageStatusView> listener);

    /**
     * Sets the handler for the second button; CommonPageStatusView does not call it while the
     * status is NO_INTERNET.
     */
    void setOnButton2Listener(OnPageClickButtonListener listener);

    /**
     * CommonPageStatusView throws NullPointerException for a code absent from either map; for
     * codes 2 and up it refills the icon, title and buttons from the maps.
     */
    void setPageStatus(@IPageStatusMode int statusMode);

    /**
     * Prepares the view for use; CommonPageStatusView resets itself to DEFAULT and returns itself.
     */
    IPageStatusView build();

    /**
     * T lets the callback receive the concrete view type, so callers can use its own methods
     * without a cast. It fires on first-button clicks together with the status active at the time
     * of the click.
     */
    interface OnRefreshListener<T extends IPageStatusView>{
        void refreshData(T view, @IPageStatusMode int currentStatus);
    }

    interface OnPageClickButtonListener{
        /**
         * CommonPageStatusView does not read the boolean result.
         */
        boolean onClickButton(View view , @IPageStatusMode int currentStatus);
    }
}
