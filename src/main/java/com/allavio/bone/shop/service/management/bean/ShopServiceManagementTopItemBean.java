/*
 * Holds two image beans for the top of the management list. Both are created up front and filled
 * in place by parseData from the image and tip_image objects, so the getters return non-null beans
 * unless a setter is given null.
 */
package com.allavio.bone.shop.service.management.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class ShopServiceManagementTopItemBean extends BaseBean
{
    public ShopServiceManagementTopItemBean(JSONObject jsonObject){
        super();
        parseData(jsonObject);
    }

    /**
     * A null object leaves both images as freshly constructed beans.
     */
    public void parseData(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            image.parserJson4(jsonObject.optJSONObject("image"));
            tipImage.parserJson4(jsonObject.optJSONObject("tip_image"));
        }
    }
    private ImageBean image = new ImageBean();
    private ImageBean tipImage = new ImageBean();

    public ImageBean getImage()
    {
        return image;
    }

    public void setImage(ImageBean image)
    {
        this.image = image;
    }

    public ImageBean getTipImage()
    {
        return tipImage;
    }

    public void setTipImage(ImageBean tipImage)
    {
        this.tipImage = tipImage;
    }


}
