/*
 * A Tangram cell for account totals. parseWith copies three amount strings from the cell JSON into
 * a fastjson object, and bindView shows each one as a negative yuan figure. bindView depends on
 * parseWith having run first, because totalData is null before then.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.circle.view.CircleTemplateViewAccount;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

public class CircleTemplateAccountCell extends BaseCell<CircleTemplateViewAccount> {

    private JSONObject totalData;

    @Override
    public void parseWith(@NonNull org.json.JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        totalData = new JSONObject();
        // optString stores an empty string for a missing key, so all three keys are always
        // present.
        totalData.put("current_month_amount", data.optString("current_month_amount"));
        totalData.put("last_month_amount", data.optString("last_month_amount"));
        totalData.put("total_amount", data.optString("total_amount"));
    }

    @Override
    public void bindView(@NonNull CircleTemplateViewAccount view) {
        super.bindView(view);
        // For example, "12.50" is shown as "-¥12.50", and a missing amount is shown as just "-¥".
        view.setValueCurrent(String.format("-¥%s", totalData.getString("current_month_amount")));
        view.setValueLast(String.format("-¥%s", totalData.getString("last_month_amount")));
        view.setValueTotal(String.format("-¥%s", totalData.getString("total_amount")));
    }


}
