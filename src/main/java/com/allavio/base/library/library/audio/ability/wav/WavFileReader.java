/*
 * Parses a WAV header into a WavFileHeader by reading fixed-size fields in sequence with
 * little-endian helpers. Only the RIFF and WAVE tags are checked. The fmt and data fields are
 * taken from the canonical fixed positions, with fmt at byte 12 and the data header at byte 36.
 */
package com.allavio.base.library.library.audio.ability.wav;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wav文件读取：openFile读取44字节的文件头
 */
public class WavFileReader {

    /**
     * Null until openFile succeeds; a failed call keeps whatever header was read before.
     */
    private WavFileHeader mWavFileHeader;

    /**
     * 读取文件头，文件不是RIFF/WAVE格式时抛出IOException
     */
    public void openFile(String filePath) throws IOException {
        // Try-with-resources closes the stream on both success and exception.
        try (DataInputStream input = new DataInputStream(new FileInputStream(filePath))) {
            WavFileHeader header = new WavFileHeader();
            header.mChunkID = readString(input, 4);
            header.mChunkSize = readInt(input);
            header.mFormat = readString(input, 4);
            // Checked before the remaining fields are read, so a non-WAV file fails after only 12
            // bytes.
            if (!"RIFF".equals(header.mChunkID) || !"WAVE".equals(header.mFormat)) {
                throw new IOException("Not a wav file: " + filePath);
            }
            header.mSubChunk1ID = readString(input, 4);
            header.mSubChunk1Size = readInt(input);
            header.mAudioFormat = readShort(input);
            header.mNumChannel = readShort(input);
            header.mSampleRate = readInt(input);
            header.mByteRate = readInt(input);
            header.mBlockAlign = readShort(input);
            header.mBitsPerSample = readShort(input);
            header.mSubChunk2ID = readString(input, 4);
            header.mSubChunk2Size = readInt(input);
            // Set only after every field is read, so a truncated file, which ends in an
            // EOFException, never leaves a half-filled header.
            mWavFileHeader = header;
        }
    }

    public WavFileHeader getWavFileHeader() {
        return mWavFileHeader;
    }

    private static String readString(DataInputStream input, int length) throws IOException {
        byte[] bytes = new byte[length];
        // readFully throws EOFException if fewer bytes remain, instead of returning a short array.
        input.readFully(bytes);
        return new String(bytes, "US-ASCII");
    }

    private static int readInt(DataInputStream input) throws IOException {
        byte[] bytes = new byte[4];
        input.readFully(bytes);
        // DataInputStream reads big-endian, so the raw bytes are reordered here: 10 00 00 00
        // becomes 16.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static short readShort(DataInputStream input) throws IOException {
        byte[] bytes = new byte[2];
        input.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }
}
