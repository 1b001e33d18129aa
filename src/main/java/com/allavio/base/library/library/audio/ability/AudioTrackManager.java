/*
 * Plays raw PCM pushed through write. start opens a streaming AudioTrack and runs a thread that
 * keeps taking the newest buffer and writing it to the track, until stopPlay clears the flag and
 * releases the track.
 */
package com.allavio.base.library.library.audio.ability;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * 用于播放写入的pcm数据
 */
public class AudioTrackManager {
	private AudioTrack audioTrack;
	private volatile boolean playing = true;
	private byte[] data;
	private final Object dataLock = new Object();
	private final Object trackLock = new Object();

	public void start() {
		// 16 kHz mono 16-bit PCM; the 1280-byte buffer holds 640 samples, which is 40 ms of sound.
		audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 1280, AudioTrack.MODE_STREAM);
		audioTrack.play();
		playing = true;
		new Thread() {
			@Override
			public void run() {
				while (playing) {
					byte[] buf;
					synchronized (dataLock) {
						buf = data;
						data = null;
					}
					if(null != buf && buf.length > 0){
						synchronized (trackLock) {
							if (playing && audioTrack != null) {
								audioTrack.write(buf, 0, buf.length);
							}
						}
					}
				}
			};
		}.start();
	}

	public void write(byte[] data){
		synchronized (dataLock) {
			// Replaces any buffer not yet taken, so only the newest one is played.
			this.data = data;
		}
	}

	public void stopPlay() {
		playing = false;
		// Shares trackLock with the playback thread, so the track is never written after release.
		synchronized (trackLock) {
			if (audioTrack != null) {
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
		}
	}
}
