/*
 * Event bus support for the personal home circle view. It passes the contract view to
 * CircleBusSupport and handles every event with the parent's logic.
 */
package com.allavio.mall.content.personal_news.event;

import com.allavio.mall.content.circle.event.CircleBusSupport;
import com.allavio.mall.content.personal_news.mvp.IPersonalHomeCircleContract;
import com.tmall.wireless.tangram.eventbus.Event;

public class PersonalHomeCircleBusSupport extends CircleBusSupport {
    private IPersonalHomeCircleContract mCircleView;

    public PersonalHomeCircleBusSupport(IPersonalHomeCircleContract circleView) {
        super(circleView);
        this.mCircleView = circleView;
    }

    @Override
    public synchronized void dispatch(Event event) {
        super.dispatch(event);

    }

}
