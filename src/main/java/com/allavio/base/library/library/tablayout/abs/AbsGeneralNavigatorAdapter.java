package com.allavio.base.library.library.tablayout.abs;

import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * 自定义Tab内容的适配器，通过GeneralTabLayout.setAdapter使用
 */
public abstract class AbsGeneralNavigatorAdapter extends CommonNavigatorAdapter {
}
