/*
 * Drives the service returned by getInstance through named modes, calling openService, then
 * config, then start and stop. The modes are raw capture into a WAV file, media recording to a
 * file, and media playback with prepared and complete callbacks. Robolectric shadows supply the
 * recorded bytes and the playback timing, so no device audio is involved.
 */
package com.allavio.base.library.library.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import com.allavio.base.library.library.audio.ability.config.AudioCaptureConfig;
import com.allavio.base.library.library.audio.ability.config.MediaCaptureConfig;
import com.allavio.base.library.library.audio.ability.config.MediaPlayerConfig;
import com.allavio.base.library.library.audio.ability.wav.WavFileHeader;
import com.allavio.base.library.library.audio.ability.wav.WavFileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void capturedSoundIsWrittenAsAWavFile() throws Exception {
        AtomicInteger frames = new AtomicInteger();
        // The shadow recorder returns 100 bytes on each of its first three reads and 0 on every
        // read after that.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // three frames of sound, then silence until the capture stops
                return frames.incrementAndGet() <= 3 ? 100 : 0;
            }
        });
        File wav = new File(context.getCacheDir(), "call.wav");
        AudioServiceImpl service = AudioServiceImpl.getInstance();
        service.openService("audio_record");
        service.config(new AudioCaptureConfig(wav.getPath()));

        assertTrue(service.start(context));
        // Waits until a fourth read has happened, which guarantees all three 100-byte frames were
        // read before stop.
        while (frames.get() <= 3) {
            Thread.sleep(5);
        }
        assertTrue(service.stop());

        WavFileReader reader = new WavFileReader();
        reader.openFile(wav.getPath());
        WavFileHeader header = reader.getWavFileHeader();
        // The header must describe 44100 Hz mono audio at 16 bits per sample.
        assertEquals(44100, header.mSampleRate);
        assertEquals(1, header.mNumChannel);
        assertEquals(16, header.mBitsPerSample);
        // The data size is 3 frames × 100 bytes = 300. The file adds the 44-byte WAV header for
        // 344 bytes in all, so the zero-length reads wrote nothing.
        assertEquals(300, header.mSubChunk2Size);
        assertEquals(44 + 300, wav.length());
    }

    @Test
    public void recorderStartsOnceAndStopsOnce() {
        AudioServiceImpl service = AudioServiceImpl.getInstance();
        service.openService("media_audio_record");
        service.config(new MediaCaptureConfig(new File(context.getCacheDir(), "voice.amr").getPath()));

        assertTrue(service.start(context));
        // A second start while recording is refused, and so is a second stop after stopping.
        assertFalse(service.start(context));
        assertTrue(service.stop());
        assertFalse(service.stop());

        // After an unknown service name, start returns false.
        service.openService("unknown");
        assertFalse(service.start(context));
    }

    @Test
    public void playerReportsPreparedThenComplete() {
        String source = "http://127.0.0.1/audio/call.mp3";
        // Registers a 2000 ms clip for this address so the shadow player can prepare and play it
        // without any network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<String> events = new ArrayList<>();
        MediaPlayerConfig config = new MediaPlayerConfig(source, "call")
                .setOnPreparedListener((code, player) -> events.add("prepared " + code))
                .setOnPlayListener(new MediaPlayerConfig.OnPlayListener() {
                    @Override
                    public void onPlayComplete(String code, MediaPlayer mp) {
                        events.add("complete " + code);
                    }

                    @Override
                    public boolean onPlayError(String code, MediaPlayer mp, int what, int extra) {
                        events.add("error " + code);
                        return true;
                    }
                });
        AudioServiceImpl service = AudioServiceImpl.getInstance();
        service.openService("media_player");
        service.config(config);

        assertTrue(service.start(context));
        // 2500 ms covers the 2000 ms clip with time to spare, so completion fires within the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        // Only the first and last events are checked, so any events between them do not fail the
        // test.
        assertEquals("prepared call", events.get(0));
        assertEquals("complete call", events.get(events.size() - 1));
        assertTrue(service.stop());
    }
}
