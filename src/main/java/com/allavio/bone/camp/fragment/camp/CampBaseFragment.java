/*
 * Abstract base for camp fragments that must react to target callbacks and reload themselves from
 * a JSON parameter object.
 */
package com.allavio.bone.camp.fragment.camp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.target.bean.TargetCallBackBean;

public abstract class CampBaseFragment extends BaseMallFragment {

    public abstract void handlerTargetCallback(TargetCallBackBean bean);

    public abstract void pageRefresh(JSONObject jsonObject);

}
