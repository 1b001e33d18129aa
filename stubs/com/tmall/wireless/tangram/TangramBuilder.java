// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.util.HashMap;
import java.util.Map;

/** Makes engines: init once with the image loader, then register the cell types of a page and build. */
public class TangramBuilder {
    private static IInnerImageSetter sImageSetter;

    public static void init(Context context, IInnerImageSetter imageSetter, Class<? extends ImageView> imageClass) {
        sImageSetter = imageSetter;
    }

    public static InnerBuilder newInnerBuilder(Context context) {
        return new InnerBuilder(context);
    }

    public static final class InnerBuilder {
        private final Context mContext;
        private final Map<String, Class<? extends BaseCell>> mCellTypes = new HashMap<>();
        private final Map<String, Class<? extends View>> mViewTypes = new HashMap<>();

        InnerBuilder(Context context) {
            mContext = context;
        }

        /** Items of this type become cellClass cells shown in viewClass views. */
        public <V extends View> void registerCell(String type, Class<? extends BaseCell> cellClass, Class<V> viewClass) {
            mCellTypes.put(type, cellClass);
            mViewTypes.put(type, viewClass);
        }

        /** Items of this type become plain cells shown in viewClass views. */
        public <V extends View> void registerCell(String type, Class<V> viewClass) {
            registerCell(type, BaseCell.class, viewClass);
        }

        public TangramEngine build() {
            return new TangramEngine(mContext, mCellTypes, mViewTypes);
        }
    }
}
