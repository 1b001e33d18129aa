/*
 * Shows the user's return gift for a partner's next visit to their homepage, the CP value, the
 * visit count and recent visitors, and lets the user change or remove that gift. The pid read in
 * onBeforeCreate goes into every request. initViews wires the views and calls initData, which
 * loads the detail and fills the header and both lists. Tapping a gift marks it selected, redraws
 * the header, and then either saves a gift id, asks for a silver amount or opens the album; a
 * picked image is uploaded and saved once the upload succeeds. The cancel view deletes the gift
 * and clears the header and the selection.
 */
package com.allavio.pet.life.cp.interactive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.core.interfase.OnDialogButtonClickListener;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.action.ExclusiveReturnVisitItemBean;
import com.allavio.pet.life.cp.bean.action.ExpressionItemBean;
import com.allavio.pet.life.cp.view.ExclusiveExpressionItemView;
import com.allavio.pet.life.cp.view.ExclusiveReturnVisitItemView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPExclusiveReturnVisitActivity extends PublishBaseActivity implements OnSingleFileUploadListener {
    ZLHorizontalRecyclerView expressionListView;
    ZLVerticalListView recyclerView;
    View expressionImageLayout;
    View cancelView;
    EpetImageView imageView;
    EpetImageView giftImageView;
    View expressionNameIcon;
    TextView expressionNameView;
    TextView numberView;
    EpetTextView petNameTipView;
    EpetTextView accessNumView;
    /**
     * Gift choices behind the horizontal list; positions from its click listener index straight
     * into this list, and the isCheck flags here mark the single selected entry.
     */
    List<ExpressionItemBean> expressionItemBeans = new ArrayList<>();
    /**
     * Recent visit records behind the vertical list, filled once by initData.
     */
    List<ExclusiveReturnVisitItemBean> visitItemBeans = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_exclusive_return_visit_activity_layout;
    }
    /**
     * Partner id from the "pid" intent extra, sent as the "pid" parameter by initData, both
     * putData overloads' request and delVisitGift.
     */
    String pid;
    /**
     * 数据初始化加载之前
     *
     * @param savedInstanceState
     */
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Read before initViews runs, because initViews ends with initData, which already needs
        // pid for its first request.
        pid = getIntent().getStringExtra("pid");
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    /**
     * 界面初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        cancelView = findViewById(R.id.cancelView);
        // The cancel view only appears when the header shows a gift with a non-empty type, see
        // upDataHeard.
        cancelView.setOnClickListener(v -> delVisitGift(v));
        expressionImageLayout = findViewById(R.id.expressionImageLayout);
        imageView = findViewById(R.id.imageView);
        imageView.configTransformations(new RadiusBorderTransformation(ScreenUtils.dip2px(this, 10)));
        expressionNameIcon = findViewById(R.id.expressionNameIcon);
        expressionNameView = findViewById(R.id.expressionNameView);
        numberView = findViewById(R.id.numberView);
        petNameTipView = findViewById(R.id.petNameTipView);
        giftImageView = findViewById(R.id.giftImageView);
        giftImageView.configTransformation(new CircleTransformation());
        expressionListView = findViewById(R.id.expressionListView);
        expressionListView.addItemType(new ExclusiveExpressionItemView(0, R.layout.pet_life_cp_exclusive_return_visit_expression_item_layout));
        accessNumView = findViewById(R.id.accessNumView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemType(new ExclusiveReturnVisitItemView(0, R.layout.pet_life_cp_exclusive_return_visit_item_layout));
        // Both list views get the backing lists while still empty; initData later adds to these
        // same list objects and calls notifyDataSetChanged rather than passing new lists.
        expressionListView.initData(expressionItemBeans);
        recyclerView.initData(visitItemBeans);
        // Must be assigned before the scroll listener below can fire, since that listener hides
        // this frame.
        expressionListViewFrame = findViewById(R.id.expressionListViewFrame);
        expressionListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The frame is hidden as soon as the user starts dragging the gift list and is
                // never shown again in this class.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    expressionListViewFrame.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Selection, header and save run in this order: the header shows the tapped gift before
        // putData shows a dialog or opens the album for it.
        expressionListView.addOnRecyclerViewItemClickListener((adapter, view, position) ->{
            upDataExpressionView(position);
            upDataHeard(expressionItemBeans.get(position));
            putData(expressionItemBeans.get(position),position);
        });
        initData();
    }
    View expressionListViewFrame;
    /**
     * Keeps at most one checked entry: every checked bean is unchecked and its on-screen marks
     * hidden, then the bean at position is checked. Passing -1, as delVisitGift does, leaves
     * nothing checked. The position goes through the list view's tag and is read back from it.
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so for those
     * only the bean flag changes.
     */
    private void upDataExpressionView( int position){

        expressionListView.setTag(position);
        for (int i = 0; i < expressionItemBeans.size(); i++) {
            ExpressionItemBean expressionItemBean = expressionItemBeans.get(i);
            if (expressionItemBean.isCheck()){
                expressionItemBean.setCheck(false);
                RecyclerView.ViewHolder viewHolder = expressionListView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null){
                    viewHolder.itemView.findViewById(R.id.qView).setVisibility(View.GONE);
                    viewHolder.itemView.findViewById(R.id.gView).setVisibility(View.GONE);
                }
            }
        }

        int i = (int) expressionListView.getTag();
        // For example, tapping position 2 while 0 is checked: the first loop clears 0, then 2 is
        // checked and its qView and gView are shown if the row is on screen.
        if (i >= 0){
            expressionItemBeans.get(i).setCheck(true);
            RecyclerView.ViewHolder viewHolder = expressionListView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null){
                viewHolder.itemView.findViewById(R.id.qView).setVisibility(View.VISIBLE);
                viewHolder.itemView.findViewById(R.id.gView).setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Redraws the header for one gift. "pic" shows the rounded image and hides the circular gift
     * icon and its layout. "expression" and "silver_red_packet" show the gift icon and title, and
     * only red packets show the name icon. Any other type, including an empty one, hides the gift
     * icon and shows "未设置".
     */
    private void upDataHeard(ExpressionItemBean  expressionItemBean){
        expressionNameIcon.setVisibility("silver_red_packet".equals(expressionItemBean.getType())?View.VISIBLE:View.GONE);
        expressionImageLayout.setVisibility("pic".equals(expressionItemBean.getType())?View.GONE:View.VISIBLE);
        imageView.setVisibility("pic".equals(expressionItemBean.getType())?View.VISIBLE:View.GONE);
        giftImageView.setVisibility("pic".equals(expressionItemBean.getType())?View.GONE:View.VISIBLE);
        // An empty type means no gift is set, so there is nothing to cancel.
        cancelView.setVisibility(TextUtils.isEmpty(expressionItemBean.getType())?View.GONE:View.VISIBLE);
        if ("expression".equals(expressionItemBean.getType())){
            expressionNameView.setText(expressionItemBean.getTitle());
            giftImageView.setImageUrl(expressionItemBean.getIcon());
        }else if ("silver_red_packet".equals(expressionItemBean.getType())) {
            expressionNameView.setText(expressionItemBean.getTitle());
            giftImageView.setImageUrl(expressionItemBean.getIcon());
        }else if ("pic".equals(expressionItemBean.getType())) {
            expressionNameView.setText(expressionItemBean.getTitle());
            imageView.setImageUrl(expressionItemBean.getIcon());
        }else {
            giftImageView.setVisibility(View.GONE);
            expressionNameView.setText("未设置");
        }
    }
    private void initData() {
        // The double-brace initializer is an anonymous TreeMap subclass that fills itself; the
        // same pattern builds the parameters of the other two requests.
        TreeMap<String, Object> params = new TreeMap<String, Object>() {{
            put("pid",pid);
        }};
        HttpRequest httpRequest = new HttpRequest.Builder(getRxLifecycle())
                .setParameters(params)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        try {
                            // Any JSONException stops the rest of the parsing, so views and lists
                            // after the failing step stay as they were.
                            JSONObject jsonObject = new JSONObject(resultBean.getData());



                            numberView.setText(jsonObject.optString("cp_value"));
                            String name = jsonObject.optString("name");
                            String tips = String.format("为 %s 下次到访你的主页设置回礼：",name);

                            // The name inside the sentence gets style 1, and the visit count below
                            // gets size 15 and style 1; for name "Mimi" the text reads "为 Mimi
                            // 下次到访你的主页设置回礼：".
                            petNameTipView.setTextAssStyle(tips,name,1);

                            String visit_num = jsonObject.optString("visit_num");
                            String s = String.format("已互访 %s 次", visit_num);
                            accessNumView.setTextAssSize(s,visit_num,15);
                            accessNumView.setTextAssStyle(s,visit_num,1);



                            JSONObject  visit_gift = jsonObject.optJSONObject("visit_gift");
                            if (visit_gift!=null){

                                // The bean is built from visit_gift, then icon and title are
                                // overwritten from its "pic" and "name" fields. For a silver red
                                // packet the title becomes the silver_num amount instead, matching
                                // what putData writes into the title after the amount dialog.
                                ExpressionItemBean expressionItemBean = new ExpressionItemBean(visit_gift);
                                expressionItemBean.setIcon(visit_gift.optString("pic"));
                                expressionItemBean.setTitle(visit_gift.optString("name"));
                                if ("silver_red_packet".equals(visit_gift.optString("type")))
                                    expressionItemBean.setTitle(visit_gift.optString("silver_num"));
                                // With an empty type the header keeps its layout state, so the
                                // server's current gift is shown only when it has a type.
                                if (!TextUtils.isEmpty(expressionItemBean.getType()))
                                upDataHeard(expressionItemBean);
                            }
                            JSONArray  gift_list = jsonObject.optJSONArray("gift_list");
                            if (gift_list!=null&&gift_list.length()>0){
                                for (int i = 0; i < gift_list.length(); i++) {
                                    // Items are appended, not replaced; this is the only load and
                                    // runs once, from initViews.
                                    expressionItemBeans.add(new ExpressionItemBean(gift_list.optJSONObject(i)));
                                }
                            }
                            JSONArray  last_visit_list = jsonObject.optJSONArray("last_visit_list");
                            if (last_visit_list!=null&&last_visit_list.length()>0){
                                for (int i = 0; i < last_visit_list.length(); i++) {
                                    visitItemBeans.add(new ExclusiveReturnVisitItemBean(last_visit_list.optJSONObject(i)));
                                }
                            }
                            // Both lists are notified only after all parsing succeeds.
                            expressionListView.notifyDataSetChanged();
                            recyclerView.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Returning false here and in the other callbacks is passed to
                        // HttpRequestCallBack, whose meaning for it is defined there.
                        return false;
                    }
                })
                .setUrl("cp/interact.html?do=VisitGiftDetail")
                .builder();
        httpRequest.httpGet();

    }

    /**
     * type
     * expression
     * silver_red_packet
     * pic
     * @param expressionItemBean
     */
    private void putData(ExpressionItemBean expressionItemBean,int position){


        expressionNameIcon.setVisibility("silver_red_packet".equals(expressionItemBean.getType())?View.VISIBLE:View.GONE);
        if ("expression".equals(expressionItemBean.getType())){
            expressionNameView.setText(expressionItemBean.getTitle());
            giftImageView.setImageUrl(expressionItemBean.getIcon());
            putData(expressionItemBean.getGiftId(),"","");
        }else if ("silver_red_packet".equals(expressionItemBean.getType())) {
            expressionNameView.setText(expressionItemBean.getTitle());
            giftImageView.setImageUrl(expressionItemBean.getIcon());

            // The dialog's confirm handler reads the typed amount from dialog_imp_edit_input_view.
            // It stores the amount as the bean title, refreshes the header and that list row, and
            // then sends it as silver_num with an empty gift id.
            EpetDialog.showInputIconDialog(getContext(),
                    ScreenUtils.dip2px(getContext(),20),
                    "132","432",
                    R.drawable.common_silver_bone_icon,
                    R.drawable.resource_shape_rectangle_solid_trans_border_d7d7d7_corner_30dp,1,"","塞银骨头进红包",
                    null, new OnDialogButtonClickListener() {

                        @Override
                        public boolean onClickButton(DialogBuilderInterface dbi, View view) {
                            TextView Price = dbi.getRootView().findViewById(R.id.dialog_imp_edit_input_view);
                            String toString = Price.getText()
                                    .toString();
                            expressionItemBean.setTitle(toString);
                            expressionNameView.setText(toString);
                            expressionListView.notifyItemChanged(position);
                            putData("",toString,"");
                            dbi.dismiss();
                            return false;
                        }
                    });
        }else if ("pic".equals(expressionItemBean.getType())) {
            openAlbum(1);
        }
    }
    /**
     * Saves the return gift with a SetVisitGift GET. Callers fill just one of the three values: a
     * gift id for an expression, a silver amount for a red packet, or an uploaded image URL for a
     * picture. The other two go out as empty strings.
     */
    private void putData(String gift_id,String num,String cover_id){

        TreeMap<String, Object> params = new TreeMap<String, Object>() {{
            put("pid",pid);
            put("gift_id",gift_id);
            put("silver_num",num);
            put("pic",cover_id);
        }};
        HttpRequest httpRequest = new HttpRequest.Builder(getRxLifecycle())
                .setParameters(params)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        try {
                            // The response is parsed but no field is read, so the screen does not
                            // change after a save; the header was already updated before the
                            // request.
                            JSONObject jsonObject = new JSONObject(resultBean.getData());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .setUrl("cp/interact.html?do=SetVisitGift")
                .builder();
        httpRequest.httpGet();

    }
    /**
     * Deletes the current return gift for pid with a delVisitGift GET; v is not used.
     */
    private void delVisitGift(View v){

        TreeMap<String, Object> params = new TreeMap<String, Object>() {{
            put("pid",pid);
        }};
        HttpRequest httpRequest = new HttpRequest.Builder(getRxLifecycle())
                .setParameters(params)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {

                        // Only after the server confirms, the header is reset with a fresh bean,
                        // which takes upDataHeard's fallback branch. The gift list is then left
                        // with no selection.
                        upDataHeard(new ExpressionItemBean());
                        upDataExpressionView(-1);
                        return false;
                    }
                })
                .setUrl("cp/interact.html?do=delVisitGift")
                .builder();
        httpRequest.httpGet();


    }

    @Override
    protected void selectPictureCallback(boolean original, List<String> path) {
        super.selectPictureCallback(original, path);
        // Only the first path is used, matching openAlbum(1). The local file is previewed right
        // away while the upload runs, and the server only learns the image in onSingleSucceed.
        if (super.hasPath(path)) {
            String url = path.get(0);
            uploadBean = new UploadFileBean(url, "pic");
            uploadBean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
            uploadBean.setOnSingleFileUploadListener(CPExclusiveReturnVisitActivity.this);
            uploadBean.startUpload();
            imageView.configTransformation(new RadiusBorderTransformation(ScreenUtils.dip2px(CPExclusiveReturnVisitActivity.this, 10)));
            imageView.setImagePath(url);
        }
        // These run even when no path came back, so the image view replaces the gift layout either
        // way.
        expressionImageLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }
    /**
     * Upload of the picked picture, kept so onSingleSucceed can read its URL; replaced on each new
     * pick.
     */
    UploadFileBean uploadBean;
    @Override
    public void onSingleProgress(String filePath, String fileUUID, long readLength, long countLength, float progress) {

    }

    @Override
    public void onSingleSucceed(String filePath, String fileUUID, String fileUrl, String imageMD5) {
        // Sends uploadBean's URL, not the fileUrl argument, as the pic parameter. Nothing is saved
        // when no upload was started or that URL is empty.
        if (uploadBean!=null){
            if (!TextUtils.isEmpty(uploadBean.getUrl())){
                putData("","",uploadBean.getUrl());
            }
        }
    }

    @Override
    public void onSingleFailed(String filePath, String fileUUID, int errorCode, String msg) {

    }
}
