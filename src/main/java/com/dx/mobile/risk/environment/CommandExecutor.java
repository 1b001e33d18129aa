package com.dx.mobile.risk.environment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs a shell command for CloneDetector and returns what it printed.
 */
public class CommandExecutor {

    /**
     * @return the command's standard output, or null when it cannot be run
     */
    public static String execute(String command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream inputStream = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
            }
            process.waitFor();
            return output.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
