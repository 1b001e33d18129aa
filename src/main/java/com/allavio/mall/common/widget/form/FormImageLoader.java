/*
 * Builds an EpetImageView for a form icon from a bean, choosing how to fill it by the bean's type
 * and, for IFromImageView beans, by its mode number. The view is returned even when nothing could
 * be loaded into it.
 */
package com.allavio.mall.common.widget.form;

import android.content.Context;

import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.item.interfase.IFormImageLoader;
import com.allavio.widget.item.interfase.IFromImageView;

public class FormImageLoader implements IFormImageLoader<EpetImageView> {
    @Override
    public EpetImageView createIconView(Context context, Object bean) {
        EpetImageView imageView = new EpetImageView(context);
        if(bean instanceof IFromImageView){
            IFromImageView iFromImageView = (IFromImageView) bean;
            // Any mode other than 0, 1 or 3 leaves the new view without an image.
            switch (iFromImageView.getMode()){
                case 0: // local path
                    ImageLoader.loadLocal(context, iFromImageView.getPath(), imageView);
                    break;
                case 3: // network url
                    ImageLoader.load(context, iFromImageView.getUrl(), imageView);
                    break;
                case 1: // drawable resource
                    imageView.setImageResource(iFromImageView.getImageRes());
                    break;
            }
        }else if(bean instanceof ImageBean){
            // ImageBean beans hand their whole description to the view; any other type, or null,
            // skips both branches and yields an empty view.
            imageView.setImageBean((ImageBean) bean);
        }
        return imageView;
    }
}
