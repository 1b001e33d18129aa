/*
 * Adds nothing to BaseModel; its constructor only calls the parent constructor.
 */
package com.allavio.mall.content.pk.create.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;

public class CircleCreateModel extends BaseModel {
    public CircleCreateModel(){
        super();
    }
}
