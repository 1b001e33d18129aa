/*
 * Runs separate checks for signs that the app is running in a cloning or multi-instance
 * environment; each returns a boolean, and none relies on another's result. The checks compare the
 * files path with clone-app package names and count installed packages sharing the app's own name.
 * They count ps processes running under the app's derived user name that have a data directory,
 * test whether directories above the data directory are readable, and try to claim a named local
 * socket. A localhost server on a random port accepts connections and drains each one on its own
 * thread.
 */
package com.dx.mobile.risk.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CloneDetector {

    /** 
    * @Description: 克隆/多开应用包名列表
    */ 
    public static String[] cloneAppPackages = new String[]{
            "com.bly.dkplat",
            "com.by.chaos",
            "com.lbe.parallel",
            "com.excelliance.dualaid",
            "com.lody.virtual",
            "com.qihoo.magic",
            "com.hy.clone",
            "com.excean.maid",
            "com.droi.adocker.pro",
            "cn.chuci.and.wkfenshen",
            "com.ft.multiple.mapp",
            "info.red.virtual",
            "com.duokaiqi.virtual",
            "com.boly.wxmultopen",
            "com.kuihua.wxsk",
            "com.earth.moli.sk2",
            "com.excelliance.dualaid",
            "com.bfire.da.nui",
            "com.svm.proteinbox_multi",
    };

    /** 
    * @Description: 通过 ps 查找以当前应用用户名运行、且存在对应数据目录的进程，多于1个则认为存在克隆
    */ 
    public static boolean isCloneRunning() {
        // If no user name can be derived, the check returns false without running ps.
        String mCloneUserName = getAppUserName();
        if (!TextUtils.isEmpty(mCloneUserName)) {
            String data = CommandExecutor.execute("ps");
            if (!TextUtils.isEmpty(data)) {
                String[] processList = data.split("\n");

                if (null != processList && processList.length > 0) {
                    int findCloneUserNameCount = 0;
                    // 匹配到1个以上符合条件的进程则认为存在克隆
                    for (int i = 0; i < processList.length; i++) {
                        // Each ps line is split on whitespace and needs a column exactly equal to
                        // the user name, so "u0_a12" does not match a line for "u0_a123".
                        if (Arrays.asList(processList[i].trim().split("\\s+")).contains(mCloneUserName)) {
                            // Takes the text after the last space, the final ps column, as a
                            // directory name; a line with no space is used whole.
                            String userDir = processList[i].substring(processList[i].lastIndexOf(" ") > 0 ? processList[i].lastIndexOf(" ") + 1 : 0, processList[i].length());
                            // A matching process is counted only if a data directory named after
                            // that last column exists.
                            if (new File(String.format("/data/data/%s", userDir, Locale.CHINA)).exists()) {
                                findCloneUserNameCount++;
                            }
                        }
                    }

                    // One match is the app's own process; two or more means another process runs
                    // under the same user name with its own data directory.
                    if (findCloneUserNameCount > 1) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /** 
    * @Description: 已安装应用中当前包名出现多于一次则认为被克隆
    */ 
    public static boolean hasDuplicatePackage(Context context) {
        try {
            if (context == null) {
                // A null context is thrown here, caught below and reported as false.
                throw new IllegalArgumentException("you have to set context first");
            }

            String packageName = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            // Any exception from the package manager also ends in false rather than propagating.
            List<PackageInfo> packageInfoList = manager.getInstalledPackages(0);
            int count = 0;
            for (PackageInfo packageInfo : packageInfoList) {
                if(packageName.equals(packageInfo.packageName)){
                    count++;
                }
            }

            if(count>1) {
                return true;
            }
        } catch (Exception e) {
            // 出错时按未检测到处理
        }
        return false;
    }

    /** 
    * @Description: 在此APP的数据目录上层寻找可读文件夹，发现可读文件夹则认为疑似克隆数据目录
    */ 
    public static boolean canReadDataParents(ApplicationInfo appInfo) {
        String dataDir = appInfo.dataDir;
        File parent = new File(dataDir).getParentFile();

        boolean readable = false;

        // Walks up from the parent of dataDir, stopping before root. For example, /data/user/0/pkg
        // checks /data/user/0, /data/user and /data. Once readable is true it stays true, so the
        // result is true if any of them can be read. If the first parent is already root, nothing
        // is checked and the result is false.
        while (!File.separator.equals(parent.getAbsolutePath())) {
            if (readable || parent.canRead()) {
                readable = true;
            } else {
                readable = false;
            }

            parent = parent.getParentFile();
            if (parent == null) {
                // Turns a missing parent into root so the loop condition ends the walk.
                parent = new File(File.separator);
            }
        }

        return readable;
    }

    /** 
    * @Description: 尝试着去占用一个本地socket，已被占用时返回true
    */ 
    public static boolean tryAcquireInstance(String port) {
        // Once this process holds the socket, later calls return false without trying again.
        if (instanceSocket != null) {
            return false;
        }

        try {
            // Creation fails if another process already holds a local socket with this name. On
            // success the socket is kept in instanceSocket, which keeps the name taken.
            instanceSocket = new LocalServerSocket(port);
            return false;
        } catch (IOException ioe) {
            // Any IOException is read as another instance already holding the name.
            return true;
        }
    }

    /** 
    * @Description: 从 /proc/self/cgroup 解析当前进程的uid，并转换为 u0_aXX 形式的用户名
    */ 
    public static String getAppUserName() {
        String cgroup = CommandExecutor.execute("cat /proc/self/cgroup");
        if (cgroup == null || cgroup.length() == 0) {
            return null;
        } else {
            // Uses the last "uid" and last "/pid" in the cgroup output to bound the uid text.
            int uid_lastIndex = cgroup.lastIndexOf("uid");
            int pid_lastIndex = cgroup.lastIndexOf("/pid");
            if (uid_lastIndex < 0) {
                // 没有uid信息
                return null;
            } else {
                // 有uid信息
                if (pid_lastIndex <= 0) {
                    // With no "/pid" (or one at index 0) the uid text runs to the end of the
                    // output.
                    pid_lastIndex = cgroup.length();
                }

                // 跳过 "uid" 及其后的分隔符
                String uid = cgroup.substring(uid_lastIndex + 4, pid_lastIndex);
                try {
                    String uid2 = uid.replaceAll("\n", "");
                    // Newlines are removed first; any other non-digit character makes the result
                    // null.
                    if(isDigitsOnly(uid2)) {
                        // Continuing the example, 10123 - 10000 = 123, which formats as "u0_a123".
                        int uid3 = Integer.valueOf(uid2) - 10000;
                        return String.format("u0_a%d", uid3);
                    }else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /** 
    * @Description: 判断字符串是否非空且只包含数字
    */ 
    public static boolean isDigitsOnly(String string) {
        // Null or empty input counts as not digits-only.
        if(string == null  || string.length() == 0) {
            return false;
        }
        for(int i = 0 ;  i < string.length() ; i++) {
            if(!Character.isDigit(string.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /** 
    * @Description: 检测是否在克隆数据目录
    */ 
    public static boolean isInCloneDataDir(Context context) {
        // The files directory path contains a clone host's package name when the app's data is
        // stored under that host's directory.
        String filePath = context.getFilesDir().getPath();
        for (int i = 0; i < cloneAppPackages.length; i++) {
            if (filePath.contains(cloneAppPackages[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 已占用的本地socket
     */
    public static volatile LocalServerSocket instanceSocket;

    /**
     * 在本地随机端口开启Server端监听
     */
    public static void startLocalServer(String boxCode) {
        // nextInt(55534) + 10000 gives a port from 10000 to 65533.
        Random mRdm = new Random();
        try (ServerSocket server = new ServerSocket()) {
            // Binds to loopback, so only connections from the same device are accepted.
            server.bind(new InetSocketAddress("127.0.0.1", mRdm.nextInt(55534) + 10000));

            // Accepts forever and hands each connection to its own SocketReader thread, so one
            // slow client cannot block accept; the calling thread never returns from here.
            while (true) {
                Socket socket = server.accept();

                new SocketReader(boxCode, socket).start();
            }
        } catch (BindException bind) {
            // 端口已被占用，换一个随机端口重试
            startLocalServer(boxCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs startLocalServer on its own thread, because that method blocks forever in accept.
     */
    public static class ServerThread extends Thread {
        public String boxCode;

        public ServerThread(String boxCode) {
            this.boxCode = boxCode;
        }

        @Override
        public void run() {
            super.run();
            startLocalServer(boxCode);
        }
    }

    /**
     * 读取并丢弃连接发来的数据，然后关闭连接
     */
    public static class SocketReader extends Thread {

        private final Socket socket;

        public SocketReader(String boxCode, Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                InputStream inputStream = socket.getInputStream();
                int len;
                byte[] data = new byte[4096];
                // Reads until the peer closes its side, discarding what arrives.
                while ((len = inputStream.read(data)) != -1) {
                    String recvMsg = new String(data, 0, len);
                }
                inputStream.close();

                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the socket even when reading throws; closing an already
                // closed socket has no effect.
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
