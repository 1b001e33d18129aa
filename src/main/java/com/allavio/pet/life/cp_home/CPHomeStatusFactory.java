/*
 * Picks the status view and status data bean for the CP home screen from a status string.
 * createView matches full keys such as cp_status_me_1, while createData matches bare codes 0 to 3
 * and chooses the me or ta family from a boolean. CPHomeBean calls createData whenever its state
 * changes. Neither method returns null, so callers can use the result directly.
 */
package com.allavio.pet.life.cp_home;

import android.content.Context;

import com.allavio.pet.life.cp_home.bean.template.CPStatusEmptyBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe0Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe1Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe2Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe3Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusTa0Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusTa1Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusTa2Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusTa3Bean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.pet.life.cp_home.view.ICPHomeStatusView;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewEmpty;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewMe0;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewMe1;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewMe2;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewMe3;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewTa1;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewTa2;
import com.allavio.pet.life.cp_home.view.template.CPHomeStatusViewTa3;

public class CPHomeStatusFactory {
    /**
     * Checks each key in turn and returns at the first match. The literal is always the receiver
     * of equals, so a null status is safe and falls through to the empty view.
     */
    public static ICPHomeStatusView createView(String status, Context context){
        if("cp_status_me_0".equals(status)){
            return new CPHomeStatusViewMe0(context);
        }
        if("cp_status_me_1".equals(status)){
            return new CPHomeStatusViewMe1(context);
        }
        if("cp_status_me_2".equals(status)){
            return new CPHomeStatusViewMe2(context);
        }
        if("cp_status_me_3".equals(status)){
            return new CPHomeStatusViewMe3(context);
        }

        // The ta side has no view of its own for code 0, so cp_status_ta_0 gets the same empty
        // view as an unknown key.
        if("cp_status_ta_0".equals(status)){
            return new CPHomeStatusViewEmpty(context);
        }
        if("cp_status_ta_1".equals(status)){
            return new CPHomeStatusViewTa1(context);
        }
        if("cp_status_ta_2".equals(status)){
            return new CPHomeStatusViewTa2(context);
        }
        if("cp_status_ta_3".equals(status)){
            return new CPHomeStatusViewTa3(context);
        }
        return new CPHomeStatusViewEmpty(context);
    }

    /**
     * The me flag picks the family and status picks the bean inside it. For example, (false, "2")
     * gives CPStatusTa2Bean.
     */
    public static ICPStatusBean createData(boolean me, String status){
        if(me){
            if("0".equals(status)) {
                return new CPStatusMe0Bean();
            }
            if("1".equals(status)){
                return new CPStatusMe1Bean();
            }
            if("2".equals(status)){
                return new CPStatusMe2Bean();
            }
            if("3".equals(status)){
                return new CPStatusMe3Bean();
            }
        }else{
            if("0".equals(status)){
                return new CPStatusTa0Bean();
            }
            if("1".equals(status)){
                return new CPStatusTa1Bean();
            }
            if("2".equals(status)){
                return new CPStatusTa2Bean();
            }
            if("3".equals(status)){
                return new CPStatusTa3Bean();
            }
        }
        // This is reached for null, for codes outside 0 to 3, and for the full cp_status_* keys
        // that createView uses. Callers therefore always get a bean whose parse and getStatusName
        // they can call.
        return new CPStatusEmptyBean();
    }
}
