package com.milavia.wifi.module.udp.interfase;

import java.net.InetAddress;

public interface OnUdpReceiveListener {

    /**
     * Called on the receiving thread with a new array sized to the datagram.
     */
    void receiveUdpMessage(byte[] message, InetAddress address);

}
