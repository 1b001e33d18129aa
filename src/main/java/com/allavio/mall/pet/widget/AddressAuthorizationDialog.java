/*
 * Shows a full-screen popup that slides up from the bottom and offers three ways to supply an
 * address: private, manual selection, or automatic location. Each choice dismisses the popup first
 * and then calls the registered listener, so with no listener set every button only closes it. The
 * automatic choice checks location permission through AddressServiceImpl. With permission, it
 * starts a location request and later reports the address as text along with the coordinates.
 * Without permission, it calls autoEvent so the caller can handle that case.
 */
package com.allavio.mall.pet.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.OnLocationListener;
import com.allavio.mall.pet.R;
import com.popup.basepopup.BasePopupWindow;

public class AddressAuthorizationDialog extends BasePopupWindow {

    /**
     * Stays null until setOnAddressAuthorizationBackListener is called, so each action checks it
     * before calling it.
     */
    private OnAddressAuthorizationBackListener onAddressAuthorizationBackListener = null;
    public AddressAuthorizationDialog(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        // Touches outside the popup do not close it, but the back key does, because
        // setBackPressEnable is on.
        setOutSideTouchable(false);

        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

    }

    @Override
    public View onCreateContentView() {

        View rootView = createPopupById(R.layout.pet_dialog_address_authorization_layout);
        // The dismiss view only closes the popup and does not notify the listener.
        rootView.findViewById(R.id.dismissView).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.privateView).setOnClickListener(v -> privateAddress());
        rootView.findViewById(R.id.manualSelectionView).setOnClickListener(v -> manualSelection());
        rootView.findViewById(R.id.automaticView).setOnClickListener(v -> automatic());
        return rootView;
    }

    public void privateAddress(){
        // The popup is dismissed before the listener runs, so any screen the callback opens
        // appears after the popup has started closing.
        dismiss();
        if(onAddressAuthorizationBackListener!=null){
            onAddressAuthorizationBackListener.onPrivateAddress();
        }
    }

    public void manualSelection(){
        dismiss();
        if(onAddressAuthorizationBackListener!=null){
            onAddressAuthorizationBackListener.onManualSelection();
        }
    }

    public void automatic(){
        dismiss();
        if(onAddressAuthorizationBackListener!=null){
            // Location is only requested when permission is already granted; this dialog never
            // asks for it.
            if(AddressServiceImpl.getInstance().havePermission()){
                AddressServiceImpl.getInstance().startLocation(new OnLocationListener() {
                    @Override
                    public void onLocationSuccess(AMapLocation aMapLocation, boolean withAddress) {
                        // Runs later, after the popup is gone, and reads the listener field at
                        // that moment. For province A, city B and district C, the address is
                        // "A-B-C". The latitude is passed as xValue and the longitude as yValue,
                        // each as its double printed as text, for example 30.5 becomes "30.5".
                        onAddressAuthorizationBackListener.onAutomaticCallBack(aMapLocation.getProvince()+"-"+aMapLocation.getCity()+"-"+aMapLocation.getDistrict(), aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                    }
                    @Override
                    public void onLocationFail(String errorMessage) {
                    }
                });
            }else{
                onAddressAuthorizationBackListener.autoEvent();
            }

        }
    }



    public void setOnAddressAuthorizationBackListener(OnAddressAuthorizationBackListener onAddressAuthorizationBackListener) {
        this.onAddressAuthorizationBackListener = onAddressAuthorizationBackListener;
    }

    public interface OnAddressAuthorizationBackListener{
        void onPrivateAddress();
        void onManualSelection();
        void onAutomaticCallBack(String address , String xValue , String yValue);
        void autoEvent();
    }
}
