/*
 * Serializable factory contract that builds an icon View of its type parameter from any object.
 */
package com.allavio.widget.item.interfase;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface IFormImageLoader<IconView extends View> extends Serializable {
    IconView createIconView(Context context, Object object);
}
