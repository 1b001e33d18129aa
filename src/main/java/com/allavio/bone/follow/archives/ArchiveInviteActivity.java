/*
 * Shows a horizontally paged list of archive invite cards loaded by ArchivesPresenter for the pid
 * in the launching intent, and lets the user save the centred card as a PNG and share it. The
 * presenter is asked for data only on the first onResume. It reports back through initDataResult,
 * which creates the CardAdapter and attaches the CardScaleHelper. onClickShareButton captures the
 * current card into a full-screen preview, writes it to the public DCIM folder and opens the share
 * screen. The preview stays up until back is pressed or the activity resumes again.
 */
package com.allavio.bone.follow.archives;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.archives.adapter.CardAdapter;
import com.allavio.bone.follow.archives.bean.ArchiveItemBean;
import com.allavio.bone.follow.archives.mvp.ArchivesPresenter;
import com.allavio.bone.follow.archives.mvp.IArchivesView;
import com.allavio.bone.follow.archives.view.ArchiveStyle1View;
import com.allavio.bone.follow.archives.view.ArchiveStyle2View;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.ScreenShotUtils;
import com.allavio.util.util.image.BitmapUtils;
import com.allavio.widget.recyclerview.gallery.CardScaleHelper;
import com.allavio.widget.recyclerview.gallery.SpeedRecyclerView;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ArchiveInviteActivity extends BaseMallActivity implements IArchivesView {
    /**
     * A single presenter instance, returned by createPresenter and given the pid before the views
     * are built.
     */
    private final ArchivesPresenter mPresenter = new ArchivesPresenter();
    private SpeedRecyclerView recyclerView;
    private CardAdapter cardAdapter;
    private CardScaleHelper mCardScaleHelper;
    /**
     * Passed to CardScaleHelper in initViews; the adapter sets its own helper values separately.
     */
    public final int mPagePadding = 5;//卡片的padding
    public final int mShowLeftCardWidth = 20;//左边卡片显示的宽度
    private EpetImageView bitmapGroup;
    private View bitmapGroupView;
    /**
     * Goes from 0 to 1 once, so share data is requested on the first resume only and not again
     * after returning from the share screen or settings.
     */
    private int resumeCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_archive_invite_activity_layout;
    }

    @Override
    public IMvpPresenter<IArchivesView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Set here so the presenter has the pid before initShareData runs in onResume; it is null
        // if the intent carries no pid extra.
        mPresenter.setPid(getIntent().getStringExtra("pid"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.bitmapGroupView = findViewById(R.id.follow_archives_show_bitmap_group);
        this.bitmapGroup = findViewById(R.id.follow_archives_show_bitmap);
        recyclerView = findViewById(R.id.follow_archives_recyclerView);
        // Horizontal, non-reversed layout; the CardScaleHelper is attached later, once an adapter
        // exists.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.setPagePadding(mPagePadding);
        mCardScaleHelper.setShowLeftCardWidth(mShowLeftCardWidth);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.resumeCount == 0) {
            resumeCount++;
            mPresenter.initShareData();
        }
        // Hides the share preview every time the screen comes back, for example after the share
        // screen closes.
        this.bitmapGroupView.setVisibility(View.GONE);
        this.bitmapGroup.setVisibility(View.GONE);
    }

    @Override
    public void initDataResult(List<ArchiveItemBean> items) {
        // The adapter keeps the list from the first call, and later calls only redraw. Updates
        // therefore show only if the presenter changes that same list object.
        if (null == cardAdapter) {
            cardAdapter = new CardAdapter(items);
            recyclerView.setAdapter(this.cardAdapter);
            mCardScaleHelper.attachToRecyclerView(recyclerView);
        } else {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share preview and leaves the screen only when no preview is
        // shown.
        if (this.bitmapGroupView.getVisibility() == View.VISIBLE) {
            this.bitmapGroupView.setVisibility(View.GONE);
            this.bitmapGroup.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    public void onClickShareButton(View view) {
        // The permission set comes from Android13Helper. The branches below either save and share,
        // send the user to settings when any permission is permanently denied, or request the
        // permissions with request code 0.
        final String[] permissions = Android13Helper.getExternalPermission();
        if (hasPermissions(getContext(), permissions)) {
            // 保存相册权限
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (null == layoutManager) return;
            // Position of the card the CardScaleHelper treats as current. findViewByPosition
            // returns null when that card is not laid out, and sharing then stops without a
            // message.
            int currentItemPos = mCardScaleHelper.getCurrentItemPos();
            View v = layoutManager.findViewByPosition(currentItemPos);
            if (null == v) return;
            Bitmap bitmap = null;
            // Position 0 is captured as a style-1 card and every other position as style-2, each
            // found by its item view id inside the card layout.
            if(currentItemPos == 0){
                MLog.d("分享第1张");
                ArchiveStyle1View archiveStyle1View = v.findViewById(R.id.follow_archives_item_1_view);
                bitmap = ScreenShotUtils.getViewByBitmap(archiveStyle1View);
            }else{
                MLog.d("分享第2张");
                ArchiveStyle2View archiveStyle2View = v.findViewById(R.id.follow_archives_item_2_view);
                bitmap = ScreenShotUtils.getViewByBitmap(archiveStyle2View);
            }

            // A null bitmap means the card view could not be captured, so a toast asks the user to
            // pick a template.
            if(null == bitmap){
                super.showToast("选择您喜欢的模板分享给好友哦~");
                return;
            }

            // The preview is shown before saving, so it stays visible even when saving fails.
            bitmapGroupView.setVisibility(View.VISIBLE);
            bitmapGroup.setVisibility(View.VISIBLE);
            bitmapGroup.setImageBitmap(bitmap);
            try {
                // Null here means the public DCIM folder is unavailable, and the user is told to
                // grant permissions.
                File dcim = FileUtils.getPublicFileDir(getContext(), Environment.DIRECTORY_DCIM);
                if (null == dcim) {
                    super.showToast("请先给咱APP赋予必要的权限哦~");
                    return;
                }
                // The path is the DCIM folder's absolute path, a slash, and the presenter's file
                // name for this card position.
                String path = String.format("%s/%s", dcim.getAbsolutePath(), mPresenter.getImageName(currentItemPos));
                // Sharing starts only after the PNG is written; a false result falls through to
                // the failure toast.
                if (BitmapUtils.saveImage2Png(getContext(), bitmap, path)) {
                    // 分享到
                    HashMap<String, String> bundle = new HashMap<>(2);
                    bundle.put("type", "picture");
                    bundle.put("path", path);
                    EpetRouter.goShare(getContext(), bundle);
                    // Scans the new file so it shows up in the gallery; the callback only logs the
                    // path.
                    new SingleMediaScanner(getApplicationContext(), path, () -> {
                        MLog.d("扫描结束：" + path);
                    });
                    return;
                }
                super.showToast("保存相册失败！");
            } catch (Exception exception) {
                super.showToast("保存相册失败！");
            }
        } else if (somePermissionPermanentlyDenied(Arrays.asList(permissions))) {
            jumpSettingPermission();
        } else {
            super.applyPermission(getResources().getString(R.string.permission_rationale_ask), 0, permissions);
        }
    }
}
