/*
 * Loads the blind-box filter header and pages of goods lists over HTTP GET and hands the parsed
 * results to the view. The recommended list and the box list share one parameter map, mParam, and
 * one pagination holder. parseData refreshes the pagination from each list response, and
 * addPageParam reads the next page from it, so a non-refresh load relies on an earlier successful
 * one. Filters added with addParam stay in the map for every later list request until destroy
 * clears it. The top request sends no parameters and, on success, also notifies an optional
 * listener.
 */
package com.allavio.bone.mall.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.bean.goods.ShopGoodsBean;
import com.allavio.bone.mall.bean.list.BoxListTopBean;
import com.allavio.bone.mall.interfase.ShopGoodsFilterLoadCompleteListener;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.TreeMap;

public class MallGoodsPresenter extends BaseEpetPresenter<IMallGoodsView> {
    /**
     * Filled from each list response by copy rather than replaced, so the view gets this same
     * instance on every load.
     */
    private final PaginationBean paginationBean;
    /**
     * Shared by both list requests; the "page" key is overwritten before each request and the
     * other keys persist.
     */
    private final TreeMap<String,Object> mParam;
    /**
     * Optional; it is notified only after the top filters have parsed and gone to the view.
     */
    private ShopGoodsFilterLoadCompleteListener mShopGoodsFilterLoadCompleteListener;

    public MallGoodsPresenter(){
        paginationBean = new PaginationBean();
        mParam = new TreeMap<>();
    }
    public void httpTopData(final boolean refresh){
		doGet("jmShop/blindBox/list.html?do=top", "jmShop/blindBox/list.html?do=top", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
			@Override
			public boolean onError(String errorMsg, ReponseResultBean result) {
				getView().handlerTopFilterFail();
				return super.onError(errorMsg, result);
			}

			@Override
			public boolean onSuccess(String successMsg, ReponseResultBean result) {
				String data = result.getData();
				// An empty body counts as a failure, so the view gets the fail callback instead of
				// a parse of missing data.
				if(TextUtils.isEmpty(data)){
					getView().handlerTopFilterFail();
					return false;
				}
				JSONObject resultJson = JSON.parseObject(data);
				BoxListTopBean boxListTopBean = new BoxListTopBean(resultJson);
				getView().handlerTopFilterSuccess(boxListTopBean.getFilters(),refresh);
				// Runs after the view has received the filters; a failed or empty response never
				// reaches the listener.
				if(mShopGoodsFilterLoadCompleteListener != null){
					mShopGoodsFilterLoadCompleteListener.filterLoadComplete(boxListTopBean);
				}
				return false;
			}
		});
    }

	/**
	 * Sets the page and then requests with the whole shared map, so filters added for the box list
	 * are sent here too.
	 */
	public void getRecommendsData(final boolean refresh){
    	addPageParam(refresh);
		doGet("jmShop/main.html?do=Recommend", "jmShop/main.html?do=Recommend", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
			@Override
			public boolean onError(String errorMsg, ReponseResultBean result) {
				// Passes false as the second argument, whereas parseData passes true when the
				// request succeeded but the list is empty.
				getView().handlerGoodsListFail(refresh, false);
				return super.onError(errorMsg, result);
			}

			@Override
			public boolean onSuccess(String successMsg, ReponseResultBean result) {
				parseData(result);
				return false;
			}
		});
	}

	/**
	 * Differs from getRecommendsData only in the endpoint; both send mParam and parse through
	 * parseData.
	 */
	public void getBoxData(final boolean refresh){
		addPageParam(refresh);
		doGet("jmShop/blindBox/list.html", "jmShop/blindBox/list.html", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
			@Override
			public boolean onError(String errorMsg, ReponseResultBean result) {
				getView().handlerGoodsListFail(refresh, false);
				return super.onError(errorMsg, result);
			}

			@Override
			public boolean onSuccess(String successMsg, ReponseResultBean result) {
				parseData(result);
				return false;
			}
		});
	}

	private void parseData(ReponseResultBean result){
    	// Pagination is copied before the list is checked, so the next addPageParam sees the new
    	// page info even when this page is empty.
    	paginationBean.copy(result.getPagination());
    	JSONObject resultJson = JSONObject.parseObject(result.getData());
		ArrayList<ShopGoodsBean> mGoodsList = new ArrayList<>();
		// A null body or a missing "list" key gives size 0 and takes the empty branch.
		JSONArray listArray = resultJson == null ? null : resultJson.getJSONArray("list");
		final int size = listArray == null ? 0 : listArray.size();
		if(size > 0){
			for (int i = 0; i < size; i++) {
				mGoodsList.add(new ShopGoodsBean(listArray.getJSONObject(i)));
			}
			getView().handlerGoodsListData(mGoodsList,paginationBean);
		}else {
			// Uses isFirstPage from the copied pagination because the refresh flag isn't passed
			// into this method.
			getView().handlerGoodsListFail(paginationBean.isFirstPage(), true);
		}
	}

	/**
	 * 添加请求参数
	 * @param key 参数名称
	 * @param value 参数值
	 */
	public void addParam(String key,Object value){
		// An empty key or a null value is ignored, so this method can't remove an entry; a
		// repeated key replaces the old value.
		if(TextUtils.isEmpty(key)){
			return;
		}
		if(null == value){
			return;
		}
		mParam.put(key, value);
	}

	private void addPageParam(boolean refresh){
		// For example, a refresh sends "1", and otherwise the value sent is getNextPage of the
		// last copied pagination, converted to a string.
		mParam.put("page", refresh ? "1" : String.valueOf(paginationBean.getNextPage()));
	}

	public void setShopGoodsFilterLoadCompleteListener(ShopGoodsFilterLoadCompleteListener l){
		mShopGoodsFilterLoadCompleteListener = l;
	}

	@Override
	public void destroy() {
    	// Only the parameters are cleared; the pagination holder keeps its last values.
    	mParam.clear();
	}
}
