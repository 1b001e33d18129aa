/*
 * Builds the vertical list of publish options (address, privacy, related service and others) from
 * a PublicBean and keeps the user's choices in one PublishContentItemBean that callers read back
 * with getPublishContentItemBean. setPublicItemData must run first, because it creates the rows
 * and the privacy dialog that the later methods look up by tag. Tapping a row starts a location
 * picker activity, shows the privacy dialog or routes to the service page. Results from those
 * screens come back through setLocationItem and setRelationServiceItem, and setCacheData restores
 * a saved draft.
 */
package com.allavio.pet.life.publish.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.pet.life.publish.app.activity.PublishCircleLocationActivity;
import com.allavio.pet.life.publish.mvp.bean.PrivacyBean;
import com.allavio.pet.life.publish.mvp.bean.PublicBean;
import com.allavio.pet.life.publish.mvp.bean.PublicCacheItemBean;
import com.allavio.pet.life.publish.mvp.bean.PublicItemBean;
import com.allavio.pet.life.publish.mvp.bean.PublishContentItemBean;
import com.allavio.pet.life.publish.mvp.bean.RelationServiceBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublicItemLayout extends LinearLayout {

    private SelectWhoLookDialog mSelectWhoLookDialog;
    private List<PublicItemView> mPublicItemViewList;
    private PublishContentItemBean mPublishContentItemBean;
    /**
     * Request codes for startActivityForResult and the router; the host activity gets picker
     * results under these codes and passes them back here.
     */
    public static final int REQUEST_CODE_ADDRESS = 17;
    public static final int REQUEST_CODE_SERVICE = 18;

    public PublicItemLayout(Context context) {
        super(context);
        this.init(context);
    }

    public PublicItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PublicItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Fills the content bean with empty location, privacy and service beans, so getters used
     * before any selection return objects rather than null.
     */
    private void init(Context paramContext) {
        this.mPublicItemViewList = new ArrayList();
        this.mPublishContentItemBean = new PublishContentItemBean();
        LocationBean locationBean = new LocationBean();
        PrivacyBean privacyBean = new PrivacyBean();
        RelationServiceBean serviceBean = new RelationServiceBean();
        mPublishContentItemBean.setLocationBean(locationBean);
        mPublishContentItemBean.setPrivacyBean(privacyBean);
        mPublishContentItemBean.setServiceBean(serviceBean);
    }

    /**
     * Rebuilds every row from scratch and creates a fresh privacy dialog on each call. The dialog
     * starts on publicBean's privacy id, which is also copied into the content bean.
     */
    public void setPublicItemData(PublicBean publicBean) {
        List<PublicItemBean> itemBeans = publicBean.getPublicItemList();
        PrivacyBean privacyBean = mPublishContentItemBean.getPrivacyBean();
        privacyBean.setPrivacyId(publicBean.getPrivacy());
        mSelectWhoLookDialog = new SelectWhoLookDialog(getContext(), publicBean.getPrivacy());
        int number = itemBeans.size();
        removeAllViews();
        mPublicItemViewList.clear();
        for (int i = 0; i < number; i++) {
            final PublicItemBean itemBean = itemBeans.get(i);
            // Rows tagged "my_pets" get no view, so getItemView can never find them.
            if ("my_pets".equals(itemBean.getTag())) {
                continue;
            }
            PublicItemView itemView = new PublicItemView(getContext());
            itemView.setTag(itemBean.getTag());
            itemView.setData(itemBean);

            if (itemBean.getTag().equals("address")) {
                itemView.setTitle(itemBean.getTitle());
            }
            if (itemBean.getTag().equals("privacy")) {
                String privacyName = itemBean.getTips();
                privacyBean.setPrivacyName(privacyName);
                itemView.setTip(privacyName);
            }

            // The tag is mapped to a flag and then to an action. "skill" (flag 3) and unknown tags
            // (flag -1) fall through the second switch, so tapping them does nothing.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int flag;
                    String tag = itemBean.getTag();
                    switch (tag) {
                        case "relation_service":
                            flag = 2;
                            break;
                        case "privacy":
                            flag = 1;
                            break;
                        case "skill":
                            flag = 3;
                            break;
                        case "address":
                            flag = 0;
                            break;

                        default:
                            flag = -1;
                            break;
                    }
                    switch (flag) {
                        case 0:
                            selectAddress();
                            break;
                        case 1:
                            selectWhoLook();
                            break;
                        case 2:
                            selectService();
                            break;
                    }
                }
            });
            addView(itemView);
            mPublicItemViewList.add(itemView);
        }
    }

    /**
     * A draft with no content bean is ignored. Otherwise the whole bean is replaced, so location,
     * privacy and service all come from the cache, and only the address title and privacy tip are
     * redrawn.
     */
    public void setCacheData(PublicCacheItemBean data) {
        PublishContentItemBean publishContentItemBean = data.getPublishContentItemBean();
        if (publishContentItemBean == null) {
            return;
        }
        this.mPublishContentItemBean = publishContentItemBean;
        getItemView("address").setTitle(publishContentItemBean.getLocationBean().getName());
        getItemView("privacy").setTip(publishContentItemBean.getPrivacyBean().getPrivacyName());
    }

    /**
     * Starts from AppManager's current activity, not this view's context, so the result goes to
     * that activity's onActivityResult. The current location is sent so the picker can show it.
     */
    public void selectAddress() {
        Activity activity = AppManager.newInstance().currentActivity();
        Intent intent = new Intent(activity, PublishCircleLocationActivity.class);
        intent.putExtra("address", this.mPublishContentItemBean.getLocationBean());
        activity.startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
     * Each call replaces the previous listener. A confirmed choice updates the privacy tip, id and
     * name, but only while a "privacy" row exists.
     */
    public void selectWhoLook() {
        mSelectWhoLookDialog.setOnSelectWhoLookListener(new SelectWhoLookDialog.OnSelectWhoLookListener() {
            @Override
            public void onSelectWhoLook(String text, int type) {
                PublicItemView itemView = getItemView("privacy");
                if (itemView != null) {
                    itemView.setTip(text);
                    PrivacyBean privacyBean = mPublishContentItemBean.getPrivacyBean();
                    privacyBean.setPrivacyId(type);
                    privacyBean.setPrivacyName(text);
                }
            }
        });
        mSelectWhoLookDialog.show();
    }

    /**
     * When no service is linked (the bean was nulled by setRelationServiceItem), the route gets an
     * empty map with no service_id.
     */
    public void selectService() {
        Activity activity = AppManager.newInstance().currentActivity();
        RelationServiceBean serviceBean = this.mPublishContentItemBean.getServiceBean();
        HashMap<String, String> params = new HashMap<>();
        if (serviceBean != null) {
            params.put("service_id", serviceBean.getServiceId());
        }
        EpetRouter.goPage(activity, "relation_service", REQUEST_CODE_SERVICE, params);
    }

    /**
     * Linear scan that returns the first row whose tag equals the given one, or null when there is
     * none, for example before setPublicItemData or for "my_pets".
     */
    private PublicItemView getItemView(String tag) {
        int itemNumber = mPublicItemViewList.size();
        PublicItemView itemView = null;

        for (int i = 0; i < itemNumber; i++) {
            itemView = mPublicItemViewList.get(i);
            if (itemView.getTag().equals(tag)) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * The location is stored only when an address row exists, so the bean and the row title stay
     * in step.
     */
    public void setLocationItem(LocationBean item) {
        PublicItemView itemView = getItemView("address");
        if (itemView != null) {
            mPublishContentItemBean.setLocationBean(item);
            itemView.setTitle(item.getName(), "#586B95");
        }
    }

    /**
     * 设置关联服务
     *
     * @param serviceId   服务id
     * @param serviceName 服务名
     */
    public void setRelationServiceItem(String serviceId, String serviceName) {
        PublicItemView itemView = getItemView("relation_service");
        if (itemView == null) {
            return;
        }
        // An empty id unlinks the service by setting the bean to null and resets the row to its
        // default title and colour.
        if (TextUtils.isEmpty(serviceId)) {
            mPublishContentItemBean.setServiceBean(null);
            itemView.setTitle("关联服务", "#333333");
        } else {
            RelationServiceBean relationServiceBean = new RelationServiceBean();
            relationServiceBean.setServiceId(serviceId);
            relationServiceBean.setServiceName(serviceName);
            mPublishContentItemBean.setServiceBean(relationServiceBean);
            itemView.setTitle(relationServiceBean.getServiceName(), "#586B95");
        }

    }

    public PublishContentItemBean getPublishContentItemBean() {
        return mPublishContentItemBean;
    }

    /**
     * For "video" the margin is a fixed 30dp. Otherwise it is rows of items plus 20dp. With 7
     * items, 7 % 3 = 1 gives 1, and 7 / 3 adds 2, so 3 rows: 3 * itemHeight + 20dp. With 10 items
     * the count is 4, which is capped to 3 rows.
     */
    public int measurePublicItemLayoutViewMargin(String tag, int itemHeight, int itemNumber) {
        int needMargin;
        if ("video".equals(tag)) {
            needMargin = ScreenUtils.dip2px(getContext(), 30);
        } else {
            // rows of three, rounded up, at most three rows
            int number;
            if (itemNumber % 3 == 0) {
                number = 0;
            } else {
                number = 1;
            }
            number += itemNumber / 3;
            if (number <= 3) {
                needMargin = number * itemHeight + ScreenUtils.dip2px(getContext(), 20);
            } else {
                needMargin = 3 * itemHeight + ScreenUtils.dip2px(getContext(), 20);
            }
        }
        return needMargin;
    }
}
