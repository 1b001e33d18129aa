/*
 * Plain holder of the canonical WAV header fields, written and read in this field order by
 * WavFileWriter and WavFileReader. The three-argument constructor derives the byte rate and block
 * alignment: 16000 Hz, 1 channel and 16 bits give 32000 bytes per second and 2 bytes per frame.
 */
package com.allavio.base.library.library.audio.ability.wav;

/**
 * Wav文件头（44字节的RIFF/PCM头）
 */
public class WavFileHeader {
    public String mChunkID = "RIFF";
    /**
     * Left at 0 here, as is mSubChunk2Size; the writer fills both in once it knows the data
     * length.
     */
    public int mChunkSize = 0;
    public String mFormat = "WAVE";

    public String mSubChunk1ID = "fmt ";
    public int mSubChunk1Size = 16;
    //1为PCM
    public short mAudioFormat = 1;
    public short mNumChannel = 1;
    public int mSampleRate = 8000;
    public int mByteRate = 0;
    public short mBlockAlign = 0;
    public short mBitsPerSample = 8;

    public String mSubChunk2ID = "data";
    public int mSubChunk2Size = 0;

    public WavFileHeader() {
    }

    public WavFileHeader(int sampleRateInHz, int channels, int bitsPerSample) {
        mSampleRate = sampleRateInHz;
        mNumChannel = (short) channels;
        mBitsPerSample = (short) bitsPerSample;
        // Integer division by 8 assumes whole-byte sample sizes, such as 8 or 16 bits.
        mByteRate = mSampleRate * mNumChannel * mBitsPerSample / 8;
        mBlockAlign = (short) (mNumChannel * mBitsPerSample / 8);
    }
}
