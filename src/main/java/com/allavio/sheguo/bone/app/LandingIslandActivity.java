/*
 * Shows a one-time full-screen island welcome page. If the account already records it as shown,
 * the activity finishes at once. Otherwise it marks it as shown before loading anything, so the
 * page does not come back even if the user leaves early. It fetches the island summary with a GET
 * built on BaseApplication's main Rx lifecycle, then fills in the name, prosperity, member count
 * and up to three tag cards. The user leaves with the enter-island button, or with a second back
 * press within 1.5 seconds.
 */
package com.allavio.sheguo.bone.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.widget.IsLandTotalItemView;
import com.allavio.util.helper.statusbar.StatusBarHelper;

public class LandingIslandActivity extends AppCompatActivity {
    private IsLandTotalItemView[] itemView;
    private long mLastBackPressedTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a repeat launch never inflates the layout.
        if(AccountServiceImpl.getInstance().isLandingIsLand()){
            finish();
            return;
        }
        //全屏显示根布局
        new StatusBarHelper(this).setScreenFullStatusBar(this);
        setContentView(R.layout.app_activity_island_layout);
        //标识开启了登岛的布局
        AccountServiceImpl.getInstance().setLandingIsLand(true);
        // Three fixed slots; handledData shows one slot per tag, up to three.
        itemView = new IsLandTotalItemView[3];
        itemView[0] = findViewById(R.id.app_island_item_view_1);
        itemView[1] = findViewById(R.id.app_island_item_view_2);
        itemView[2] = findViewById(R.id.app_island_item_view_3);
        //点击立即登岛关闭界面
        findViewById(R.id.app_island_go_main_layout).setOnClickListener((clickView)->finish());
        httpRequestData();
    }
    private void handledData(JSONObject data){
        // A null response leaves the layout as it was inflated, with all three tag slots in their
        // default state.
        if(data == null){
            return;
        }
        TextView nameView = findViewById(R.id.app_island_name);//岛的名称
        TextView leftMessageView = findViewById(R.id.app_island_message_left);//繁荣度
        TextView rightMessageView = findViewById(R.id.app_island_message_right);//岛民数量
        nameView.setText(data.getString("island_name"));
        leftMessageView.setText(String.format("繁荣度：%s", data.getString("total_luck_value")));
        rightMessageView.setText(String.format("岛民数：%s", data.getString("total_member_num")));
        JSONArray tagData = data.getJSONArray("tag");
        // Four tags show slots 0 to 2 with tags 0 to 2, and the fourth is ignored. A missing or
        // empty array hides all three slots.
        final int length = tagData == null ? 0 : tagData.size();
        //最多显示前三个标签
        if(length == 0 ){
            for (IsLandTotalItemView eachView : itemView) {
                eachView.setVisibility(View.GONE);
            }
        }else if(length == 1){
            itemView[0].setVisibility(View.VISIBLE);
            itemView[1].setVisibility(View.GONE);
            itemView[2].setVisibility(View.GONE);
            itemView[0].bindData(tagData.getJSONObject(0));
        }else if(length == 2){
            itemView[0].setVisibility(View.VISIBLE);
            itemView[1].setVisibility(View.VISIBLE);
            itemView[2].setVisibility(View.GONE);
            itemView[0].bindData(tagData.getJSONObject(0));
            itemView[1].bindData(tagData.getJSONObject(1));
        }else{
            itemView[0].setVisibility(View.VISIBLE);
            itemView[1].setVisibility(View.VISIBLE);
            itemView[2].setVisibility(View.VISIBLE);
            itemView[0].bindData(tagData.getJSONObject(0));
            itemView[1].bindData(tagData.getJSONObject(1));
            itemView[2].bindData(tagData.getJSONObject(2));
        }
    }

    private void httpRequestData(){
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean response) {
                        // A null parse result is handled by the null check in handledData.
                        handledData(JSON.parseObject(response.getData()));
                        return false;
                    }
                })
                .setUrl("introduction/main.html?do=Index285")
                .setRequestTag("introduction/main.html?do=Index285")
                .builder()
                .httpGet();
    }

    /**
     * 点击返回按钮先提示，短时间内再按一次才关闭
     */
    @Override
    public void onBackPressed() {
        long mCurrentBackPressedTime = System.currentTimeMillis();
        // The first press only shows a hint, because the last press time starts at 0. So does any
        // press more than 1500 ms after the previous one. Presses at 0 ms and 1000 ms close the
        // page; presses at 0 ms and 2000 ms do not.
        if (mCurrentBackPressedTime - mLastBackPressedTime > 1500) {
            EpetToast.getInstance().show(this, "再按一次立即登岛~");
        } else {
            super.finish();
        }
        // Updated on every press, so each hint starts a new 1.5 second window.
        mLastBackPressedTime = mCurrentBackPressedTime;
    }
}
