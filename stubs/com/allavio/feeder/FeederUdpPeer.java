// Stand-in for a smart feeder waiting to be put on the network (a device, which can't be had): a
// plain UDP peer on loopback that plays the device's side of Wi-Fi provisioning. It answers the
// app's handshake text with the device's handshake text and the app's Wi-Fi message
// ("ssid:..,key:..,token:..,end") with the handshake-success text, each sent back to the app's
// address at the app's UDP port, and keeps every message it got so a run can read them back.
// The app finds it through the provisioning data the backend stand-in answers with
// (device_udp_ip, device_udp_port), not through any address the code names.
package com.allavio.feeder;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeederUdpPeer implements Closeable {
    private final DatagramSocket socket;
    private final String appHandshake;
    private final String deviceHandshake;
    private final String succeedText;
    private final int appPort;
    private final List<String> received = new CopyOnWriteArrayList<>();

    /**
     * Listens on a free loopback port and answers the app at appPort.
     */
    public FeederUdpPeer(String appHandshake, String deviceHandshake, String succeedText, int appPort) throws IOException {
        this.appHandshake = appHandshake;
        this.deviceHandshake = deviceHandshake;
        this.succeedText = succeedText;
        this.appPort = appPort;
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "feeder-udp-peer");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /**
     * The messages the app sent, in order.
     */
    public List<String> received() {
        return received;
    }

    private void serve() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                received.add(message);
                if (message.equals(appHandshake)) {
                    reply(deviceHandshake, packet.getAddress());
                } else if (message.startsWith("ssid:") && message.endsWith(",end")) {
                    reply(succeedText, packet.getAddress());
                }
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void reply(String text, InetAddress app) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(bytes, bytes.length, app, appPort));
    }

    @Override
    public void close() {
        socket.close();
    }
}
