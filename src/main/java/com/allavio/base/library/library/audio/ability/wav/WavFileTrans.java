/*
 * Converts an audio file into AMR-encoded output by reaching android.media.AmrInputStream through
 * reflection, looking the class up by name at run time. _AmrTrans2Wav first copies the WAV header
 * that WavFileReader reads from the source into the target, then appends the encoded stream and
 * reports failures as IOException. systemWav2Amr starts the target with the fixed AMR_HEADER bytes
 * instead and only prints failures. Both pull encoded data in 1024-byte reads until the stream
 * returns zero or less, then close the encoder.
 */
package com.allavio.base.library.library.audio.ability.wav;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wav格式文件AMR转换
 */
public class WavFileTrans {
    /**
     * Written verbatim at the start of every file produced by systemWav2Amr, before any encoded
     * data.
     */
    private static final byte[] AMR_HEADER = new byte[]{0x23, 0x21, 0x41, 0x4D, 0x52, 0x0A};

    /**
     * 转换Wav音频文件为AMR
     *
     * @param source 源文件
     * @param target 生成文件
     * @throws IOException 异常
     */
    public void _AmrTrans2Wav(String source, String target) throws IOException {
        // The header is parsed before the try block, so anything openFile throws is not wrapped by
        // the catch below.
        WavFileReader reader = new WavFileReader();
        reader.openFile(source);
        FileInputStream fileInputStream = null;
        DataOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(source);

            fileOutputStream = new DataOutputStream(new FileOutputStream(target));

            outputStreamWriteHeader(fileOutputStream, reader.getWavFileHeader());

            Class cls = Class.forName("android.media.AmrInputStream");
            Method[] methods = cls.getMethods();

            Object obj = cls.getConstructor(InputStream.class).newInstance(fileInputStream);
            // getMethods returns methods in no guaranteed order, so this takes whichever public
            // three-parameter read comes first and calls it as (buffer, offset, length); the loop
            // ends at the first non-positive return.
            for (Method method : methods) {
                String mname = method.getName();
                Class[] params = method.getParameterTypes();
                if ("read".equals(mname) && params.length == 3) {
                    int len = 1024;
                    byte[] buf = new byte[len];
                    int ret;
                    while ((ret = (Integer) method.invoke(obj, buf, 0, len)) > 0) {
                        fileOutputStream.write(buf, 0, ret);
                    }
                    break;
                }
            }
            // The first public method named close is invoked with no arguments to release the
            // encoder.
            for (Method method : methods) {
                String mname = method.getName();
                if ("close".equals(mname)) {
                    method.invoke(obj);
                    break;
                }
            }
            // Closing here lets a failure while flushing surface as an IOException; the finally
            // block then closes again, which has no effect on a stream that is already closed.
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Reflection failures such as a missing class or an InvocationTargetException are
            // wrapped in IOException, so callers handle one checked type.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Writes the fields in header order; the ID strings go out through writeBytes, which keeps
     * only the low byte of each char. Any exception is printed and not rethrown, so the conversion
     * goes on.
     */
    private void outputStreamWriteHeader(DataOutputStream outputStream, WavFileHeader fileHeader) {
        try {
            outputStream.writeBytes(fileHeader.mChunkID);
            outputStream.write(intToByteArray(fileHeader.mChunkSize), 0, 4);
            outputStream.writeBytes(fileHeader.mFormat);
            outputStream.writeBytes(fileHeader.mSubChunk1ID);
            outputStream.write(intToByteArray(fileHeader.mSubChunk1Size), 0, 4);
            outputStream.write(shortToByteArray(fileHeader.mAudioFormat), 0, 2);
            outputStream.write(shortToByteArray(fileHeader.mNumChannel), 0, 2);
            outputStream.write(intToByteArray(fileHeader.mSampleRate), 0, 4);
            outputStream.write(intToByteArray(fileHeader.mByteRate), 0, 4);
            outputStream.write(shortToByteArray(fileHeader.mBlockAlign), 0, 2);
            outputStream.write(shortToByteArray(fileHeader.mBitsPerSample), 0, 2);
            outputStream.writeBytes(fileHeader.mSubChunk2ID);
            outputStream.write(intToByteArray(fileHeader.mSubChunk2Size), 0, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static byte[] intToByteArray(final int value) {
        // Integer.SIZE / Byte.SIZE is 4; for 44100 (0xAC44) the bytes come out as 44 AC 00 00,
        // least significant first.
        return ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static byte[] shortToByteArray(final short value) {
        // Two bytes, least significant first: 1 becomes 01 00.
        return ByteBuffer.allocate(Short.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    public void systemWav2Amr(String wav, String amr) {

        try {
            FileInputStream fis = new FileInputStream(wav);
            FileOutputStream fos = new FileOutputStream(amr);

            Class cls = Class.forName("android.media.AmrInputStream");
            Method[] methods = cls.getMethods();

            fos.write(AMR_HEADER);

            Object obj = cls.getConstructor(InputStream.class).newInstance(fis);
            for (Method method : methods) {
                String mname = method.getName();
                Class[] params = method.getParameterTypes();
                if ("read".equals(mname) && params.length == 3) {
                    int len = 1024;
                    byte[] buf = new byte[len];
                    int ret;
                    while ((ret = (Integer) method.invoke(obj, buf, 0, len)) > 0) {
                        fos.write(buf, 0, ret);
                    }
                    break;
                }
            }
            for (Method method : methods) {
                String mname = method.getName();
                if ("close".equals(mname)) {
                    method.invoke(obj);
                    break;
                }
            }
            fos.close();
        } catch (Exception e) {
            // Any failure, including a missing encoder class, is printed and swallowed, so the
            // caller gets no signal.
            e.printStackTrace();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
