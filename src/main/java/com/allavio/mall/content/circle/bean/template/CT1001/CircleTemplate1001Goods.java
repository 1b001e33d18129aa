/*
 * Parses a goods module: after the base class reads the common fields, each element of the
 * "extends" array under "data" becomes a CircleGoodsBean in goodsBeans. Each parse call adds to
 * the current list and does not clear it first, and isEmpty and getSize also cope with a list set
 * to null.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.content.widget.template.bean.CircleGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 @描述: <h1>
         话题详情 = 内容编辑页 = 商品
       </h1>
 */
public class CircleTemplate1001Goods extends BaseCircleTemplate1001 {
    private List<CircleGoodsBean> goodsBeans=new ArrayList<>();
    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        JSONObject dataObj=object.optJSONObject("data");
        // If "data" or its "extends" key is missing, the method returns and the list stays as it
        // was.
        if(null==dataObj||!dataObj.has("extends")){
            return;
        }
        JSONArray goodsArray=dataObj.optJSONArray("extends");
        // If "extends" exists but is not an array, optJSONArray returns null, so it counts as size
        // 0 and nothing is added.
        int size=null==goodsArray?0:goodsArray.length();
        if(size>0){
            for(int index=0;index<size;index++){
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed to the bean as it is.
                goodsBeans.add(new CircleGoodsBean(goodsArray.optJSONObject(index)));
            }
        }
    }

    public List<CircleGoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(List<CircleGoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    /**
     * A null list, which can only come from setGoodsBeans(null), counts as empty here and as size
     * 0 in getSize.
     */
    public boolean isEmpty() {
        return null==goodsBeans||goodsBeans.isEmpty();
    }

    public int getSize() {
        return null==goodsBeans?0:goodsBeans.size();
    }
}
