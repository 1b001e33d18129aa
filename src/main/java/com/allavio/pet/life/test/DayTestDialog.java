/*
 * A dialog the user cannot cancel that shows a daily question: two avatars, a pet card with up to
 * three tags, a row of up to three member tags, and the question's answers in a list. The
 * constructor looks up every view once, and bindData must run afterwards to fill them from a
 * DayTestModel. Tapping an answer asks the model for the chosen answer, and the post button is
 * enabled only when the model returns one. Posting sends that answer's id, and on success sets
 * postAnswer, which locks selection and makes the close button only dismiss. Closing before
 * posting sends a cancel request and dismisses when that request completes.
 */
package com.allavio.pet.life.test;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.adapter.DayTestAnswerAdapter;
import com.allavio.pet.life.test.bean.DayTestAnswerBean;
import com.allavio.pet.life.test.bean.DayTestModel;
import com.allavio.pet.life.test.bean.DayTestTagBean;
import com.allavio.pet.life.test.view.PLTagView;
import com.allavio.widget.image.blur.RealtimeBlurView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DayTestDialog extends Dialog {
    /**
     * Both id arrays hold three ids each, so each tag row shows at most three tags and setTagsData
     * skips any extra beans.
     */
    private final int[] mTopTagIds ={R.id.day_test_ta_top_1,R.id.day_test_ta_top_2,R.id.day_test_ta_top_3};
    private final int[] mBottomTagIds ={R.id.day_test_ta_bottom_1,R.id.day_test_ta_bottom_2,R.id.day_test_ta_bottom_3};
    private final ArrayList<PLTagView> mTopTags;
    private final ArrayList<PLTagView> mBottomTags;
    private final EpetImageView dialogPhoto1View;
    private final EpetImageView dialogPhoto2View;
    private final TextView dialogSubTitle;
    private final MixTextView topicDescView;
    private final EpetImageView jmmPhotoView;
    private final EpetTextView topicContent;
    private final RecyclerView topicAnswerListView;
    private final EpetTextView mPostButtonView;
    private final EpetImageView taPhotoView;
    private final EpetTextView petNameView;
    /**
     * Set only after a successful post. Once true, answer clicks are ignored and closing skips the
     * cancel request.
     */
    private boolean postAnswer=false;
    private DayTestAnswerAdapter testAnswerAdapter;
    /**
     * The answer the model returned on the last click; while it is null the post button stays
     * disabled.
     */
    private DayTestAnswerBean selectedBean;
    public DayTestDialog(Context context) {
        super(context);
        mTopTags=new ArrayList<>();
        mBottomTags=new ArrayList<>();
        // Back presses and outside touches cannot close the dialog, so the user leaves through the
        // close button handler.
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setContentView(R.layout.pet_life_test_day_activity_layout);
        // All four avatar views share one crop and circle transformation pair, so each image is
        // centre-cropped into a circle.
        final CenterCrop crop = new CenterCrop();
        final CircleTransformation transformation = new CircleTransformation();
        dialogPhoto1View = findViewById(R.id.day_test_activity_icon);
        dialogPhoto1View.configTransformations(crop, transformation);
        dialogPhoto2View = findViewById(R.id.day_test_activity_icon2);
        dialogPhoto2View.configTransformations(crop, transformation);
        dialogSubTitle = findViewById(R.id.day_test_activity_sub_title);
        findViewById(R.id.day_test_activity_close).setOnClickListener(this::onClickGiveUp);
        taPhotoView = findViewById(R.id.day_test_ta_pet_photo);
        taPhotoView.configTransformations(crop, transformation);
        petNameView = findViewById(R.id.day_test_ta_pet_name);
        ((RealtimeBlurView) findViewById(R.id.day_test_ta_message_cover)).bindView(findViewById(R.id.day_test_ta_message_layout));
        topicDescView = findViewById(R.id.day_test_activity_topic_desc);
        jmmPhotoView = findViewById(R.id.day_test_activity_jmm_photo);
        jmmPhotoView.configTransformations(crop, transformation);
        topicContent = findViewById(R.id.day_test_activity_topic_content);
        topicAnswerListView = findViewById(R.id.day_test_activity_topic_answer_list);
        topicAnswerListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPostButtonView = findViewById(R.id.day_test_activity_topic_post_button);
        mPostButtonView.setOnClickListener(this::onClickPostAnswer);
        // Tag views are collected in id order, so index 0 receives the first tag bean.
        for (int i = 0; i < mTopTagIds.length; i++) {
            mTopTags.add(findViewById(mTopTagIds[i]));
        }
        for (int i = 0; i < mBottomTagIds.length; i++) {
            mBottomTags.add(findViewById(mBottomTagIds[i]));
        }
    }

    /**
     * A null model returns without touching any view. Otherwise the method dereferences
     * currentMemberBean, petBean, memberBean and questionBean without checks. Each call creates a
     * new adapter, which replaces any earlier selection listener.
     */
    public void bindData(DayTestModel model){
        if(model==null){
            return;
        }
        dialogPhoto1View.setImageUrl(model.currentMemberBean.getAvatar());
        dialogPhoto2View.setImageUrl(model.matchAvatar);
        // The subtitle shows the notice only when otherPosted is true; otherwise it is cleared to
        // an empty string.
        dialogSubTitle.setText(model.otherPosted?"（对方已提交）":"");

        taPhotoView.setImageBean(model.petBean.getAvatarBean());
        petNameView.setText(model.petBean.getPetName());

        setTagsData(mTopTags, model.petBean.tags);
        setTagsData(mBottomTags, model.memberBean.tags);

        topicDescView.setText(model.matchContent);
        jmmPhotoView.setImageUrl(model.avatar);
        topicContent.setText(model.questionBean.getQuestionTitle());
        testAnswerAdapter = new DayTestAnswerAdapter(model.questionBean.getAnswers());
        testAnswerAdapter.setOnItemClickListener((view, i) -> {
            // answers are locked once submitted
            if(!postAnswer) {
                // The model keeps the selection state for index i and returns the chosen answer or
                // null. The whole list is redrawn so the previously selected row also updates.
                selectedBean = model.onItemClickListener(i);
                testAnswerAdapter.notifyDataSetChanged();
                mPostButtonView.setEnabled(selectedBean != null);
            }
        });
        topicAnswerListView.setAdapter(testAnswerAdapter);
    }
    /**
     * Binds beans to views by position. With three views and five beans, beans 0 to 2 are bound
     * and beans 3 and 4 are skipped. A null or empty list returns early, and fewer beans than
     * views leave the remaining views unchanged.
     */
    private void setTagsData(final ArrayList<PLTagView> tags, final List<DayTestTagBean> tagBeans ){
        if(tagBeans == null||tagBeans.isEmpty()){
            return;
        }
        int i=0;
        int size=tags.size();
        for (DayTestTagBean tagBean : tagBeans) {
            if(i<size){
                tags.get(i).bindBean(tagBean);
            }
            i++;
        }
    }
    /**
     * After a successful post the dialog simply closes. Otherwise it posts a cancel request, shows
     * the loading indicator on the current activity, and dismisses in onComplete rather than
     * onSuccess.
     */
    private void onClickGiveUp(View view){
        if(postAnswer){
            dismiss();
            return;
        }
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String http) {
                super.onStart(http);
                LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String http) {
                super.onComplete(http);
                LoadingHelper.newInstance().dismiss();
                DayTestDialog.this.dismiss();
            }

            @Override
            public boolean onSuccess(String http, ReponseResultBean response) {
                return false;
            }
        }).setRequestTag("member/recommend.html?do=cancel").setUrl("member/recommend.html?do=cancel").builder().httpPost();
    }

    /**
     * Acts only when the button is enabled and an answer is selected; bindData's click listener
     * enables the button only for a non-null selection.
     */
    public void onClickPostAnswer(View view) {
        if (view.isEnabled()&&selectedBean!=null) {
            TreeMap<String, Object> parms = new TreeMap<>();
            parms.put("answer_id",selectedBean.getAnswerId());
            new HttpRequest.Builder(BaseApplication.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
                @Override
                public void onStart(String http) {
                    super.onStart(http);
                    LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                }
                @Override
                public void onComplete(String http) {
                    super.onComplete(http);
                    // The loading indicator is hidden in onComplete, separately from the success
                    // handling below.
                    LoadingHelper.newInstance().dismiss();
                }
                @Override
                public boolean onSuccess(String http, ReponseResultBean response) {
                    // Marks the answer as submitted so later answer clicks are ignored and closing
                    // no longer sends a cancel request. Disabling the button blocks a second post.
                    postAnswer=true;
                    mPostButtonView.setText("已提交");
                    mPostButtonView.setEnabled(false);
                    return false;
                }
            }).setRequestTag("member/recommend.html?do=postAnswer").setUrl("member/recommend.html?do=postAnswer").setParameters(parms).builder().httpPost();
        }
    }

}
