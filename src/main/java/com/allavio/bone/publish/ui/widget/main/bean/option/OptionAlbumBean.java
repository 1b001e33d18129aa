/*
 * Album option that, besides the base state, tracks the image limit, the count already chosen and
 * the content type to pick. OptionDataUtils.refreshData updates the chosen count as images arrive.
 */
package com.allavio.bone.publish.ui.widget.main.bean.option;

public class OptionAlbumBean extends BaseOptionBean<OptionAlbumBean> {

    private int maxImageCount;
    private int currentImageCount;
    private String articleType;

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setCurrentImageCount(int currentImageCount) {
        this.currentImageCount = currentImageCount;
    }

    public String getArticleType() {
        return articleType;
    }

    public int getMaxImageCount() {
        return maxImageCount;
    }

    public int getCurrentImageCount() {
        return currentImageCount;
    }

    @Override
    public void resetData() {
        super.resetData();
        this.currentImageCount = 0;
    }
}
