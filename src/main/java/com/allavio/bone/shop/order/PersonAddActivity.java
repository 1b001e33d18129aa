/*
 * Adds or edits one order contact. The form is prefilled from intent extras, and a non-empty
 * contact_id means edit mode, which adds a header delete button. The enter button validates the
 * fields and posts them to the save endpoint through PersonModel, while delete posts only the id.
 * Either request goes back when the response data is non-empty, and both dismiss loading in
 * onComplete. Contact type "2" is the case that needs an ID card: the card field is shown,
 * required and sent.
 */
package com.allavio.bone.shop.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.mvp.model.PersonModel;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.TreeMap;

/**
 * 添加或编辑订单联系人
 */
public class PersonAddActivity extends BaseMallActivity implements View.OnClickListener {
    private  EpetEditText editNameView;
    private  EpetEditText editIdCardView;
    private  EpetEditText editPhoneView;
    private PersonModel personModel = new PersonModel();
/**
 * contactId is empty for a new contact and set when editing. Both values come from the intent.
 */
private String contactType="",contactId="";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_person_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        editNameView = findViewById(R.id.editNameView);//姓名
        editIdCardView = findViewById(R.id.editIdCardView);
        editPhoneView = findViewById(R.id.editPhoneView);
        findViewById(R.id.shop_order_foster_pet_calendar_enter_btn).setOnClickListener(this);
        Intent intent = getIntent();
        contactType = intent.getStringExtra("contact_type");
        contactId = intent.getStringExtra("contact_id");
        editNameView.setText(intent.getStringExtra("member_name"));
        editIdCardView.setText(intent.getStringExtra("card_number"));
        editPhoneView.setText(intent.getStringExtra("phone"));
        if(!TextUtils.isEmpty(contactId)){
            // Delete is offered only when editing an existing contact.
            getHeadHelper().setHeadRightButton("删除");

        }

        if("2".equals(contactType)) {//需要身份证时展示身份证
            findViewById(R.id.idCardLayout).setVisibility(View.VISIBLE);
        }
        intEvent();
    }

    private void intEvent() {
        getHeadHelper().setOnRightButtonClickListener(view ->
                del()
        );


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window regains focus, so the name field takes focus and the keyboard
        // reopens each time, for example when coming back to this screen.
        if(hasFocus){
            editNameView.setFocusable(true);
            editNameView.setFocusableInTouchMode(true);
            editNameView.requestFocus();
            InputMethodUtils.showSoftInputWindow(editNameView);
        }
    }

    private void del() {
        TreeMap<String, Object> map = new TreeMap<>();
         map.put("contact_id", contactId);
        personModel.delDate("member/contact.html?do=del", map, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean resultBean) {
                String json = resultBean.getData();
                // Goes back only when the response carries data. An empty data string leaves the
                // screen open.
                if (!TextUtils.isEmpty(json)) {
                    onBackPressed();
                }
                return false;
            }
            @Override
            public void onComplete(String resultBean) {
                dismissLoading();
                super.onComplete(resultBean);
            }
        });
    }

    private void saveData(){
        TreeMap<String, Object> map = new TreeMap<>();
        String idCardNum = editIdCardView.getText().toString();
        String name = editNameView.getText().toString();
        // Checks run in order and stop at the first failure with a toast: missing type, then a
        // missing ID card for type 2, then an empty name. The phone is not checked.
        if(TextUtils.isEmpty(contactType)){
            EpetToast.getInstance().show("类型获取失败");
            return;
        }else if("2".equals(contactType) &&TextUtils.isEmpty(idCardNum)) {
            EpetToast.getInstance().show("身份证不能为空");
            return ;
        }else if(TextUtils.isEmpty(contactType)){
            EpetToast.getInstance().show("类型获取失败");
                 return ;
        }else if(TextUtils.isEmpty(name)){
            EpetToast.getInstance().show("姓名不能为空");
                 return ;
        }
        // Loading is shown only after validation passes, and onComplete below dismisses it.
        showLoading();
                // contact_id is sent even when empty, which is the case for a new contact.
                map.put("contact_id", contactId);
        map.put("contact_type", contactType);
        map.put("member_name", name);
          // The ID card number is sent only for type 2, the same case in which its field is shown.
          if("2".equals(contactType)) {//需要身份证时提交身份证
              map.put("card_number", idCardNum);
          }
                map.put("phone", editPhoneView.getText());
        personModel.iniData("member/contact.html?do=save", map, getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public boolean onSuccess(String message, ReponseResultBean resultBean) {
                String json = resultBean.getData();
                if (!TextUtils.isEmpty(json)) {
                    // The keyboard is hidden before leaving, because onWindowFocusChanged opened
                    // it on the name field.
                    hideSoftKeyboard(editNameView);
                    onBackPressed();
                }

                return false;
            }


            @Override
            public void onComplete(String resultBean) {
                dismissLoading();
                super.onComplete(resultBean);
            }
        });
    }


    @Override
    public boolean isUseCommonStyle() {
        return true;
    }



    @Override
    public void onClick(View view) {
        // Only the enter button is registered with this listener, so every click here is a save
        // attempt.
        hideSoftKeyboard(view);
        saveData();
    }

}
