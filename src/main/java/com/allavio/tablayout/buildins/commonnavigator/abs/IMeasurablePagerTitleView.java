package com.allavio.tablayout.buildins.commonnavigator.abs;

/**
 * A title that says where its content (e.g. its text) sits, in its parent's coordinates for left
 * and right and in its own for top and bottom, so that indicators can wrap the content.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
