/*
 * A map container that wraps an AMap TextureMapView. On construction it inflates the map, applies
 * the zoom limits and UI settings, and routes camera, map-click and marker-click events to
 * overridable hooks or to listeners set by the caller. The host must forward its lifecycle calls
 * (onCreate, onResume, onPause, onSaveInstanceState, onDestroy) to the map view. The helper
 * methods add markers, circles, polygons and lines, and return the overlay objects so callers can
 * change or remove them later.
 */
package com.allavio.mall.common.widget.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapPara;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.map.listener.OnMapOnClickListener;
import com.allavio.mall.common.widget.map.listener.OnMarkerOnclickListener;

import java.util.ArrayList;

/**
 * 地图框
 */
public class BaseMapView extends FrameLayout {
    /**
     * Equal to the default zoom, so the map opens at its highest allowed zoom and users can only
     * zoom out from it.
     */
    protected static final float MAP_MAX_ZOOM_COEFFICIENT = 18.5F;
    /**
     * 默认的缩放系数
     */
    protected static final float MAP_DEFAULT_ZOOM_COEFFICIENT = 18.5F;

    protected TextureMapView mMapView;                                   //地图布局
    protected AMap mAMap;                                                //总控制器
    protected UiSettings mUiSettings;                                    //配置器
    /**
     * Captured once in init; getProjection returns this same object.
     */
    protected Projection mProjection;
    /**
     * Only changed through setTouch and read through isTouch.
     */
    private boolean isTouch;
    /**
     * Holds whatever the caller sets. Nothing in this class moves the camera to it.
     */
    private LatLng mCurrentLatLng;

    private OnMapOnClickListener mOnMapOnClickListener;
    private OnMarkerOnclickListener mOnMarkerOnClickListener;

    public BaseMapView(Context context) {
        super(context);
        init(context);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_view_map_layout, this, true);

        mMapView = findViewById(R.id.common_main_bone_base_map);
        mAMap = mMapView.getMap();
        mProjection = mAMap.getProjection();
        // These hooks run during construction, before a subclass's own fields are set, so an
        // override must not depend on those fields.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoomCoefficient()));
        mAMap.setMaxZoomLevel(defaultMaxZoomCoefficient());

        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(true);                  //是否显示比例尺
        mUiSettings.setZoomControlsEnabled(false);                  //是否显示放大缩小控件
        mUiSettings.setRotateGesturesEnabled(false);                //是否能够旋转
        mUiSettings.setTiltGesturesEnabled(false);                  //是否改变角度

