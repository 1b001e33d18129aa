/*
 * Wraps one tag text for display through ITagBean, with the same item type and line-feed setting
 * for every tag.
 */
package com.allavio.pet.life.cp.bean.match.systemrecommend;

import com.allavio.widget.tag3.interfase.ITagBean;

public class CPSystemRecommendTagBean implements ITagBean {
    private String tagText;

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getTagText() {
        return tagText;
    }

    /**
     * Every tag reports item type 0 and no automatic line feed, whatever its text.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public boolean isAutoLinefeed() {
        return false;
    }
}
