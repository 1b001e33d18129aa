/*
 * Parses an image module: up to nine entries of "data.extends" become CircleTemplate1001ImageBean
 * items, and maxImageSize is nine plus "more_extend_num". addImages then copies each parsed
 * picture into a list the caller passes in.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 图片
 */
public class CircleTemplate1001Image extends BaseCircleTemplate1001 {
    public int maxImageSize;
    public final List<CircleTemplate1001ImageBean> picBeans =new ArrayList<>();

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        // The list is cleared before the early return, so a new parse replaces the earlier images,
        // and missing data leaves the list empty.
        picBeans.clear();
        JSONObject dataObj=object.optJSONObject("data");
        if(null==dataObj||!dataObj.has("extends")){
            return;
        }
        // For example, more_extend_num 3 gives 12, and a missing key gives optInt's 0, so 9. The
        // value is only set when "extends" exists.
        maxImageSize=9+dataObj.optInt("more_extend_num");

        JSONArray picArray=dataObj.optJSONArray("extends");
        int size=null==picArray?0:picArray.length();
        //最多允许加载9个
        if(size>0){
            // With 12 array entries, loopCount is min(12, 9) = 9, so entries 9 to 11 are dropped.
            for(int index=0,loopCount=Math.min(size,9);index<loopCount;index++){
                picBeans.add(new CircleTemplate1001ImageBean(picArray.optJSONObject(index)));
            }
        }
    }

    public boolean isEmpty() {
        return picBeans.isEmpty();
    }

    public int getSize() {
        return picBeans.size();
    }
    /**
     * Pictures are added in parse order. images must not be null whenever picBeans has entries.
     */
    public void addImages(List<ImageBean> images){
        if (!picBeans.isEmpty()) {
            for (CircleTemplate1001ImageBean circleTemplate1001ImageBean:picBeans) {
                images.add(circleTemplate1001ImageBean.getPic());
            }
        }
    }
}
