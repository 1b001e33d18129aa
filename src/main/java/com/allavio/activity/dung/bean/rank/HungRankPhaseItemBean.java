/*
 * Carries one phase entry (time, id and name) and exposes it through
 * DungRankWeekTabView.DungRankWeekTabBean, so a tab can show the name as its title and the time as
 * its tip. The camel-case getters only forward to the snake-case ones, so both sets read the same
 * fields.
 */
package com.allavio.activity.dung.bean.rank;

import com.allavio.activity.dung.view.DungRankWeekTabView;
import com.allavio.mall.common.android.BaseBean;

public class HungRankPhaseItemBean extends BaseBean implements DungRankWeekTabView.DungRankWeekTabBean{
    private String phase_time;
    private String phase_id;
    private String phase_name;

    public String getPhaseTime() {
        return getPhase_time();
    }

    public String getPhaseId() {
        return getPhase_id();
    }

    public String getPhaseName() {
        return getPhase_name();
    }

    public String getPhase_time() {
        return phase_time;
    }

    public void setPhase_time(String phase_time) {
        this.phase_time = phase_time;
    }

    public String getPhase_id() {
        return phase_id;
    }

    public void setPhase_id(String phase_id) {
        this.phase_id = phase_id;
    }

    public String getPhase_name() {
        return phase_name;
    }

    public void setPhase_name(String phase_name) {
        this.phase_name = phase_name;
    }

    @Override
    public String getTitle() {
        return getPhaseName();
    }

    /**
     * The tip is the phase time, not the id; the id is only reachable through getPhaseId or
     * getPhase_id.
     */
    @Override
    public String getTip() {
        return getPhaseTime();
    }
}
