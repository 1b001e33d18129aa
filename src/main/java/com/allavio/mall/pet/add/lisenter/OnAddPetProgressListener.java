package com.allavio.mall.pet.add.lisenter;

import android.os.Bundle;

/**
 * 宠物页面与Activity的交互接口
 */
public interface OnAddPetProgressListener {
    //点击按钮切换宠物的类型界面
    void onChangeType(boolean isOpen);
    //点击选择性别或者生日的回调参数
    void onSetValue(Bundle bundle);
    //从第一步进入第二歩，或者从第二歩进入第三歩的的回调函数
    void onAddPetProgress(int type);
}
