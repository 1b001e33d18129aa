// Stand-in for the buihha MP3 recorder (com.buihha.audiorecorder): not served; only the members this app calls.
// Device: this machine has no microphone, so a recording is one second of silent MP3 frames.
package com.buihha.audiorecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Recorder {
    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: 417 bytes a frame, 1152 samples. */
    private static final byte[] SILENT_FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4};
    private static final int FRAME_LENGTH = 417;
    private static final int FRAMES_PER_SECOND = 39;

    public interface OnRecordListener {
        void onStart();

        void onStop();

        void onRecording(int volume, double db);

        void onError();
    }

    private OnRecordListener onRecordListener;
    private boolean recording;

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Writes the recording to directory/fileName. */
    public void startRecording(String directory, String fileName) throws IOException {
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        byte[] frame = new byte[FRAME_LENGTH];
        System.arraycopy(SILENT_FRAME_HEADER, 0, frame, 0, SILENT_FRAME_HEADER.length);
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            for (int i = 0; i < FRAMES_PER_SECOND; i++) {
                out.write(frame);
            }
        }
        recording = true;
        if (onRecordListener != null) {
            onRecordListener.onStart();
        }
    }

    public void stopRecording() {
        recording = false;
        if (onRecordListener != null) {
            onRecordListener.onStop();
        }
    }
}
