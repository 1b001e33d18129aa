package com.allavio.mall.common.imagebrowser.interfase;

/**
 * 图片被选中的监听
 */
public interface OnImageCheckListener {
    /**
     * 当图片被选中与取消选中的时候
     * @param position 该图片在imagebrowserbean中的位置
     * @param isSelect 是否被选中
     */
    boolean selectImage(int position, boolean isSelect);
}
