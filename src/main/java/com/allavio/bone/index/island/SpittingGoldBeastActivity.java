/*
 * Runs a full-screen capture challenge for one beast. The challenge data arrives through a
 * one-time temp parameter whose key is in the intent, and it is parsed into a ChallengeModel. That
 * model is shared with two pager fragments through IChallengeFragmentParent. Choosing a pet
 * updates this screen, pushes the pet to every fragment and saves its id. The attack button posts
 * the chosen pet's parameters. A non-empty result hides the panel and plays an animation. When the
 * animation ends, the result is broadcast and a result dialog is shown on the map activity, and
 * this screen closes once that dialog appears.
 */
package com.allavio.bone.index.island;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.challenge.ChallengeModel;
import com.allavio.bone.index.island.bean.challenge.ChallengeResultBean;
import com.allavio.bone.index.island.bean.challenge.PetPsychicBean;
import com.allavio.bone.index.island.dialog.ChallengeResultDialog;
import com.allavio.bone.index.island.fragment.ChallengeFragment1;
import com.allavio.bone.index.island.fragment.ChallengeFragment2;
import com.allavio.bone.index.island.fragment.IChallengeFragment;
import com.allavio.bone.index.island.fragment.IChallengeFragmentParent;
import com.allavio.bone.index.island.view.ChallengeAnimView;
import com.allavio.bone.index.widget.PetSwitchMenuView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.android.broadcast.IslandBroadcastReceiver;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.widget.viewpager.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SpittingGoldBeastActivity extends BaseMallActivity implements IChallengeFragmentParent {

    /**
     * Pages of the pager. switchViewPager acts only while this holds exactly two fragments, which
     * is true only after initData has added both.
     */
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();
    /**
     * Shared with the fragments through model(). It is filled once in initViews from the temp
     * parameter.
     */
    private final ChallengeModel model = new ChallengeModel();
    //关闭
    private View closeView;
    //滑动视图
    private AutoHeightViewPager viewPager;
    //切换
    private PetSwitchMenuView switchMenuView;
    //胜率
    private EpetTextView scaleTextView;
    //按钮
    private View buttonView;
    //按钮值
    private EpetTextView buttonValueView;
    //当前选中的精灵数据
    private PetPsychicBean mCurrentData;


    /**
     * Challenge panel that holds the pager and buttons. It is hidden as soon as the result
     * animation starts.
     */
    private View rootWindowView;

    //捕猎结果
    private ChallengeResultBean resultBean;
    //成功与失败展示视图
    private ChallengeAnimView succeedAnimView;

    @Override
    protected int getLayoutId() {
        return R.layout.index_island_challenge_activity_layout;
    }

    @Override
    public boolean isManagerActivity() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both resources turns off the exit transition, so the translucent screen
        // vanishes at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public ChallengeModel model() {
        return model;
    }

    @Override
    public void switchViewPager(final int index) {
        // Before initData has run, or when initViews ended early, the list is not of size 2, so
        // the call is ignored.
        if (null != viewPager && mFragmentList.size() == 2) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void selectedPet(int index) {
        // The order matters: mark the pet as checked in the model, read it back, refresh this
        // screen, pass it to each fragment that implements IChallengeFragment, then save its pid.
        // An index the model cannot resolve may give null, and then nothing is saved.
        model.setPetPsychicCheck(index);
        mCurrentData = model.getPetPsychic(index);
        bindPetInfo(mCurrentData);
        for (BaseMallFragment fragment : mFragmentList) {
            if (fragment instanceof IChallengeFragment) {
                ((IChallengeFragment) fragment).bindPetInfo(mCurrentData);
            }
        }
        if (null != mCurrentData) {
            //记录上次出战的精灵
            EpetPrePreferences.newInstance().putStringDate("last_challenge_pet", mCurrentData.getPid());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // A missing key or a missing stored value finishes the screen and returns before any view
        // is looked up, so initData and initEvent never run.
        final String tempKey = getIntent().getStringExtra("key");
        if (TextUtils.isEmpty(tempKey)) {
            finish();
            return;
        }
        final Object params = SystemConfig.getTempParam(tempKey);
        if (null == params) {
            finish();
            return;
        }
        // The parameter is removed right after it is read, so it is used only once. A value that
        // is not a JSONObject is ignored, and the screen is still built from the empty model.
        SystemConfig.removeTempParam(tempKey);
        if (params instanceof JSONObject) {
            model.parse((JSONObject) params);
        }

        closeView = findViewById(R.id.index_island_challenge_activity_close);
        viewPager = findViewById(R.id.index_island_challenge_activity_vp);
        switchMenuView = findViewById(R.id.index_island_challenge_activity_switch);
        scaleTextView = findViewById(R.id.index_island_challenge_activity_scale);
        buttonView = findViewById(R.id.index_island_challenge_activity_btn);
        buttonValueView = findViewById(R.id.index_island_challenge_activity_btn_value);

        rootWindowView = findViewById(R.id.index_island_challenge_activity_window);

        //成功或者失败动画展示
        succeedAnimView = findViewById(R.id.index_island_challenge_activity_result_anim);
        // Stays hidden until handledChallengeResult shows it for the win or loss animation.
        succeedAnimView.setVisibility(View.GONE);

        initData();
        initEvent();
    }

    private void initEvent() {
        // Both the close view and the dismiss view simply finish the screen.
        closeView.setOnClickListener(v -> finish());
        //关闭
        findViewById(R.id.index_island_challenge_activity_dismiss).setOnClickListener(v -> finish());

        // Taps on the animation overlay and on the panel are consumed and only logged, so neither
        // one closes the screen.
        succeedAnimView.setOnClickListener(v -> MLog.d("不能关闭！"));

        rootWindowView.setOnClickListener(v -> MLog.d("不能关闭！"));

        //捕猎
        buttonView.setOnClickListener(v -> {
            // With no pet selected the button does nothing, so no request is sent.
            if (null != mCurrentData) {
                httpAttackBreast(mCurrentData.getAttackParam());
            }
        });
        //精灵选择
        switchMenuView.setOnClickListener(v -> {
            // The picker opens only when there are two or more pets. Tapping a row runs the same
            // path as selectedPet and then closes the dialog.
            if (model.getPetSize() > 1) {
                final BottomListDialog dialog = new BottomListDialog(getContext());
                dialog.bindData(model.getPetPsychicList(), true, (dialog1, itemView, pos) -> {
                    selectedPet(pos);
                    dialog.dismiss();
                });
                dialog.show();
            }
        });
    }

    private void initData() {
        // The first pet is shown by default. This does not call selectedPet, so the model's
        // checked index and the saved last pet stay as they are.
        mCurrentData = model.getPetPsychic(0);
        bindPetInfo(mCurrentData);
        buttonValueView.setText(model.getAttackPower());

        mFragmentList.add(ChallengeFragment1.newInstance());
        mFragmentList.add(ChallengeFragment2.newInstance());
        viewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragmentList));
        viewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment>(mFragmentList) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The close view shows only while the pager is idle. It is hidden while the user
                // drags or while a page is settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                //重新计算高度
                viewPager.requestLayout();
            }
        });
    }

    /**
     * 绑定精灵数据
     *
     * @param data 精灵数据
     */
    @Override
    public void bindPetInfo(PetPsychicBean data) {
        // The field is replaced even when data is null. In that case the win rate and avatar keep
        // their previous values.
        mCurrentData = data;
        if (null != mCurrentData) {
            scaleTextView.setText(mCurrentData.getWinRate());
            //精灵头像
            switchMenuView.bindAvatar(mCurrentData.getAvatar(), model.getPetSize());
        }
    }

    /**
     * 出手捕猎
     *
     * @param params 捕猎参数
     */
    private void httpAttackBreast(JSONObject params) {
        // The request parameters are a sorted map that JSONHelper fills from the pet's attack
        // JSON.
        TreeMap<String, Object> object = new TreeMap<>();
        JSONHelper.putParamByJson(object, params);
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestCode) {
                        super.onStart(requestCode);
                        // The loading indicator opens when the request starts and closes in
                        // onComplete.
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestCode) {
                        super.onComplete(requestCode);
                        dismissLoading();
                    }

                    @Override
                    public boolean onError(String requestCode, ReponseResultBean data) {
                        // Any failed attack closes the whole screen, and then the base class
                        // handles the error.
                        finish();
                        return super.onError(requestCode, data);
                    }

                    @Override
                    public boolean onSuccess(String requestCode, ReponseResultBean data) {
                        // Null or empty result data does nothing, so the panel stays up and the
                        // user can attack again.
                        final JSONObject object = JSON.parseObject(data.getData());
                        if (null != object && !object.isEmpty()) {
                            resultBean = new ChallengeResultBean();
                            resultBean.parse(object);
                            handledChallengeResult();
                        }
                        return false;
                    }
                })
                .setParameters(object)
                .setUrl("island/main.html?do=attack")
                .setRequestTag("island/main.html?do=attack")
                .builder().httpPost();
    }

    //处理捕猎结果
    private void handledChallengeResult() {
        // Only runs after onSuccess has parsed a result.
        if (null == resultBean) {
            return;
        }
        // The panel is swapped for the animation view, which animates using the beast's image and
        // image level from the model.
        rootWindowView.setVisibility(View.GONE);
        succeedAnimView.setVisibility(View.VISIBLE);
        succeedAnimView.doAnim(model.getBeastImg(), model.getBeastImgLevel(), new OnAnimListener() {
            @Override
            public void animStart() {

            }

            @Override
            public void animEnd() {
                // The broadcast carries the result id, the win flag and the attack id. The dialog
                // is attached to the map activity found by class name, so it stays after this
                // screen finishes when the dialog is shown.
                IslandBroadcastReceiver.sendChallengeReceiver(getContext(), resultBean.getId(), resultBean.isWin(), resultBean.getAttackId());
                succeedAnimView.setVisibility(View.GONE);
                final Activity activity = AppManager.newInstance().findActivityByClassName("IsLandMapActivity");
                ChallengeResultDialog dialog = new ChallengeResultDialog(activity);
                dialog.bindData(resultBean);
                dialog.setOnShowListener(dialog1 -> finish());
                dialog.show();
            }
        });
    }
}
