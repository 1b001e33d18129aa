package com.milavia.wifi.module.udp.interfase;

public interface OnUdpSendListener {

    /**
     * Called once per send attempt on the sending thread; msg is readable status text.
     */
    void sendUdpMsg(boolean success,String msg);

}
