/*
 * Runs a screen where the user picks an expression, a silver red packet or a picture to greet a
 * partner's next visit, loading its data with one GET request and saving each choice with another.
 * Intent extras are copied into the shared parameters map in onBeforeCreate, before initViews
 * calls initData. Every request sends that same map, and putData adds its three gift keys to it,
 * so later requests, including the delete, carry them too. Picking a picture opens the album;
 * selectPictureCallback uploads the file, and onSingleSucceed sends the uploaded URL through
 * putData.
 */
package com.allavio.pet.life.cp.activity;

import android.content.Intent;
import android.graphics.Typeface;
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
    /**
     * Backs the horizontal gift list by reference; initData appends to it, and the selection flags
     * set on its beans drive upDataExpressionView.
     */
    List<ExpressionItemBean> expressionItemBeans = new ArrayList<>();
    /**
     * Backs the recent-visit list by reference and is filled only in initData.
     */
    List<ExclusiveReturnVisitItemBean> visitItemBeans = new ArrayList<>();
    ZLHorizontalRecyclerView expressionListView;
    ZLVerticalListView recyclerView;
    EpetTextView petNameTipView;
    EpetTextView accessNumView;
    TextView numberView;
    EpetImageView giftImageView;
    View expressionNameIcon;
    View expressionImageLayout;
    TextView expressionNameView;
    EpetImageView imageView;
    View cancelView;
    /**
     * Query parameters shared by every request on this screen; keys written by putData stay in the
     * map for all later requests.
     */
    TreeMap<String,Object> parameters=new TreeMap<>();
    String pid;
    /**
     * Kept as a field so onSingleSucceed can read the uploaded file's URL from it.
     */
    UploadFileBean uploadBean;
    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_exclusive_return_visit_activity_layout;
    }
    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent!=null){
            pid = intent.getStringExtra("pid");
            Bundle bundle = intent.getExtras();
            // Each extra is read with getString, so the pid extra also lands in parameters, and
            // any non-String extra is stored as null.
            if (bundle!=null&&!bundle.isEmpty()){
                for (String key : bundle.keySet()) {
                    parameters.put(key, bundle.getString(key));
                }
            }
        }
    }

    @Override
    protected void selectPictureCallback(boolean isOriginal, List<String> imagePath) {
        super.selectPictureCallback(isOriginal, imagePath);
        // Only the first selected path is used, since the album is opened with a limit of one.
        if (super.hasPath(imagePath)){
            String path = imagePath.get(0);
            uploadBean =  new UploadFileBean(path, "pic");
            uploadBean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
            uploadBean.setOnSingleFileUploadListener(this);
            uploadBean.startUpload();
            // The local file is previewed at once with 10dp rounded corners, without waiting for
            // the upload to finish.
            imageView.configTransformation(new RadiusBorderTransformation(ScreenUtils.dip2px(this, 10)));
            imageView.setImagePath(path);
        }
        // These two lines run even when no path came back, so the gift placeholder is hidden and
        // the image slot shown either way.
        expressionImageLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSingleProgress(String path, String id, long fileSize, long thisSize, float progress) {

    }

    @Override
    public void onSingleSucceed(String path, String id, String uploadId, String result) {
        // Ignores the callback arguments and sends the URL from uploadBean as the pic value, with
        // the gift id and silver amount left empty.
        if (uploadBean!=null&&!TextUtils.isEmpty(uploadBean.getUrl())){
            putData("","",uploadBean.getUrl());
        }
    }

    @Override
    public void onSingleFailed(String path, String id, int errorType, String errorMsg) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        cancelView = findViewById(R.id.cancelView);
        // The cancel button deletes the saved gift on the server; the header is reset only after
        // that request succeeds.
        cancelView.setOnClickListener(this::delVisitGift);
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
        // Both lists are bound to the same ArrayList objects that initData fills, so its
        // notifyDataSetChanged calls are enough to show the loaded items.
        expressionListView.initData(expressionItemBeans);
        recyclerView.initData(visitItemBeans);
        expressionListViewFrame = findViewById(R.id.expressionListViewFrame);
        // The frame over the gift list is hidden the first time the user drags the list and is
        // never shown again in this class.
        expressionListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    expressionListViewFrame.setVisibility(View.GONE);
                }
            }
        });
        // One tap does three things in order: it moves the check mark, refreshes the header, and
        // then saves or starts the input for the tapped gift type.
        expressionListView.addOnRecyclerViewItemClickListener((adapter, view, position) -> {
            upDataExpressionView(position);
            upDataHeard(expressionItemBeans.get(position));
            putData(expressionItemBeans.get(position),position);
        });
        // Called last because its success callback writes into the views found above.
        initData();
    }

    /**
     * Keeps at most one bean checked. The list's tag holds the chosen index, and -1 clears every
     * selection without choosing a new one, as the delete path does. For example, tapping item 2
     * while item 0 is checked unchecks bean 0, hides its qView and gView, then checks bean 2 and
     * shows its marks. Only rows on screen have a holder, so off-screen rows change their bean
     * flag alone.
     */
    private void upDataExpressionView(int index) {
        expressionListView.setTag(index);
        for (int i = 0; i < expressionItemBeans.size(); i++) {
            ExpressionItemBean itemBean = expressionItemBeans.get(i);
            if (itemBean.isCheck()){
                itemBean.setCheck(false);
                RecyclerView.ViewHolder holder = expressionListView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.itemView.findViewById(R.id.qView).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.gView).setVisibility(View.GONE);
                }
            }
        }
        // Reads back the index stored two steps above; the tag holds an Integer, which unboxes
        // here.
        int checkIndex = (int) expressionListView.getTag();
        if (checkIndex >= 0) {
            expressionItemBeans.get(checkIndex).setCheck(true);
            RecyclerView.ViewHolder holder = expressionListView.findViewHolderForAdapterPosition(checkIndex);
            if (holder != null) {
                holder.itemView.findViewById(R.id.qView).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.gView).setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Switches the header by gift type. A "pic" bean shows the rounded image and hides the gift
     * placeholder and gift icon. The other known types show the icon and title instead. An empty
     * type hides the cancel button and the gift icon and shows the fixed not-set label. A
     * non-empty but unknown type also falls into that else branch, yet keeps the cancel button
     * visible.
     */
    private void upDataHeard(ExpressionItemBean bean) {
        expressionNameIcon.setVisibility("silver_red_packet".equals(bean.getType())?View.VISIBLE:View.GONE);
        expressionImageLayout.setVisibility("pic".equals(bean.getType())?View.GONE:View.VISIBLE);
        imageView.setVisibility("pic".equals(bean.getType())?View.VISIBLE:View.GONE);
        giftImageView.setVisibility("pic".equals(bean.getType())?View.GONE:View.VISIBLE);
        cancelView.setVisibility(TextUtils.isEmpty(bean.getType())?View.GONE:View.VISIBLE);

        if ("expression".equals(bean.getType())){
            expressionNameView.setText(bean.getTitle());
            giftImageView.setImageUrl(bean.getIcon());
        }else if ("silver_red_packet".equals(bean.getType())){
            expressionNameView.setText(bean.getTitle());
            giftImageView.setImageUrl(bean.getIcon());
        }else if ("pic".equals(bean.getType())){
            expressionNameView.setText(bean.getTitle());
            imageView.setImageUrl(bean.getIcon());
        }else {
            giftImageView.setVisibility(View.GONE);
            expressionNameView.setText("未设置");
        }
    }

    /**
     * Loads the screen once through a GET to VisitGiftDetail, showing the loading view from start
     * until completion.
     */
    private void initData() {
        new HttpRequest.Builder(getRxLifecycle()).setParameters(parameters).setHttpCallBack(new HttpRequestCallBack() {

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
            public boolean onSuccess(String url, ReponseResultBean result) {
                try {
                    JSONObject js = new JSONObject(result.getData());
                    // optString gives an empty string for a missing key, so absent fields show as
                    // blank text instead of failing.
                    numberView.setText(js.optString("cp_value")+" ");
                    String name = js.optString("name");
                    String tip = String.format("为 %s 下次到访你的主页设置专属表情：", name);
                    // Only the pet name inside the tip is bolded; the visit count below is both
                    // enlarged to 15 and bolded.
                    petNameTipView.setTextAssStyle(tip, name, Typeface.BOLD);
                    String visitNum = js.optString("visit_num");
                    String visitUne = String.format("已互访 %s 次", visitNum);
                    accessNumView.setTextAssSize(visitUne, visitNum, 15);
                    accessNumView.setTextAssStyle(visitUne, visitNum, Typeface.BOLD);

                    JSONObject visitGift = js.optJSONObject("visit_gift");
                    if (visitGift!=null){
                        ExpressionItemBean heard = new ExpressionItemBean(visitGift);
                        heard.setIcon(visitGift.optString("pic"));
                        heard.setTitle(visitGift.optString("name"));
                        // For a silver red packet, the header title becomes the silver amount
                        // instead of the gift name.
                        if ("silver_red_packet".equals(visitGift.optString("type"))){
                            heard.setTitle(visitGift.optString("silver_num"));
                        }
                        // A saved gift with an empty type leaves the header in its layout state.
                        if (!TextUtils.isEmpty(heard.getType())){
                            upDataHeard(heard);
                        }
                    }

                    JSONArray giftJsonArray = js.optJSONArray("gift_list");
                    if (giftJsonArray!=null&&giftJsonArray.length()>0){
                        for (int i = 0; i < giftJsonArray.length(); i++) {
                            // Items are appended, not replaced; initData runs only from initViews,
                            // so the lists start empty.
                            expressionItemBeans.add(new ExpressionItemBean(giftJsonArray.optJSONObject(i)));
                        }
                    }

                    JSONArray lastVisitListJsonArray = js.optJSONArray("last_visit_list");
                    if (lastVisitListJsonArray!=null&&lastVisitListJsonArray.length()>0){
                        for (int i = 0; i < lastVisitListJsonArray.length(); i++) {
                            visitItemBeans.add(new ExclusiveReturnVisitItemBean(lastVisitListJsonArray.optJSONObject(i)));
                        }
                    }
                    expressionListView.notifyDataSetChanged();
                    recyclerView.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).setUrl("cp/interact.html?do=VisitGiftDetail").builder().httpGet();
    }

    /**
     * Declared here but assigned in initViews and hidden by the gift list's scroll listener.
     */
    View expressionListViewFrame;

    /**
     * Acts on the tapped gift by type. An expression is saved at once by its gift id. A silver red
     * packet first asks for an amount in a dialog. A picture opens the album, and saving then
     * continues through selectPictureCallback and onSingleSucceed. Any other type sends nothing.
     */
    private void putData(ExpressionItemBean itemBean,int index){
        expressionNameIcon.setVisibility("silver_red_packet".equals(itemBean.getType())?View.VISIBLE:View.GONE);
        if ("expression".equals(itemBean.getType())){
            expressionNameView.setText(itemBean.getTitle());
            giftImageView.setImageUrl(itemBean.getIcon());
            putData(itemBean.getGiftId(),"","");
        }else if ("silver_red_packet".equals(itemBean.getType())){
            expressionNameView.setText(itemBean.getTitle());
            giftImageView.setImageUrl(itemBean.getIcon());
            EpetDialog.showInputIconDialog(getContext(), ScreenUtils.dip2px(getContext(), 20),
                    "132",
                    "432",
                    R.drawable.common_silver_bone_icon,
                    R.drawable.resource_shape_rectangle_solid_trans_border_d7d7d7_corner_30dp,
                    1,
                    "",
                    "塞银骨头进红包",null, new OnDialogButtonClickListener() {
                @Override
                public boolean onClickButton(DialogBuilderInterface builderInterface, View button) {
                    // The entered text is used as is, so an empty input is saved as an empty
                    // silver amount.
                    TextView inputView = builderInterface.getRootView().findViewById(R.id.dialog_imp_edit_input_view);
                    String str = inputView.getText().toString();
                    itemBean.setTitle(str);
                    expressionNameView.setText(str);
                    // Refreshes only the tapped row so the list shows the new amount stored in the
                    // bean's title.
                    expressionListView.notifyItemChanged(index);
                    putData("",str,"");
                    builderInterface.dismiss();
                    return false;
                }
            });
        }else if ("pic".equals(itemBean.getType())){
            openAlbum(1);
        }
    }

    /**
     * Writes all three gift keys into the shared map before each save. The callers shown fill one
     * value and pass empty strings for the other two, so an earlier choice is overwritten rather
     * than combined.
     */
    private void putData(String giftId, String silverNum,String pic){
        parameters.put("gift_id",giftId);
        parameters.put("silver_num",silverNum);
        parameters.put("pic",pic);
        new HttpRequest.Builder(getRxLifecycle()).setParameters(parameters).setHttpCallBack(new HttpRequestCallBack() {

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
            public boolean onSuccess(String url, ReponseResultBean result) {
                try {
                    // The response is parsed but not used, so a successful save changes nothing on
                    // screen beyond the loading view.
                    JSONObject js = new JSONObject(result.getData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).setUrl("cp/interact.html?do=SetVisitGift").builder().httpGet();
    }
    /**
     * Sends the shared parameters, including any gift keys left by an earlier putData, to
     * delVisitGift. On success it resets the header from a fresh bean and clears every list
     * selection with index -1.
     */
    private void delVisitGift(View view) {
        new HttpRequest.Builder(getRxLifecycle()).setParameters(parameters).setHttpCallBack(new HttpRequestCallBack() {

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
            public boolean onSuccess(String url, ReponseResultBean result) {
                upDataHeard(new ExpressionItemBean());
                upDataExpressionView(-1);
                return false;
            }
        }).setUrl("cp/interact.html?do=delVisitGift").builder().httpGet();
    }
}
