/*
 * Horizontal level progress bar. bindLevelData counts the leading levels that are complete, then
 * drawProgress sizes the icon list, the background track and the title list to one shared width
 * and sizes the filled parts to the reached point. All sizes come from levelWidth, so the icon and
 * title adapters get the same per-level width and line up with the bar. completeLevel is kept as
 * state and read back through getCompleteLevel after binding.
 */
package com.allavio.bone.camp.view.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.camp.adapter.CLPIconAdapter;
import com.allavio.bone.camp.adapter.CLPTitleAdapter;
import com.allavio.bone.camp.bean.level.CPLevelBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.image.RoundEpetImageView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

/**
 * 等级进度条视图
 */
public class ProgressLevelView extends LinearLayout {
    /**
     * Holds the number of leading levels with progress of at least 1, set by bindLevelData. It
     * starts at 1 until data is bound, and it keeps its last value when an empty list is bound.
     */
    private int completeLevel = 1;
    private RecyclerView iconRecyclerView;
    private FrameLayout progressLayout;
    private View progressBgView;
    private View progressFrontView;
    private TextView progressValue;
    private RoundEpetImageView progressView;
    private RecyclerView titleRecyclerView;
    /**
     * 每个等级占用格子数
     */
    private final int levelNeedLattice = 12;

    public ProgressLevelView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_camp_level_activity_header_progress_item_view, this, true);
        this.iconRecyclerView = findViewById(R.id.chat_camp_level_icon_list);
        this.iconRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        this.progressLayout = findViewById(R.id.chat_camp_level_progress_layout);
        this.progressBgView = findViewById(R.id.chat_camp_level_progress_bg);
        this.progressFrontView = findViewById(R.id.chat_camp_level_progress_1);
        this.progressValue = findViewById(R.id.chat_camp_level_progress_value);
        this.progressView = findViewById(R.id.chat_camp_level_progress_2);

        this.titleRecyclerView = findViewById(R.id.chat_camp_level_title_list);
        this.titleRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void bindLevelData(List<CPLevelBean> beans) {
        int size = 0;
        if (beans != null) {
            size = beans.size();
        }
        // Null and empty lists both end here. The lists lose their adapters and the tiled
        // background is cleared, but view widths and the value text keep what the last bind set.
        if (size == 0) {
            iconRecyclerView.setAdapter(null);
            titleRecyclerView.setAdapter(null);
            progressView.setBackground(null);
            return;
        }

        float progress = 0f;
        completeLevel = 0;
        // Levels are scanned in order, and counting stops at the first level below 1, whose
        // fraction becomes progress. Example: progress values 1, 1, 0.4, 0 give completeLevel 2
        // and progress 0.4. If every level is complete, progress stays 0.
        for (int i = 0; i < size; i++) {
            if (beans.get(i).progress >= 1) {
                completeLevel++;
            } else {
                progress = beans.get(i).progress;
                break;
            }
        }
        drawProgress(size, completeLevel, progress);
        // The label always shows the completeExp of the last level, not of the current one.
        progressValue.setText(String.valueOf(beans.get(size - 1).completeExp));
        int levelWith = levelWidth();
        iconRecyclerView.setAdapter(new CLPIconAdapter(getContext(), beans, levelWith));
        titleRecyclerView.setAdapter(new CLPTitleAdapter<>(getContext(), beans, levelWith));
    }


    protected void drawProgress(int levelSize, int levelIndex, float itemProgress) {
        int frontViewHeight = ScreenUtils.dip2px(getContext(), 20f);
        // The track spans levelSize-1 level widths plus 5dp, so the first level sits at its start
        // and the last level at its end. Example: at 60px per 20dp, levelWidth is 720px and 5
        // levels give 2880px plus 5dp.
        int progressBgWidth = (levelSize - 1) * levelWidth() + ScreenUtils.dip2px(getContext(), 5f);
        setViewWidth(iconRecyclerView, progressBgWidth, ScreenUtils.dip2px(getContext(), 62f));
        setViewWidth(progressBgView, progressBgWidth, ScreenUtils.dip2px(getContext(), 25f));
        setViewWidth(titleRecyclerView, progressBgWidth, ScreenUtils.dip2px(getContext(), 25f));

        // The filled width counts from the first level: levelIndex-1 whole segments plus the
        // fraction. With completeLevel 2, progress 0.4 and levelWidth 720, it is 1.4*720 = 1008px.
        // completeLevel 0 gives a negative value, which max clamps to 0.
        int progressWidth = Math.max(0, (int) ((levelIndex - 1 + itemProgress) * levelWidth()));
        // The front view, the tiled view and the value label share one width, so all three end at
        // the same point.
        setViewWidth(progressFrontView, progressWidth, frontViewHeight);
        setViewWidth(progressView, progressWidth, frontViewHeight);
        setViewWidth(progressValue, progressWidth, frontViewHeight);


        //设置进度条的平铺图样式
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chat_camp_level_progress_item_icon);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        // REPEAT on both axes tiles the bitmap across progressView instead of stretching it. The
        // bitmap is decoded again on every drawProgress call.
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bitmapDrawable.setDither(true);
        progressView.setBackground(bitmapDrawable);
    }

    /**
     * Gives the pixel width of one level: 20dp per lattice times levelNeedLattice. It is final, so
     * subclasses cannot change the width that drawProgress and both adapters depend on.
     */
    public final int levelWidth() {
        return ScreenUtils.dip2px(getContext(), 20f) * levelNeedLattice;
    }

    public int getCompleteLevel() {
        return completeLevel;
    }

    /**
     * Creates new params when the view has none. Otherwise it changes the existing params in
     * place, so any parent-specific fields they carry are kept. setLayoutParams then asks for a
     * new layout.
     */
    protected void setViewWidth(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }
}