        // Listeners are attached once, here during construction.
        initEvent();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Needed for the TextureMapView to build its map; call it from the host's onCreate.
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        if (null != mMapView) {
            mMapView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (null != mMapView) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    public void onResume() {
        if (null != mMapView) {
            mMapView.onResume();
        }
    }

    public void onPause() {
        if (null != mMapView) {
            mMapView.onPause();
        }
    }

    /**
     * Camera movement goes to the onCameraChange hooks. Taps are routed through method references,
     * so subclasses can override onMapOnClick and onMarkerOnClick.
     */
    public void initEvent() {
        //监听镜头变化
        mAMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                BaseMapView.this.onCameraChange(cameraPosition);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                BaseMapView.this.onCameraChangeFinish(cameraPosition);
            }
        });

        //监听Map点击事件
        mAMap.addOnMapClickListener(this::onMapOnClick);

        //监听Marker点击事件
        mAMap.addOnMarkerClickListener(this::onMarkerOnClick);
    }

    /**
     * Subclass hook for the highest zoom level, applied once in init.
     */
    protected float defaultMaxZoomCoefficient() {
        return MAP_MAX_ZOOM_COEFFICIENT;
    }

    /**
     * 地图默认缩放比例
     */
    public float defaultZoomCoefficient() {
        return MAP_DEFAULT_ZOOM_COEFFICIENT;
    }

    /**
     * 镜头发生改变
     *
     * @param cameraPosition 镜头状态
     */
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 镜头发生改变,完成
     *
     * @param cameraPosition 镜头状态
     */
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 是否需要加载自定义的地图样式
     *
     * @return true 加载
     */
    protected boolean isLoadCustomMapStyle() {
        // Returns true by default; subclasses can override it.
        return true;
    }

    /**
     * 移动镜头
     */
    public void moveCamera(LatLng latLng, float zoom) {
        // Jumps at once, without animation, and sets both the target and the zoom.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * 移动镜头,带动画
     */
    public void moveCameraAnimate(LatLng latLng) {
        // changeLatLng keeps the current zoom and only pans the map.
        moveCameraAnimate(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * 移动镜头,带动画
     */
    public void moveCameraAnimate(CameraUpdate cameraUpdate) {
        mAMap.animateCamera(cameraUpdate);
    }

    /**
     * 移动镜头,带动画
     */
    public void moveCameraAnimate(LatLng latLng, AMap.CancelableCallback callBack) {
        // Uses a default pan of 200 ms.
        moveCameraAnimate(latLng, 200, callBack);
    }

    /**
     * 移动镜头,带动画
     */
    public void moveCameraAnimate(LatLng latLng, int durationMs, AMap.CancelableCallback callBack) {
        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), durationMs, callBack);
    }

    /**
     * 移动镜头,带动画并且可控制缩放值
     */
    public void moveCameraAndZoomAnimate(LatLng latLng, int durationMs, float zoom, AMap.CancelableCallback callBack) {
        // Pans and zooms in one animation; the callback reports when it finishes or is cancelled.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), durationMs, callBack);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng     图标的位置
     * @param iconResult 图标资源id
     * @return Marker
     */
    public Marker addMarker(LatLng latLng, int iconResult) {
        // Anchors the icon at its centre (0.5, 0.5) with zIndex 0.
        return addMarker(latLng, iconResult, 0.5f, 0.5f);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng     图标的位置
     * @param iconResult 图标资源id
     * @param zIndex     图标层级顺序
     * @return Marker
     */
    public Marker addMarker(LatLng latLng, int iconResult, float zIndex) {
        return addMarker(latLng, iconResult, 0.5f, 0.5f, zIndex);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng          图标的位置
     * @param iconResult      图标资源id
     * @param anchorLeftPer   锚点相对左边的百分比(0到1)
     * @param anchorBottomPer 锚点相对底边的百分比(0到1)
     * @return Marker
     */
    public Marker addMarker(LatLng latLng, int iconResult, float anchorLeftPer, float anchorBottomPer) {
        return addMarker(latLng, iconResult, anchorLeftPer, anchorBottomPer, 0);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng          图标的位置
     * @param iconResult      图标资源id
     * @param anchorLeftPer   锚点相对左边的百分比(0到1)
     * @param anchorBottomPer 锚点相对底边的百分比(0到1)
     * @param zIndex          图标层级顺序
     * @return Marker
     */
    public Marker addMarker(LatLng latLng, int iconResult, float anchorLeftPer, float anchorBottomPer, float zIndex) {
        // Decodes the resource into a bitmap, builds the marker from it, then recycles the bitmap
        // once the marker has been added.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResult);
        markerOptions
                .setFlat(true)//设置marker平贴地图效果
                .anchor(anchorLeftPer, anchorBottomPer)
                .zIndex(zIndex)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        Marker marker = mAMap.addMarker(markerOptions);
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return marker;
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng          图标的位置
     * @param icon            图标资源
     * @param anchorLeftPer   锚点相对左边的百分比(0到1)
     * @param anchorBottomPer 锚点相对底边的百分比(0到1)
     * @return Marker
     */
    public Marker addMarker(LatLng latLng, Bitmap icon, float anchorLeftPer, float anchorBottomPer) {
        // Unlike the resource-id overload, this does not recycle the bitmap; it stays with the
        // caller. No zIndex is set.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions
                .setFlat(true)//设置marker平贴地图效果
                .anchor(anchorLeftPer, anchorBottomPer)
                .icon(BitmapDescriptorFactory.fromBitmap(icon));
        return mAMap.addMarker(markerOptions);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng 图标的位置
     * @param icon   图标资源
     * @return Marker
     */
    public Marker addMarker(LatLng latLng, Bitmap icon) {
        return addMarker(latLng, icon, 0.5F, 0.5F);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng 图标的位置
     * @param view   控件
     * @return Marker
     */
    public Marker addViewMarker(LatLng latLng, View view) {
        return addViewMarker(latLng, view, 0.5F, 0.5F);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng       图标的位置
     * @param view         控件
     * @param percentLeft  偏移比例
     * @param percentRight 偏移比例
     * @return Marker
     */
    public Marker addViewMarker(LatLng latLng, View view, float percentLeft, float percentRight) {
        // The two fractions go to anchor as horizontal and vertical positions. The view is drawn
        // into a bitmap once, so later changes to the view do not update the marker.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.anchor(percentLeft, percentRight);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
        return mAMap.addMarker(markerOptions);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng  图标的位置
     * @param view    控件
     * @param offsetX 信息窗口的水平偏移
     * @param offsetY 信息窗口的垂直偏移
     * @return Marker
     */
    public Marker addViewMarker(LatLng latLng, View view, int offsetX, int offsetY) {
        // Overloads are chosen by argument type: addViewMarker(p, v, 10, 20) picks this int offset
        // version, while addViewMarker(p, v, 0.5F, 1F) picks the float anchor version.
        return addViewMarker(latLng, view, offsetX, offsetY, 0);
    }

    /**
     * 绘制图标到指定位置
     *
     * @param latLng  图标的位置
     * @param view    控件
     * @param offsetX 信息窗口的水平偏移
     * @param offsetY 信息窗口的垂直偏移
     * @param zIndex  图标层级顺序
     * @return Marker
     */
    public Marker addViewMarker(LatLng latLng, View view, int offsetX, int offsetY, float zIndex) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // Moves only the info window. The icon itself stays anchored at its centre.
        markerOptions.setInfoWindowOffset(offsetX, offsetY);
        markerOptions.anchor(0.5F, 0.5F);
        markerOptions.zIndex(zIndex);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
        return mAMap.addMarker(markerOptions);
    }

    /**
     * 添加圆形覆盖
     *
     * @param latLng              坐标位置
     * @param radius              圆半径
     * @param strokeWidth         边线宽度
     * @param strokeColor         边线颜色
     * @param fillColor           填充颜色
     * @return Circle
     */
    public Circle addCircle(LatLng latLng, int radius, int strokeWidth, int strokeColor, int fillColor) {
        // Radius is in metres, as AMap's CircleOptions takes it; the circle always sits at zIndex
        // 0.
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng)
                .radius(radius)
                .strokeColor(strokeColor)
                .zIndex(0.0F)
                .fillColor(fillColor)
                .strokeWidth(strokeWidth);
        return mAMap.addCircle(circleOptions);
    }

    /**
     * 绘制多边形覆盖物
     *
     * @param points      坐标集合
     * @param strokeWidth 边线宽度
     * @param strokeColor 边线颜色
     * @param fillColor   填充颜色
     * @return Polygon
     */
    public Polygon drawPolygon(ArrayList<LatLng> points, int strokeWidth, int strokeColor, int fillColor) {
        return drawPolygon(points, strokeWidth, strokeColor, fillColor, 0);
    }


    /**
     * 绘制多边形覆盖物
     *
     * @param points      坐标集合
     * @param strokeWidth 边线宽度
     * @param strokeColor 边线颜色
     * @param fillColor   填充颜色
     * @param zIndex 层级
     * @return Polygon
     */
    public Polygon drawPolygon(ArrayList<LatLng> points, int strokeWidth, int strokeColor, int fillColor, float zIndex) {
        // A null or empty list adds nothing and returns null, so callers must check the result.
        if (null != points && !points.isEmpty()) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(points);
            polygonOptions.lineJoinType(AMapPara.LineJoinType.LineJoinRound);
            polygonOptions.strokeWidth(strokeWidth).strokeColor(strokeColor).zIndex(zIndex).fillColor(fillColor);
            return mAMap.addPolygon(polygonOptions);
        }
        return null;
    }

    /**
     * 画线
     *
     * @param points     坐标集合
     * @param lineWidth  线宽度
     * @param lineColor  线颜色
     */
    public Polyline drawLine(ArrayList<LatLng> points, int lineWidth, int lineColor) {
        return drawLine(points, lineWidth, lineColor, 0F);
    }

    /**
     * 画线
     *
     * @param points     坐标集合
     * @param lineWidth  线宽度
     * @param lineColor  线颜色
     * @param zIndex 层级
     */
    public Polyline drawLine(ArrayList<LatLng> points, int lineWidth, int lineColor, float zIndex) {
        // Same null-on-empty rule as drawPolygon; joins between segments are rounded.
        if (null != points && !points.isEmpty()) {
            return mAMap.addPolyline(new PolylineOptions().
                    addAll(points).
                    width(lineWidth).
                    color(lineColor).
                    zIndex(zIndex).
                    lineJoinType(PolylineOptions.LineJoinType.LineJoinRound));
        }
        return null;
    }

    /**
     * 画点线
     *
     * @param points     坐标集合
     * @param lineWidth  线宽度
     * @param lineColor  线颜色
     */
    public Polyline drawDottedLine(ArrayList<LatLng> points, int lineWidth, int lineColor) {
        // Sets no zIndex or join type, unlike drawLine.
        if (null != points && !points.isEmpty()) {
            return mAMap.addPolyline(new PolylineOptions().
                    addAll(points).
                    setDottedLine(true).
                    width(lineWidth).
                    color(lineColor));
        }
        return null;
    }

    /**
     * 生成Bitmap
     */
    private Bitmap convertViewToBitmap(View view) {
        //计算view的宽高
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED with size 0 lets the view measure to whatever size it wants. The layout call
        // then fixes the width and height that loadBitmapFromView reads. A view that measures to
        // zero width or height makes Bitmap.createBitmap throw.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);

        //设置该view在window中的位置
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        //生成可用的bitmap
        return loadBitmapFromView(view);
    }

    /**
     * Returns null for a null view. The canvas is shifted back by the view's scroll offset, so
     * scrolled content is drawn from the bitmap's origin.
     */
    private Bitmap loadBitmapFromView(View v) {
        if (null == v) return null;
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return bmp;
    }

    /**
     * 地图点击
     *
     * @param latLng 经纬度
     */
    public void onMapOnClick(LatLng latLng) {
        // Taps are ignored when no listener is set.
        if (null == mOnMapOnClickListener) return;
        mOnMapOnClickListener.onMapClickCallBack(latLng);
    }

    /**
     * Marker点击
     *
     * @param marker Marker
     */
    public boolean onMarkerOnClick(Marker marker) {
        // Returning false with no listener leaves the tap to AMap's default marker handling.
        // Returning true marks it as handled.
        if (null == mOnMarkerOnClickListener) return false;
        mOnMarkerOnClickListener.onMarkerClickCallBack(marker);
        return true;
    }

    /**
     * 设置地图点击事件
     *
     * @param mapOnClickListener 点击事件
     */
    public void setOnMapOnClickListener(OnMapOnClickListener mapOnClickListener) {
        mOnMapOnClickListener = mapOnClickListener;
    }

    /**
     * 设置图标点击事件
     *
     * @param onMarkerOnClickListener 点击事件
     */
    public void setOnMarkerOnClickListener(OnMarkerOnclickListener onMarkerOnClickListener) {
        mOnMarkerOnClickListener = onMarkerOnClickListener;
    }

    public LatLng getCurrentLatLng() {
        return mCurrentLatLng;
    }

    public void setCurrentLatLng(LatLng currentLatLng) {
        mCurrentLatLng = currentLatLng;
    }

    /**
     * The underlying AMap, for work this class does not wrap.
     */
    public AMap getAMap() {
        return mAMap;
    }

    public Projection getProjection() {
        return mProjection;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public boolean isTouch() {
        return isTouch;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }
}
