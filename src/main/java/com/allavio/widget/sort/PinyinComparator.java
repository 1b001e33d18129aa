package com.allavio.widget.sort;

import java.util.Comparator;

/**
 * Orders rows by their letter, A to Z, with the "#" group last.
 */
public class PinyinComparator implements Comparator<ISortBean> {

    @Override
    public int compare(ISortBean o1, ISortBean o2) {
        boolean other1 = "#".equals(o1.getLetter());
        boolean other2 = "#".equals(o2.getLetter());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getLetter().compareTo(o2.getLetter());
    }
}
