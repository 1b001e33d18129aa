/*
 * Callback for a tap on a meet photo, passing the home bean, the photo index and the meet entry.
 */
package com.allavio.pet.life.cp_home.listener;

import com.allavio.pet.life.cp_home.bean.CPHMeetTaBean;
import com.allavio.pet.life.cp_home.bean.CPHomeBean;

public interface OnCPHMeetPhotoClickListener{
    void onCliKCPHMeetPhotoView(CPHomeBean homeBean, int photoIndex, CPHMeetTaBean meetTaBean);
}
