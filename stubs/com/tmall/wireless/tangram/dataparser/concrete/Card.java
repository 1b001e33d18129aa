// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.dataparser.concrete;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of the page: one "container-..." object of the JSON, holding its cells. Changing the cells
 * of a card that is on the page shows the change once notifyDataChange is called.
 */
public class Card {
    public String id;
    public String stringType;
    public Style style;
    public JSONObject extras;
    public ServiceManager serviceManager;
    private final List<BaseCell> mCells = new ArrayList<>();

    public Card() {
    }

    public Card(String stringType, String id, JSONObject style) {
        this.stringType = stringType;
        this.id = id;
        this.style = Style.parse(style);
    }

    /** Cells in a row: from the style's "column", else from the container type. */
    public int getColumnCount() {
        if (style != null && style.column > 0) {
            return style.column;
        }
        if (stringType == null) {
            return 1;
        }
        switch (stringType) {
            case "container-twoColumn":
                return 2;
            case "container-threeColumn":
                return 3;
            case "container-fourColumn":
                return 4;
            case "container-fiveColumn":
                return 5;
            default:
                return 1;
        }
    }

    public List<BaseCell> getCells() {
        return mCells;
    }

    public void setCells(List<BaseCell> cells) {
        mCells.clear();
        addCells(cells);
    }

    public void addCells(List<BaseCell> cells) {
        if (cells == null) {
            return;
        }
        for (BaseCell cell : cells) {
            cell.parent = this;
            cell.parentId = id;
            cell.serviceManager = serviceManager;
            mCells.add(cell);
        }
    }

    public void removeAllCells() {
        mCells.clear();
    }

    public void notifyDataChange() {
        if (serviceManager instanceof TangramEngine) {
            ((TangramEngine) serviceManager).refresh();
        }
    }
}
