/*
 * Builds a shop-application guide page from one server response. initData copies every intent
 * extra into the request parameters and asks the getApplyGuide endpoint for the page. The response
 * supplies a title, a header image, question/answer pairs and a button target. initProblems
 * inflates one row per pair into problemsView. The target is stored only after the rest of the
 * response has parsed, and the button either opens it or shows an error toast while it is null.
 */
package com.allavio.bone.shop.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGuideActivity extends BaseMallActivity {
    private LinearLayout problemsView;
    private EpetImageView headImageView;
    /**
     * Stays null until a response with a parseable "target" object has been handled; the button's
     * click listener checks for that.
     */
    private EpetTargetBean target;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_guid_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts after super.onCreate returns; its callback writes to headImageView,
        // problemsView and target.
        initData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        problemsView = findViewById(R.id.problemsView);
        // Clears any children the layout declares, so the list holds only rows added by
        // initProblems.
        problemsView.removeAllViews();
        headImageView = findViewById(R.id.headImage);
        findViewById(R.id.buttonView).setOnClickListener(v -> {
            if (target != null) {
                target.go(v.getContext());
            } else {
                EpetToast.getInstance().show("按钮数据解析错误!");
            }
        });
    }

    public void initData() {
        TreeMap<String, Object> params = new TreeMap<>();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            Set<String> stringSet = bundle.keySet();
            if (null != stringSet && !stringSet.isEmpty()) {
                String value;
                for (String s : stringSet) {
                    // Bundle.getString returns null for an extra whose value is not a String, so
                    // such keys are sent with null values.
                    value = bundle.getString(s);
                    params.put(s, value);
                }
            }
        }
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(params)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String request_url, ReponseResultBean reponse) {
                        try {
                            setSensor(reponse.getMeta().getSensorPage());
                            JSONObject json = new JSONObject(reponse.getData());
                            String pageTitle = json.optString("page_title");
                            if (!TextUtils.isEmpty(pageTitle)) {
                                setTitle(pageTitle);
                            }
                            ImageBean headBean = new ImageBean();
                            headBean.parserJson4(json.optJSONObject("top_image"));
                            List<ShopGuideBean> guideBeans = new ArrayList<>();
                            // getJSONArray throws JSONException when "problems" is missing or not
                            // an array. Control then jumps to the catch, so the header image, rows
                            // and target are all left unset, while the title set above stays.
                            JSONArray erray = json.getJSONArray("problems");
                            for (int i = 0; erray.length() > 0 && i < erray.length(); i++) {
                                JSONObject jsonObject = erray.getJSONObject(i);
                                guideBeans.add(new ShopGuideBean(jsonObject));
                            }
                            // The views are filled only after every problem entry parsed. A
                            // malformed entry throws from getJSONObject and leaves the screen
                            // unchanged.
                            headImageView.setImageBean(headBean);
                            initProblems(guideBeans);
                            EpetTargetBean newTarget = new EpetTargetBean();
                            // A missing or non-object "target" throws here after the header and
                            // rows are already shown. target then keeps its previous value, null
                            // on first load, and the button shows the error toast.
                            newTarget.parse(json.getJSONObject("target"));
                            target = newTarget;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .setUrl("shop/apply.html?do=getApplyGuide")
                .builder()
                .httpGet();
    }

    private void initProblems(List<ShopGuideBean> beans) {
        for (ShopGuideBean bean : beans) {
            View item = LayoutInflater.from(this).inflate(R.layout.shop_guid_item_layout, null);
            MixTextView titleView = item.findViewById(R.id.titleView);
            MixTextView textView = item.findViewById(R.id.textView);
            titleView.setText(bean.question);
            textView.setText(bean.answer);
            // Rows are only appended; problemsView is cleared once, in initViews, not per
            // response.
            problemsView.addView(item);
        }
    }

    /**
     * Holds one guide entry's question and answer as raw arrays. optJSONArray yields null for a
     * missing or non-array key, and a null object leaves both fields null.
     */
    static class ShopGuideBean extends BaseBean {
        private JSONArray question;
        private JSONArray answer;

        public ShopGuideBean(JSONObject object) {
            parse(object);
        }

        public void parse(JSONObject jsonObject) {
            if (null != jsonObject) {
                question = jsonObject.optJSONArray("question");
                answer = jsonObject.optJSONArray("answer");
            }
        }

        public JSONArray getQuestion() {
            return question;
        }

        public void setQuestion(JSONArray question) {
            this.question = question;
        }

        public JSONArray getAnswer() {
            return answer;
        }

        public void setAnswer(JSONArray answer) {
            this.answer = answer;
        }
    }
}
