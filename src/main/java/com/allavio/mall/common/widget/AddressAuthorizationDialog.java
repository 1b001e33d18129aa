/*
 * A full-screen popup that lets the user pick how an address is supplied: close, private address,
 * manual selection or automatic location. Each choice dismisses the popup first, then forwards to
 * the listener set through setOnAddressAuthorizationBackListener; with no listener, the buttons
 * only close it. The automatic choice asks AddressServiceImpl for location permission. Without
 * permission it calls autoEvent; with it, it starts a location request and passes
 * "province-city-district" text and the coordinates to onAutomaticCallBack.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.OnLocationListener;
import com.popup.basepopup.BasePopupWindow;

public class AddressAuthorizationDialog extends BasePopupWindow {

    private OnAddressAuthorizationBackListener onAddressAuthorizationBackListener=null;

    public AddressAuthorizationDialog(Context context){
        // The popup fills the screen in both directions and is aligned to the bottom of the
        // background.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        // Touches outside do not close it; only the back key or the buttons do.
        setOutSideTouchable(false);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    @Override
    public View onCreateContentView() {
        // The layout must contain these four ids, or findViewById returns null and setting the
        // listener throws.
        final View view = createPopupById(R.layout.common_dialog_address_authorization_layout);
        view.findViewById(R.id.dismissView).setOnClickListener(v->dismiss());
        view.findViewById(R.id.privateView).setOnClickListener(v->privateAddress());
        view.findViewById(R.id.manualSelectionView).setOnClickListener(v->manualSelection());
        view.findViewById(R.id.automaticView).setOnClickListener(v->automatic());
        return view;
    }

    public void privateAddress(){
        dismiss();
        if(null!=onAddressAuthorizationBackListener){
            onAddressAuthorizationBackListener.onPrivateAddress();
        }
    }

    public void manualSelection() {
        dismiss();
        if(null!=onAddressAuthorizationBackListener){
            onAddressAuthorizationBackListener.onManualSelection();
        }
    }

    public void automatic() {
        //获取地址和经纬度
        dismiss();
        if(null!=onAddressAuthorizationBackListener){
            // Without permission, the caller decides what to do through autoEvent; no location
            // request is made.
            if (!AddressServiceImpl.getInstance().havePermission()) {
                onAddressAuthorizationBackListener.autoEvent();
            }else{
                AddressServiceImpl.getInstance().startLocation(new OnLocationListener() {
                    @Override
                    public void onLocationSuccess(AMapLocation location, boolean isCache) {
                        // Builds the text as, for example, "A-B-C", and turns the coordinates into
                        // strings by concatenation. This runs asynchronously, after the popup has
                        // been dismissed.
                        onAddressAuthorizationBackListener.onAutomaticCallBack(location.getProvince()+"-"+location.getCity()+"-"+location.getDistrict(),""+location.getLatitude(),""+location.getLongitude());
                    }

                    @Override
                    public void onLocationFail(String msg) {
                    }
                });
            }
        }
    }


    public void setOnAddressAuthorizationBackListener(OnAddressAuthorizationBackListener onAddressAuthorizationBackListener){
        this.onAddressAuthorizationBackListener=onAddressAuthorizationBackListener;
    }

    /**
     * 选择新地址回调接口
     */
    public interface OnAddressAuthorizationBackListener{
        /**
         * Each method matches one button: manual, private and automatic. autoEvent covers
         * automatic location when permission is missing.
         */
        void onManualSelection();
        void onPrivateAddress();
        void onAutomaticCallBack(String address,String latitude,String longitude);

        void autoEvent();
    }

}
