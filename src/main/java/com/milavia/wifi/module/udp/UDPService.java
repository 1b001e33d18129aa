/*
 * Listens on a fixed UDP port and hands each received datagram to an optional listener. run binds
 * the socket and loops on a blocking receive while life is true. close, called from another
 * thread, clears life and closes the shared socket, which makes the blocked receive throw so the
 * loop ends. life is never set back to true, so an instance stops for good once it is closed.
 */
package com.milavia.wifi.module.udp;

import com.milavia.wifi.module.udp.interfase.OnUdpReceiveListener;
import com.milavia.wifi.module.utils.WifiLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class UDPService implements Runnable {

    protected final int port;
    protected final String ip;
    /**
     * Volatile because close runs on a different thread from the receive loop.
     */
    protected volatile boolean life = true;
    protected volatile DatagramSocket mSocket;
    private final byte[] data;
    protected OnUdpReceiveListener onUdpReceiveListener;


    public UDPService(String ip, int port) {
        this.ip = ip;
        this.port = port;
        // initDateSize runs from the constructor, so an override must not depend on subclass
        // fields, which are not set yet.
        data = initDateSize();
    }

    public void setOnUdpReceiveListener(OnUdpReceiveListener onUdpReceiveListener) {
        this.onUdpReceiveListener = onUdpReceiveListener;
    }


    /**
     * 关闭Socket
     */
    public void close() {
        life = false;
        try {
            if (mSocket != null) {
                mSocket.close();//关闭UDP Socket 才能跳出阻塞状态
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            mSocket = null ;
        }
    }

    public boolean isLife() {
        return life;
    }

    protected void receiveUdpMessage(byte[] message, InetAddress address){
        WifiLog.log(String.format("【UDPService】收到UDP消息=%s，IP=%s",new String(message),address.getHostAddress() ));
        if (onUdpReceiveListener != null) {
            onUdpReceiveListener.receiveUdpMessage(message, address);
        }
    }

    @Override
    public void run() {

        //1.创建服务器端DatagramSocket，并且给他赋值一个自己需要的端口号
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(port);
        } catch (SocketException e) {
            e.printStackTrace();
            return;
        }
        mSocket = socket;
        // Covers close being called before the socket was stored: run closes its own socket and
        // exits.
        if (!life) {
            socket.close();
            return;
        }

        //服务端，开始接收数据
        //2.创建数据报，用来接受客户端发送过来的的数据
        DatagramPacket mDatagramPacket = new DatagramPacket(data, data.length);
        WifiLog.log("【UDPService】UDP服务执行Run方法，准备开始接收消息！");
        //3.循环接受
        while (life) {
            try {
                //3.接受客户端发送过来的数据，此方法在接收到数据报之前会一直阻塞
                WifiLog.log("【UDPService】UDP服务正在阻塞：等待接收消息！");
                socket.receive(mDatagramPacket);
                // The packet buffer is reused by the next receive, so the payload is copied out. A
                // 10-byte datagram yields a 10-byte array, and bytes beyond the buffer size (1024
                // by default) are dropped.
                byte[] message = new byte[mDatagramPacket.getLength()];
                System.arraycopy(mDatagramPacket.getData(), mDatagramPacket.getOffset(), message, 0, mDatagramPacket.getLength());
                receiveUdpMessage(message, mDatagramPacket.getAddress());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected byte[] initDateSize(){
        return new byte[1024];
    }

}
