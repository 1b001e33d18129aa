/*
 * Holds one entry of a boss challenge log: the win flag, a name and the data of both sides. The
 * constructor parses straight away. The beast and pet sides are final ChallengeLogData instances
 * filled in place, so their getters never return null.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * ClassName:ChallengeLogBean(boss挑战日志信息)
 */
public class ChallengeLogBean extends BaseBean {
    // Variables ----------------------------------------------------------------------------------------
    private boolean win;
    private String name;

    private final ChallengeLogData beastData = new ChallengeLogData();
    private final ChallengeLogData petData = new ChallengeLogData();

    // Constructors -------------------------------------------------------------------------------------
    public ChallengeLogBean(JSONObject parse) {
        this.parse(parse);
    }

    // Public Methods -----------------------------------------------------------------------------------
    public void parse(JSONObject data) {
        if (data == null){
            return;
        }
        this.setWin(data.getBooleanValue("win"));
        this.setName(data.getString("name"));
        // A missing side object makes ChallengeLogData.parse return early, leaving that side at
        // its defaults.
        this.beastData.parse(data.getJSONObject("beast_data"));
        this.petData.parse(data.getJSONObject("pet_data"));
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isWin() {
        return win;
    }

    public String getName() {
        return name;
    }

    public ChallengeLogData getBeastData() {
        return beastData;
    }

    public ChallengeLogData getPetData() {
        return petData;
    }
}
