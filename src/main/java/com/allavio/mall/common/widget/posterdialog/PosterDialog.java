/*
 * Full-width share dialog that shows a poster built from a JSON description and a grid of share
 * actions beneath it. The constructor converts the JSON into a PosterParam, then init builds the
 * views, the share grid and, by poster type, one template kept in a field so savePoster can render
 * it to a JPEG later. Tapping a grid item copies text, saves the poster or shares through
 * ShareBuilder, and then closes the dialog.
 */
package com.allavio.mall.common.widget.posterdialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.share.ShareUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.posterdialog.template.GoodsTemplate;
import com.allavio.mall.common.widget.posterdialog.template.OthersTemplate;
import com.allavio.third.dialog.ShareAdapter;
import com.allavio.third.share.ShareBuilder;
import com.allavio.util.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PosterDialog extends Dialog implements View.OnClickListener {
    private ShareAdapter shareAdapter;
    private ShareBuilder shareBuilder;
    private List<Integer> itemBeanList = new ArrayList<>();
    private GridView gridView; // 分享按钮

    private FrameLayout contentView;
    private PosterParam partnerParam;

    private EpetImageView closeDialog;
    private GoodsTemplate goodLayout;
    private OthersTemplate otherLayout;

    public PosterDialog(Activity activity, JSONObject jsonObject) {
        super(activity, R.style.common_dialog);

        // Round-trips through the JSON string to bind it into PosterParam; init reads its poster
        // and share parts, so both must be present.
        partnerParam = JSON.parseObject(jsonObject.toString(), PosterParam.class);
        init(activity);
    }

    private void init(Activity activity) {
        setContentView(R.layout.common_dialog_partner_share_layout);
        setFullScreenWidth(true);
        final View view = findViewById(R.id.partner_share_dialog_view);
        closeDialog = findViewById(R.id.partner_share_close);
        contentView = findViewById(R.id.partner_share_dialog_content);
        gridView = findViewById(R.id.partner_share_dialog_gridview);

        closeDialog.setOnClickListener(this);

        initShare(activity);

        // Posted so it runs after layout, when the grid has a real height; the area above it then
        // takes the rest of the screen, e.g. a 1920-pixel screen minus a 400-pixel grid leaves
        // 1520.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = EpetService.getDeviceService().getScreenHeight() - gridView.getHeight();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
            }
        });

        // Only "goods" and "other" add a template; any other type leaves the content empty, and
        // savePoster later finds no bitmap.
        if ("goods".equals(partnerParam.getPoster().getType())) {
            goodLayout = new GoodsTemplate(getContext());
            goodLayout.setData(partnerParam);
            contentView.addView(goodLayout);
        } else if ("other".equals(partnerParam.getPoster().getType())) {
            otherLayout = new OthersTemplate(getContext());
            otherLayout.setData(partnerParam);
            contentView.addView(otherLayout);
        }
    }

    /**
     * 初始化分享
     *
     * @param activity
     */
    private void initShare(Activity activity) {
        itemBeanList.clear();
        itemBeanList.addAll(ShareUtils.parseShareTypes(partnerParam.getShare().getTypes()));
        // These three codes are appended after the parsed share types and are handled inside the
        // dialog instead of being passed to ShareBuilder.
        itemBeanList.add(1000); // 复制链接
        itemBeanList.add(400); // 复制口令
        itemBeanList.add(500); // 保存海报

        // Shared content is fixed once here from the share section and link; each tap only sets
        // the target.
        shareBuilder = new ShareBuilder();
        shareBuilder.setTitle(partnerParam.getShare().getTitle())
                .setThumb(partnerParam.getShare().getImage())
                .setTextOrWebUrl(partnerParam.getLink())
                .setDescription(partnerParam.getShare().getContent());

        shareAdapter = new ShareAdapter(gridView.getContext(), itemBeanList);
        gridView.setAdapter(shareAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch re-reads the item code; any code other than 1000, 400 or 500 is
                // treated as a share target.
                if ((Integer) shareAdapter.getItem(position) == 1000) {
                    StringUtils.copyText(getContext(), shareBuilder.getTextOrWebUrl());
                    EpetToast.getInstance().show("复制链接成功！");
                } else if ((Integer) shareAdapter.getItem(position) == 400) {
                    StringUtils.copyText(getContext(), partnerParam.getPassword());
                    EpetToast.getInstance().show("生成口令成功");
                } else if ((Integer) shareAdapter.getItem(position) == 500) {
                    savePoster();
                } else {
                    shareBuilder.setShareTarget((Integer) shareAdapter.getItem(position)).share(activity);
                }
                // Runs after every branch, so dismiss is called whatever the action's outcome.
                dismiss();
            }
        });
    }

    /**
     * 保存海报
     */
    private void savePoster() {
        Bitmap bitmap = null;
        // The bitmap comes from the same template instance that init added to the dialog, so it
        // matches what is on screen.
        if ("goods".equals(partnerParam.getPoster().getType())) {
            bitmap = loadBitmapFromView(goodLayout);
        } else if ("other".equals(partnerParam.getPoster().getType())) {
            bitmap = loadBitmapFromView(otherLayout);
        }
        saveBitmap(bitmap);
    }

    /**
     * 将要保存的view生成bitmap
     *
     * @param view
     * @return
     */
    private Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG stores no alpha, so the background is painted white before the view is drawn over
        // it.
        canvas.drawColor(Color.WHITE);
        // Lays the view out again at its current position and size before drawing it into the
        // canvas.
        view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + width, (int) view.getY() + height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存Bitmap
     *
     * @param bitmap
     */
    private void saveBitmap(Bitmap bitmap) {
        // 首先保存图片
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = new File(path);
        //判断文件夹是否存在,如果不存在则创建文件夹
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the current time in milliseconds, so saves made at different moments
        // get distinct names.
        File imageFile = new File(path + "/" + System.currentTimeMillis() + ".jpg");
        try {
            if (bitmap != null) {
                // The finally block closes the stream even when compress or flush throws; the
                // IOException then reaches the catch below.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                // The media scanner broadcast makes the new file visible to gallery apps; it is
                // sent from the app's current activity.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(imageFile));//传入file路径
                AppManager.newInstance().currentActivity().sendBroadcast(intent);
                EpetToast.getInstance().show("保存海报成功");
                dismiss();
            } else {
                EpetToast.getInstance().show("没有海报需要保存");
            }
        } catch (IOException e) {
            // On a write failure the error is printed and a failure toast is shown; the dialog stays
            // open.
            e.printStackTrace();
            EpetToast.getInstance().show("保存海报失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.partner_share_close) {//关闭
            dismiss();
        }
    }

    public void dismissDialog() {
    }
}
