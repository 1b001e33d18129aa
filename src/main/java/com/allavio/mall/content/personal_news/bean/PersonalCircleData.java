/*
 * Holds the circle entries parsed from a personal feed array. It maps between a flat position,
 * counted over all their display cells, and the entry behind that position. Entries with more than
 * one cell take one position per picture, and the rest take one position each. getIndex also
 * records the position it finds in clickIndex, which getClickIndex returns later.
 */
package com.allavio.mall.content.personal_news.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalCircleData {
    
    public List<PersonalCircleBean> circleBeanList = new ArrayList<>();

    public int clickIndex = 0;

    public void parse(JSONArray array) {
        if (array != null && array.size() > 0) {
            for (int index = 0; index < array.size(); index++) {
                JSONObject jsonObject = array.getJSONObject(index);
                // Only elements whose type is 3001 are kept. Parsing appends to the list, so
                // clearList must run before reparsing to avoid duplicates.
                boolean isCircle = "3001".equals(jsonObject.getString("type"));
                if (isCircle) {
                    PersonalCircleBean personalHomeCircleBean = new PersonalCircleBean();
                    personalHomeCircleBean.parse(jsonObject);
                    circleBeanList.add(personalHomeCircleBean);
                }
            }
        }
    }

    public PersonalCircleBean getBean(int i) {
        // Counts cells from 0 across the entries. Example: a pic entry with 3 pictures followed by
        // a text entry gives positions 0 to 2 for the first entry and 3 for the second; 4 or more
        // returns null.
        int now = -1;
        for (PersonalCircleBean personalCircleBean : circleBeanList) {
            if (personalCircleBean.getCont() > 1) {
                for (ImageBean imageBean : personalCircleBean.getImageBeans()) {
                    now += 1;
                    if (now == i) {
                        return personalCircleBean;
                    }
                }
            } else {
                now += 1;
                if (now == i) {
                    return personalCircleBean;
                }
            }
        }
        return null;
    }

    public int getIndex(String url) {
        int index = -1;
        for (PersonalCircleBean personalCircleBean : circleBeanList) {
            // This test uses the picture count directly. For an entry with one picture or none,
            // its single position is matched against the group id instead of a picture url.
            if (personalCircleBean.getImageBeans().size() > 1) {
                for (ImageBean imageBean : personalCircleBean.getImageBeans()) {
                    index += 1;
                    // url must not be null, since equals is called on it.
                    if (url.equals(imageBean.getUrl())) {
                        clickIndex = index;
                        return clickIndex;
                    }
                }
            } else {
                index += 1;
                if (url.equals(personalCircleBean.getGroupId())) {
                    clickIndex = index;
                    return clickIndex;
                }
            }
        }
        // When nothing matches, 0 is returned and clickIndex is left as it was, so a miss looks
        // the same as a match at position 0.
        return 0;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public void clearList(){
        circleBeanList.clear();
    }
}
