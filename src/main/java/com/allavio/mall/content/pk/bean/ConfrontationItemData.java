/*
 * Holds one PK round: a round id and the ordered list of entry data shown for that round. parse
 * reads "round_id", then hands each element of "list" to ConfrontationItemUserData.parse and
 * appends the result. test fills the same list with fixed entries instead of parsing. Both methods
 * return this, so creation and filling chain in one expression.
 */
package com.allavio.mall.content.pk.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:PK主题信息
 */
public class ConfrontationItemData extends BaseBean {
    //需要一个roundId
    private String roundId = "";
    //数据集合
    private List<ConfrontationItemUserData> dataList = new ArrayList<>();

    /**
     * Appends five fixed entries built through ConfrontationItemUserData.test. The first four have
     * type "pic" and only an image URL; the fifth has an empty type plus a video source, so both
     * media forms appear in the list.
     */
    public ConfrontationItemData test(){
        dataList.add(new ConfrontationItemUserData().test("pic","http://img.dev.example/image/albums/pet/2021/9/7/18/4623/202109071822526l5y.jpg",""));
        dataList.add(new ConfrontationItemUserData().test("pic","http://img.dev.example/image/albums/pet/2021/9/7/18/4623/202109071822526l5y.jpg",""));
        dataList.add(new ConfrontationItemUserData().test("pic","http://img.dev.example/image/albums/pet/2021/9/7/18/4623/202109071822526l5y.jpg",""));
        dataList.add(new ConfrontationItemUserData().test("pic","http://img.dev.example/image/albums/other/2021/9/7/17/4623/202109071742314urm.jpg",""));
        dataList.add(new ConfrontationItemUserData().test("","http://img.dev.example/image/albums/other/2021/9/7/17/4623/202109071742314urm.jpg","https://player.example/674e6c58aa5a44c5bdf74e74901e3e5f/6bc3b6b5ca7a4a24bfa01537e8bae9b3-5287d2089db37e62345123a1be272f8b.mp4"));
        return this;
    }

    /**
     * dataList is not cleared first, so calling parse twice on one instance adds the second set of
     * entries after the first. With a null object or no "list" key the list stays as it was. An
     * absent "round_id" sets roundId to null, replacing the "" default.
     */
    public ConfrontationItemData parse(JSONObject jsonData) {
        if(jsonData!=null){
            setRoundId(jsonData.getString("round_id"));
            JSONArray list = jsonData.getJSONArray("list");
            if(list!=null){
                for(int i=0;i<list.size();i++){
                    // Entries keep the order of the JSON array.
                    dataList.add(new ConfrontationItemUserData().parse(list.getJSONObject(i)));
                }
            }
        }
        return this;
    }

    public String getRoundId() {
        return roundId;
    }
    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
    public List<ConfrontationItemUserData> getDataList() {
        return dataList;
    }
    public void setDataList(List<ConfrontationItemUserData> dataList) {
        this.dataList = dataList;
    }
}
