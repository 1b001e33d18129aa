/*
 * One entry of a search list, with an id and a name fixed at construction.
 */
package com.allavio.bone.shop.apply.mvp.bean.apply;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @desc : 搜索列表的一项（银行、开户行类型）：id 与名称
 */
public class SearchBean implements MultiItemEntity {

    private String id;
    private String name;

    public SearchBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        // Every entry reports item type 0, so a multi-type adapter uses a single layout for all of
        // them.
        return 0;
    }
}
