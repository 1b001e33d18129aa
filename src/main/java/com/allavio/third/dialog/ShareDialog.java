/*
 * Shows a share sheet anchored to the bottom of the screen. Builder collects target codes and a
 * ShareBuilder; build creates the dialog and wires the grid adapter; show then sizes the window
 * and sets the content. Tapping a cell with code 1000 copies the builder's text or web URL and
 * shows a toast, while any other code is set as the share target before sharing, and either way
 * the dialog closes.
 */
package com.allavio.third.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.allavio.third.R;
import com.allavio.third.share.ShareBuilder;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {
    private GridView mGv;
    private ShareAdapter adapter;
    private View view;

    /**
     * Private, so dialogs are created only through Builder.build.
     */
    private ShareDialog(Context context) {
        super(context, R.style.common_dialog);
        initViews(context);

    }

    private void initViews(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Inflated once without a parent; it becomes the window content in show, not here.
        view = View.inflate(context, R.layout.third_share_dialog, null);
        mGv = view.findViewById(R.id.third_gv_share);
        TextView tvClose = view.findViewById(R.id.third_tv_cancel);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mGv.setNumColumns(3);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show: full width, content height and bottom
        // gravity override the dialog style's layout.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
            window.setWindowAnimations(R.style.popwindow_style);
            // Sets the same inflated view on each show.
            window.setContentView(view);
        }
    }

    /**
     * The adapter uses the inflated view's context; the click listener captures activity and
     * builder, so later changes to that ShareBuilder affect the share.
     */
    private void initData(Activity activity, List<Integer> mList, ShareBuilder builder) {
        adapter = new ShareAdapter(view.getContext(), mList);
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 1000: 复制链接
                if ((Integer) adapter.getItem(i) == 1000) {
                    StringUtils.copyText(activity, builder.getTextOrWebUrl());
                    Toast.makeText(activity, R.string.copy_url_success, Toast.LENGTH_SHORT).show();
                } else {
                    builder.setShareTarget((Integer) adapter.getItem(i)).share(activity);
                }
                dismiss();
            }
        });

        mGv.setAdapter(adapter);
    }

    public static class Builder {
        /**
         * Default targets are seven codes: 100, 101, 103, 200, 201, 300 and 1000; 400 and 500,
         * which the adapter can draw, are included only through setTargetList.
         */
        private List<Integer> targetList = new ArrayList<Integer>() {{
            add(100);
            add(101);
            add(103);

            add(200);
            add(201);

            add(300);

            add(1000);
        }};

        private ShareBuilder shareBuilder;

        public Builder() {
            shareBuilder = new ShareBuilder();
        }

        public Builder setTargetList(List<Integer> targetList) {
            // Replaces the default list with the caller's list as given.
            this.targetList = targetList;
            return this;
        }

        public Builder setShareBuilder(ShareBuilder shareBuilder) {
            this.shareBuilder = shareBuilder;
            return this;
        }

        /**
         * initData runs before returning, so the grid already has its adapter and click handling
         * when the caller calls show.
         */
        public ShareDialog build(Activity context) {
            ShareDialog dialog = new ShareDialog(context);
            dialog.initData(context, targetList, shareBuilder);
            return dialog;
        }
    }
}
