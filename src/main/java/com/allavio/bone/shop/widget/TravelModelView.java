/*
 * Lets the user choose how to travel, by bus or by driving, and enter a car plate when driving.
 * The current mode is held in mCurrentModel and mirrored by the selected state of the two icons.
 * Clicks and setBean both go through switchModel, which keeps the icons, the plate field and the
 * mode in step. Only clicks notify the SwitchTravelModelListener, so a default mode set from data
 * has to be read back with getCurrentModel.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.mvp.bean.travel.TravelModeBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 旅游服务订单，交旅游出行方式的界面
 */
public class TravelModelView extends LinearLayout {
    public static final int TRAVEL_MODEL_BUS = 1;//旅游出行，大巴方式
    public static final int TRAVEL_MODEL_DRIVE = 2;//旅游出行，自驾方式
    private EpetImageView mBusModel,mDriveModel;
    private EpetEditText mDriveCarNum;

    public TravelModelView(Context context) {
        super(context);
        init(context);
    }

    public TravelModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TravelModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_travel_travel_mode_layout,this,true);
        setOrientation(VERTICAL);
        mBusModel = findViewById(R.id.shop_travel_model_bus);
        mDriveModel = findViewById(R.id.shop_travel_model_drive);
        mDriveCarNum = findViewById(R.id.shop_travel_drive_car_num);
        // Bus starts selected to match the initial value of mCurrentModel before any bean arrives.
        mBusModel.setSelected(true);
        // Clicks pass true so the listener hears about user changes.
        mBusModel.setOnClickListener(v -> switchModel(TRAVEL_MODEL_BUS,true));
        mDriveModel.setOnClickListener(v -> switchModel(TRAVEL_MODEL_DRIVE,true));
    }

    /**
     * 设置图标
     * @param type 类型
     * @param icon 图片资源
     */
    public void setItemIcon(int type, @DrawableRes int icon){
        // Any type other than the two mode constants is ignored.
        if(TRAVEL_MODEL_BUS==type){
            mBusModel.setImageDrawable(ContextCompat.getDrawable(getContext(),icon));
        }else if(TRAVEL_MODEL_DRIVE == type){
            mDriveModel.setImageDrawable(ContextCompat.getDrawable(getContext(),icon));
        }
    }

    private int mCurrentModel = TRAVEL_MODEL_BUS;//当前选择的模式
    private boolean isShowCarNumLayout=true;
    /**
     * Any type other than TRAVEL_MODEL_BUS marks the drive icon as selected. The plate field shows
     * only for a non-bus type while isShowCarNumLayout is true: type 2 with the flag on shows it,
     * and type 1 always hides it.
     */
    private void switchModel(int type,boolean isCallback) {
        mCurrentModel = type;
        mBusModel.setSelected(TRAVEL_MODEL_BUS==type);
        mDriveModel.setSelected(TRAVEL_MODEL_BUS!=type);
        //如果当前模式不显示车牌号，或者当前是大巴的方式，那么就隐藏车牌号码的布局
        mDriveCarNum.setVisibility(TRAVEL_MODEL_BUS==type||!isShowCarNumLayout?GONE:VISIBLE);
        // Only user clicks pass true, so a default mode applied by setBean is not reported.
        if(isCallback && null != switchTravelModelListener){
            switchTravelModelListener.switchTravel(mCurrentModel);
        }
    }

    /**
     * A null bean leaves the view as it is.
     */
    public void setBean(TravelModeBean bean){
        if(null==bean){
            return;
        }
        // Icon visibility is set first. switchModel then sets the plate field's visibility again
        // from the default mode, so a bean of type 3 whose default is bus ends with the plate
        // hidden.
        setModeViewStatus(bean.getType());
        //设置默认模式
        switchModel(bean.getDefaultTrafficMode(),false);
        //设置默认车牌号码
        String carNum = bean.getDefaultCarNumber();
        // An empty default keeps whatever text the field already holds.
        if(!TextUtils.isEmpty(carNum)){
            mDriveCarNum.setText(carNum);
        }
    }

    //设置交通方式的视图显示
    private void setModeViewStatus(int type) {
        if(type==TRAVEL_MODEL_BUS){
            //大巴方式可供选择
            mBusModel.setVisibility(VISIBLE);
            mDriveModel.setVisibility(GONE);
            //不显示车牌号输入
            mDriveCarNum.setVisibility(GONE);
        }else if(type == TRAVEL_MODEL_DRIVE){
            //自驾出行可供选择
            mBusModel.setVisibility(GONE);
            mDriveModel.setVisibility(VISIBLE);
            mDriveCarNum.setVisibility(isShowCarNumLayout?VISIBLE:GONE);
        }else if (type ==3){
            mBusModel.setVisibility(VISIBLE);
            mDriveModel.setVisibility(VISIBLE);
            mDriveCarNum.setVisibility(isShowCarNumLayout?VISIBLE:GONE);
        }
    }

    public int getCurrentModel() {
        return mCurrentModel;
    }

    /**获取车牌号*/
    public String getCarNum(){
        // Callers get an empty string when nothing is typed.
        String carNum = mDriveCarNum.getText().toString();
        if(!TextUtils.isEmpty(carNum)){
            return carNum;
        }
        return "";
    }

    /**
     * 设置是否显示车牌号输入的提示
     * @param showCarNumLayout true-显示，false不显示
     */
    public void setShowCarNumLayout(boolean showCarNumLayout) {
        // The flag is only read inside switchModel and setModeViewStatus, so a change shows at the
        // next mode switch or setBean, not at once. Call it before setBean to shape the first
        // layout.
        isShowCarNumLayout = showCarNumLayout;
    }

    //用于回调结果的监听代理
    public interface SwitchTravelModelListener{
        void switchTravel(int type);
    }

    /**
     * May stay null, and switchModel checks for that before calling it.
     */
    private SwitchTravelModelListener switchTravelModelListener;
    public void setSwitchTravelModelListener(SwitchTravelModelListener listener){
        switchTravelModelListener = listener;
    }
}
