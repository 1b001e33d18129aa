/*
 * Writes a WAV file in three steps. openFile writes the header with both size fields at 0, and
 * writeData appends raw PCM while counting its bytes. closeFile closes the stream, then reopens
 * the file with RandomAccessFile to patch the two sizes. The sizes are correct only after
 * closeFile.
 */
package com.allavio.base.library.library.audio.ability.wav;

import android.media.AudioFormat;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wav文件写入：openFile先写入文件头，writeData追加PCM数据，closeFile按数据长度回填文件头
 */
public class WavFileWriter {

    private String mFilePath;
    private int mDataSize = 0;
    private DataOutputStream mDataOutputStream;

    /**
     * @param channelConfig AudioFormat.CHANNEL_IN_MONO / CHANNEL_IN_STEREO
     * @param audioFormat   AudioFormat.ENCODING_PCM_16BIT / ENCODING_PCM_8BIT
     */
    public void openFile(String filePath, int sampleRateInHz, int channelConfig, int audioFormat) throws IOException {
        // Opening again first finishes the previous file, so its sizes are patched before the
        // fields are reset.
        if (mDataOutputStream != null) {
            closeFile();
        }
        mFilePath = filePath;
        mDataSize = 0;
        // Any channel config other than stereo is treated as mono, and any encoding other than
        // 8-bit as 16-bit.
        int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        // FileOutputStream truncates an existing file at this path.
        mDataOutputStream = new DataOutputStream(new FileOutputStream(filePath));
        writeHeader(new WavFileHeader(sampleRateInHz, channels, bitsPerSample));
    }

    /**
     * 追加PCM数据，文件未打开或写入失败时丢弃
     */
    public boolean writeData(byte[] buffer, int offset, int count) {
        if (mDataOutputStream == null) {
            return false;
        }
        try {
            mDataOutputStream.write(buffer, offset, count);
            // An int counter, so data above 2147483647 bytes wraps to a negative size.
            mDataSize += count;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void closeFile() throws IOException {
        if (mDataOutputStream == null) {
            return;
        }
        // The stream must be closed before RandomAccessFile reopens the file, or buffered bytes
        // could land after the patch.
        mDataOutputStream.close();
        mDataOutputStream = null;
        //回填RIFF块大小（偏移4）和数据块大小（偏移40）
        try (RandomAccessFile file = new RandomAccessFile(mFilePath, "rw")) {
            file.seek(4);
            // RIFF size = 36 + data: the 4-byte WAVE tag, the 24-byte fmt chunk and the 8-byte
            // data header. With 32000 data bytes this writes 32036.
            file.write(intToByteArray(36 + mDataSize));
            file.seek(40);
            file.write(intToByteArray(mDataSize));
        }
    }

    private void writeHeader(WavFileHeader header) throws IOException {
        // writeBytes writes the low byte of each char, which is exact for these ASCII tags.
        mDataOutputStream.writeBytes(header.mChunkID);
        mDataOutputStream.write(intToByteArray(header.mChunkSize));
        mDataOutputStream.writeBytes(header.mFormat);
        mDataOutputStream.writeBytes(header.mSubChunk1ID);
        mDataOutputStream.write(intToByteArray(header.mSubChunk1Size));
        mDataOutputStream.write(shortToByteArray(header.mAudioFormat));
        mDataOutputStream.write(shortToByteArray(header.mNumChannel));
        mDataOutputStream.write(intToByteArray(header.mSampleRate));
        mDataOutputStream.write(intToByteArray(header.mByteRate));
        mDataOutputStream.write(shortToByteArray(header.mBlockAlign));
        mDataOutputStream.write(shortToByteArray(header.mBitsPerSample));
        mDataOutputStream.writeBytes(header.mSubChunk2ID);
        mDataOutputStream.write(intToByteArray(header.mSubChunk2Size));
    }

    private static byte[] intToByteArray(int value) {
        // Little-endian as WAV requires: 16 becomes 10 00 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static byte[] shortToByteArray(short value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }
}
