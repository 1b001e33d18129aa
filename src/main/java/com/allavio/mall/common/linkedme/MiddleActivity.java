/*
 * Handles LinkedME deep links by reading the LinkProperties extra and copying its control
 * parameters into an org.json object. A logged-out user has the object stored through
 * LinkedmeUtils.setBean, and a logged-in user is routed with EpetTargetBean. Values that look like
 * JSON objects are nested as objects and also posted to SetInviteUid. The activity finishes itself
 * on every path.
 */
package com.allavio.mall.common.linkedme;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.LinkedmeUtils;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.StringUtils;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class MiddleActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.i("LinkedME", "onCreate: MiddleActivity is called.");
        // Without an lmLinkProperties extra nothing is read and the activity just finishes.
        LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
        if (linkProperties != null) {
            Log.d("LinkedME-Demo", "Channel " + linkProperties.getChannel());
            Log.d("LinkedME-Demo", "control params " + linkProperties.getControlParams());
            Log.d("LinkedME-Demo", "link(深度链接) " + linkProperties.getLMLink());
            // If this map is null, entrySet throws inside the try, and an empty object is then
            // stored or routed.
            Map<String, String> paramMap = linkProperties.getControlParams();
            JSONObject object =  new JSONObject();
            try{
                Set<Map.Entry<String, String>> dataSet = paramMap.entrySet();
                if(dataSet!=null && !dataSet.isEmpty()){

                    for (Map.Entry<String, String> dataEntry : dataSet){
                        String key=dataEntry.getKey();
                        Object value = dataEntry.getValue();
                        // Entries with a null value are dropped, so their keys are absent from the
                        // object.
                        if(value != null){
                            String strVal = value.toString();
                            // Values starting with "{" become nested JSON objects and are also
                            // posted to SetInviteUid. A value that fails to parse is skipped and
                            // the remaining entries are still read.
                            if(strVal.startsWith("{")){
                                JSONObject obj;
                                try {
                                    obj = new JSONObject(strVal);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                object.put(key, obj);
                                setTag(obj);
                            }else{
                                object.put(key, value);
                                // For an invite code such as ABC123, the text bone_ABC123 is
                                // passed to copyText, and the raw value still goes into the
                                // object.
                                if ("jmd_invite_code".equals(key)) {
                                    StringUtils.copyText(this, String.format("bone_%s", strVal));
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Any exception here, such as a JSONException from put, stops the loop. Entries
                // already added are kept and the login check still runs.
                e.printStackTrace();
            }

            //如果没有登录，则需要把链接参数保存一下。
            if(!AccountServiceImpl.getInstance().isLogin()){
                // The early return keeps a logged-out user from being routed and stops the final
                // finish from running twice.
                LinkedmeUtils.setBean(object);
                finish();
                return;
            }
            jump(object);
        }
        finish();
    }
    private void jump(JSONObject object){
        new EpetTargetBean(object).go(this);
    }
    /**
     * Sends each top-level key of the nested object as a string parameter, so {"uid":5} becomes
     * uid="5", and nested values go as their JSON text through optString. The request is built
     * with a null lifecycle argument, and both callbacks ignore the response.
     */
    private void setTag(JSONObject object){
        TreeMap<String, Object> request=new TreeMap<>();
        if(object!=null){
            Iterator<String> keys = object.keys();
            while (keys.hasNext()){
                String key = keys.next();
                request.put(key, object.optString(key));
            }

            new HttpRequest.Builder(null).setHttpCallBack(new HttpRequestCallBack() {
                @Override
                public boolean onSuccess(String requestTag, ReponseResultBean result) {
                    return false;
                }
                @Override
                public boolean onError(String requestTag, ReponseResultBean result) {
                    return false;
                }
            }).setRequestTag("member/login.html?do=SetInviteUid")
                    .setParameters(request)
                    .setUrl("member/login.html?do=SetInviteUid")
                    .builder().httpPost();
        }
    }

}
