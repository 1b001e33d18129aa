/*
 * Builds a shareable card showing the user's manure-production rank and then saves it as a picture
 * for sharing. initViews finds the card's views, gives the avatar a circular white border and the
 * QR code rounded corners, and then calls initData. initData issues one GET request, and its
 * success callback fills every view from the returned JSON. onClickShareButton needs storage
 * permission. It renders contentView to a bitmap, writes it into the public DCIM folder, hands the
 * file path to the share router and asks the media scanner to index the file.
 * onPermissionsComplete sends the user to settings when a permission was permanently refused.
 */
package com.allavio.activity.dung.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.allavio.activity.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.ScreenShotUtils;
import com.allavio.util.util.image.BitmapUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 肥料分享页面, 分享给好友排行榜
* */
public class DungShareActivity extends BaseMallActivity {
    /**
     * Request parameters; nothing in this class adds entries, so the GET is sent with an empty
     * map.
     */
    private TreeMap<String, Object> param = new TreeMap<>();
    /**
     * Both storage permissions are checked together before the card image is written to DCIM, and
     * requested together if missing.
     */
    private final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private EpetImageView userHeadView;
    private EpetTextView nameTextView;
    private EpetTextView friendView;
    private EpetTextView numberView;
    private EpetTextView shareTextView;
    private ImageView tipImageView;
    private EpetTextView tipTextView;
    private ImageView rewardIcon;
    private EpetTextView contentTextView;
    private EpetImageView mShareBg;
    private EpetTextView seasonTextView;
    private EpetImageView codeView;
    /**
     * Root of the card layout; this whole view is rendered into the bitmap that gets saved and
     * shared.
     */
    private View contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_bag_share_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mShareBg = findViewById(R.id.activity_dung_share_bg);
        contentView = findViewById(R.id.contentView);
        codeView = findViewById(R.id.codeView);

