/*
 * Sends one text message as a single UDP datagram to a given host and port, then reports the
 * outcome. run checks and encodes the message and calls send. send resolves the host, opens a
 * socket, sends the datagram and closes the socket. Each outcome goes through sendMessageStatus to
 * the optional listener.
 */
package com.milavia.wifi.module.udp;

import android.text.TextUtils;

import com.milavia.wifi.module.udp.interfase.OnUdpSendListener;
import com.milavia.wifi.module.utils.WifiLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * UDP客户端
 */
public class UDPClient implements Runnable{

    protected String ip;
    protected int port;
    protected String message;

    protected OnUdpSendListener onUdpSendListener;


    public UDPClient(String ip,int port, String message){
        this.ip = ip;
        this.port = port;
        this.message = message;
    }


    public void setOnUdpSendListener(OnUdpSendListener onUdpSendListener) {
        this.onUdpSendListener = onUdpSendListener;
    }

    /**
     * Logs first, then notifies the listener on whichever thread is executing run.
     */
    protected void sendMessageStatus(boolean result,String msg){
        WifiLog.log(String.format("消息发送%s，%s",result?"成功":"失败",msg));
        if (onUdpSendListener != null) {
            onUdpSendListener.sendUdpMsg(result, msg);
        }
    }

    @Override
    public void run() {
        // Null and empty messages both fail here, before any socket is opened.
        if (TextUtils.isEmpty(message)) {
            sendMessageStatus(false,"UDP消息不能为空 ~");
            return;
        }

        byte[] sendMsg;
        try {
            // getBytes() uses the platform default charset; the catch below also reports runtime
            // exceptions thrown inside send as a failure.
            sendMsg = message.getBytes();
            send(sendMsg);
        } catch (Exception e) {
            sendMessageStatus(false,"UDP消息发送失败 ~");
            e.printStackTrace();
        }

    }

    protected void send(byte[] message) {

        DatagramSocket mSocket = null;
        //1.定义服务器的地址、端口号
        InetAddress mInetAddress = null;
        try {
            mInetAddress = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            sendMessageStatus(false,"未找到UDP-Socket服务器 ~ ");
            e.printStackTrace();
            return;
        }

        int mServerPort = port;

        //2.创建DatagramSocket对象
        try {
            // The no-argument constructor binds to any free local port, since only the destination
            // matters for sending.
            mSocket = new DatagramSocket();
        } catch (SocketException e) {
            sendMessageStatus(false,"UDP-Socket连接失败 ~ ");
            e.printStackTrace();
            return;
        }

        //3.创建数据报，包含发送的数据信息
        DatagramPacket mDatagramPacket = null;
        mDatagramPacket = new DatagramPacket(message, message.length, mInetAddress, mServerPort);
        try {
            //4.发送数据
            mSocket.send(mDatagramPacket);
            sendMessageStatus(true,"UDP消息发送成功 ~ ");
        } catch (IOException e) {
            e.printStackTrace();
            sendMessageStatus(false,"UDP消息发送失败 ~ ");
        } finally {
            // Closing in finally releases the socket whether send succeeded or threw.
            mSocket.close();
        }
    }

}
