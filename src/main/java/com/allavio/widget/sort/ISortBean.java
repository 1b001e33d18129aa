package com.allavio.widget.sort;

/**
 * A row of a {@link SortView}: grouped under the first character of getLetter().
 */
public interface ISortBean {

    String getImage();

    String getTitle();

    String getSubTitle();

    /**
     * The group's letter, e.g. "A"; "#" for everything that starts with no letter.
     */
    String getLetter();
}