        RadiusBorderTransformation codeViewRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(this, 1));
        codeView.configTransformations(codeViewRadiusBorderTransformation);

        seasonTextView = findViewById(R.id.seasonTextView);
        friendView = findViewById(R.id.friendView);
        userHeadView = findViewById(R.id.userHeadView);

        CircleTransformation headTransformation = new CircleTransformation(ScreenUtils.dip2px(this, 1), Color.WHITE);
        userHeadView.configTransformations(headTransformation);

        contentTextView = findViewById(R.id.contentTextView);
        tipTextView = findViewById(R.id.tipTextView);
        tipImageView = findViewById(R.id.tipImageView);
        rewardIcon = findViewById(R.id.reward_icon);
        shareTextView = findViewById(R.id.shareTextView);
        nameTextView = findViewById(R.id.nameTextView);
        numberView = findViewById(R.id.numberView);

        // Runs only after all views are found, because the callback writes into those fields.
        initData();
    }

    private void initData() {
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(param)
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
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        try {
                            // 样式显示
                            tipImageView.setVisibility(View.VISIBLE);
                            rewardIcon.setVisibility(View.VISIBLE);
                            // getString on share_img throws JSONException when the key is missing,
                            // which skips every following field; the other keys use opt* and fall
                            // back to empty strings or null.
                            JSONObject obj = new JSONObject(result.getData());
                            // 分享背景图片
                            mShareBg.setImageUrl(obj.getString("share_img"));
                            // 用户头像
                            userHeadView.setImageUrl(obj.optString("avatar"));
                            // 用户昵称
                            nameTextView.setText(obj.optString("nickname"));
                            // 活动数据
                            JSONObject activityData = obj.optJSONObject("activity_data");
                            // Rank and manure value are only set when activity_data is present;
                            // otherwise those views keep their layout defaults.
                            if (activityData != null) {
                                // 贡献的肥料
                                String manureValue = activityData.optString("manure_value");
                                // Only the manureValue substring is coloured; for manure_value
                                // "120" the text reads "已生产 120 肥料，排名 " with "120" highlighted in
                                // red.
                                contentTextView.setTextAssColor("已生产 " + manureValue + " 肥料，排名 ", manureValue, Color.parseColor("#FF5757"));
                                // 肥料排行
                                numberView.setText(activityData.optString("rank"));
                            }
                            // 宠物名称
                            String petName = obj.optString("pet_name");
                            friendView.setTextAssColor("TA家 " + petName + " 收获了5个好朋友~", petName, Color.parseColor("#000000"));
                            // 分享
                            shareTextView.setTextAssColor("保存，分享给 " + petName + "  的朋友们", petName, Color.parseColor("#000000"));
                            // 好友数
                            String friendNum = obj.optString("friend_num");
                            tipTextView.setText(String.format("你附近 %s 宠友在玩", friendNum));

                            // 二维码（Base64 图片）
                            String qrcode = obj.optString("qrcode");
                            // A Handler created with no arguments uses the current thread's
                            // looper, so the QR bitmap is set on a later pass of that thread's
                            // message loop.
                            Handler handler = new Handler();
                            handler.post(() -> codeView.setImageBitmap(base64ToBitmap(qrcode)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return false;
                    }
                })
                .setUrl("member/share.html?do=ShareActivity")
                .builder().httpGet();
    }

    /**
     * Decodes a Base64 image, optionally carrying a data-URI prefix, into a Bitmap. The prefix is
     * stripped by keeping everything after the first comma: "data:image/png;base64,AAAA" becomes
     * "AAAA". With no comma, indexOf gives -1, so the substring starts at 0 and the whole string
     * is decoded. A null input or invalid Base64 raises a RuntimeException that is caught and
     * turned into null. Undecodable bytes also yield null from BitmapFactory.
     */
    public Bitmap base64ToBitmap(String base64Data) {
        try {
            String my = base64Data.substring(base64Data.indexOf(",") + 1);
            byte[] bytes = Base64.decode(my, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 点击分享按钮
     * */
    public void onClickShareButton(View view) {
        // Without the permissions, the else branch requests them with request code 0, and the
        // result arrives in onPermissionsComplete.
        if (super.hasPermissions(this, permissions)) {
            //先把视图转成图片
            Bitmap bitmap = ScreenShotUtils.getViewByBitmap(contentView);
            // The render step can return null, and saving a null bitmap is skipped by returning
            // early with a toast.
            if (bitmap == null) {
                super.showToast("生成图片失败~");
                return;
            }

            // A null directory means no public DCIM folder is available, which is reported as a
            // failed save.
            File DIRECTORY_DCIM = FileUtils.getPublicFileDir(getContext(), Environment.DIRECTORY_DCIM);

            if (DIRECTORY_DCIM != null) {
                // The name embeds the current time in milliseconds, giving JMD_<millis>.png, so
                // repeated saves do not overwrite each other.
                String fileName = String.format("JMD_%s.png", System.currentTimeMillis());
                String filePath = String.format("%s/%s", DIRECTORY_DCIM.getAbsolutePath(), fileName);
                // Sharing and media scanning happen only after the PNG has been written
                // successfully, because both depend on the file existing at filePath.
                if (BitmapUtils.saveImage2Png(getContext(), bitmap, filePath)) {

                    HashMap<String, String> data = new HashMap<>(2);
                    data.put("type", "picture");
                    data.put("path", filePath);
                    EpetRouter.goShare(getContext(), data);

                    // Scanning the saved file lets gallery apps list it; the callback only logs
                    // when the scan finishes.
                    new SingleMediaScanner(getApplicationContext(), filePath, () -> {
                        MLog.d("扫描结束：" + filePath);
                    });

                } else {
                    showToast("保存相册失败！");
                }
            } else {
                showToast("保存相册失败！");
            }
        } else {
            super.applyPermission(getResources().getString(R.string.permission_rationale_ask), 0, permissions);
        }
    }

    /*
     * 授予权限
     * */
    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        super.onPermissionsComplete(requestCode, isAllGranted, grantedPermissions, deniedPermissions);
        // Only a permanent denial ("don't ask again") leads to the settings screen; an ordinary
        // denial just ends here.
        if (!isAllGranted && super.somePermissionPermanentlyDenied(deniedPermissions)) {
            // 有“拒绝并不再询问”权限的时候去设置界面
            super.jumpSettingPermission();
        }
    }

}
