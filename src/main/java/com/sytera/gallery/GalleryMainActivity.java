/*
 * Hosts a three-page ViewPager of a user's media: an album list, a photo list and a video list.
 * onBeforeCreate resolves the user id from the uid extra or the logged-in account, and goes to
 * login and finishes when neither exists. It then builds the fragments, which initViews later
 * hands to the adapter, so it has to run first.
 */
package com.sytera.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.sytera.gallery.adapter.GalleryMainViewPagerAdapter;
import com.sytera.gallery.bean.PhotoListFragmentParam;
import com.sytera.gallery.fragment.GalleryListFragment;
import com.sytera.gallery.fragment.PhotoListFragment;
import com.sytera.gallery.view.GalleryMainTabLayout;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class GalleryMainActivity extends BaseMallActivity {
    @Override
    public int getLayoutId() {
        return R.layout.photo_gallery_main_activity_layout;
    }
    /**
     * Page count, reused as the offscreen limit, so all three pages stay alive while the user
     * swipes between tabs.
     */
    private final int mFragmentSize = 3;
    private final List<BaseMallFragment> mFragments = new ArrayList<>(mFragmentSize);
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState){
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        if(TextUtils.isEmpty(uid)){
            uid = AccountServiceImpl.getInstance().getUid();
        }
        if(TextUtils.isEmpty(uid)){
            EpetRouter.goLogin(getContext());
            finish();
            return;
        }
        // The photo and video params differ only in type. Both use an empty album id, no load
        // mode, no editing and a bottom padding of 90.
        PhotoListFragmentParam picParam = new PhotoListFragmentParam();
        picParam.setUid(uid);
        picParam.setAlbumId("");
        picParam.setType("pic");
        picParam.setLoadMode(false);
        picParam.setAllowEdit(false);
        picParam.setPaddingBottom(90);

        PhotoListFragmentParam videoParam = new PhotoListFragmentParam();
        videoParam.setUid(uid);
        videoParam.setAlbumId("");
        videoParam.setType("video");
        videoParam.setLoadMode(false);
        videoParam.setAllowEdit(false);
        videoParam.setPaddingBottom(90);
        // Clearing and then adding fixes the page order: album list at index 0, photos at 1 and
        // videos at 2, with page 0 also the default tab.
        mFragments.clear();
        mFragments.add(GalleryListFragment.newInstance(uid,true));
        mFragments.add(PhotoListFragment.newInstance(picParam));
        mFragments.add(PhotoListFragment.newInstance(videoParam));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ViewPager mViewPager = findViewById(R.id.photo_gallery_main_view_pager);
        mViewPager.setOffscreenPageLimit(mFragmentSize);
        GalleryMainTabLayout tabLayout = findViewById(R.id.photo_gallery_main_activity_table);
        tabLayout.bindViewPager(mViewPager);
        // The tab layout is bound and its default is selected before the adapter is attached to
        // the pager.
        tabLayout.setDefaultSelected(0);
        mViewPager.setAdapter(new GalleryMainViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // The listener is given the fragment list so the base class can map a page position to its
        // fragment; the override only delegates to it.
        mViewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment>(mFragments){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }
}
