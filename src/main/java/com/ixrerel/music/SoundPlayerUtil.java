/*
 * Loads and plays the game's audio: one replaceable background track, a pool of looping
 * interruptible "cut" music clips and short sound effects, all read from Sys.soundRoot. The
 * constructor loads every cut clip and sound, and playBGMusic swaps the background track by
 * disposing the old one and loading the new one. runSoundAndMusic must be called every frame: it
 * advances the shared cooldown counters that gate playCutMusic and playSound, and it silences cut
 * music whenever the game is not in a play state. Sounds and cut clips share one volume, scaled
 * down with distance.
 */
package com.ixrerel.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.brivavan.engine.Sys;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.ship.AllShip;

public class SoundPlayerUtil implements GameState {
	private Music curBGMusic;
	/**
	 * Starts at 9999 so that the first playBGMusic call loads and plays a track even though init
	 * already loaded index 0.
	 */
	private int curBGMusicIndex = 9999;
	private Music[] cutMusic = new Music[ALLCUTMUSIC.length];
	/**
	 * Counts frames since a cut clip last started; it is shared by every cut music type, so one
	 * start delays all the others.
	 */
	public static int CD_TIME_长激光 = 0;

	private Sound[] sound = new Sound[ALLSOUND.length];


	/**
	 * Shared by sound effects and cut music: setCutMusic and setSoundVolume both write this field.
	 */
	private float soundVolume = 0f;
	private float musicVolume = 0f;

	/**
	 * Equals 1600; at this distance or beyond, the distance factor used by the volume formulas
	 * falls to zero.
	 */
	public float maxDis = 2400 - 800;

	public SoundPlayerUtil() {
		init(ALLCUTMUSIC, ALLSOUND);
	}

	public void init(String[] strCutMusic, String[] strSound) {
		for (int i = 0; i < strCutMusic.length; i++) {
			cutMusic[i] = Gdx.audio.newMusic(Gdx.files.internal(Sys.soundRoot
					+ strCutMusic[i]));
		}
		// The bound comes from the sound array, which is sized from ALLSOUND, so strSound must
		// have at least that many entries.
		for (int i = 0; i < sound.length; i++) {
			sound[i] = Gdx.audio.newSound(Gdx.files.internal(Sys.soundRoot
					+ strSound[i]));
		}
		curBGMusic = Gdx.audio.newMusic(Gdx.files.internal(Sys.soundRoot
				+ ALLBGMUSIC[0]));
	}

	public void runSoundAndMusic() {
		for (int i = 0; i < SOUND_CD_TIME.length; i++) {
			SOUND_CD_TIME[i]++;
		}
		CD_TIME_长激光++;
		// Outside ST_PLAY and ST_PVP_PLAY this runs every frame, so cut clips stay at zero volume
		// until returnAllCutMusic raises them again.
		if (StaticsVariables.gameStatus != ST_PLAY
				&& StaticsVariables.gameStatus != ST_PVP_PLAY) {
			pauseAllCutMusic();
		}

	}



	public void _____________背景音乐() {
	};

	public void playBGMusic(int index, boolean Looping) {
		try {
		// Asking for the track that is already current does nothing, so calling this every frame
		// does not restart the music.
		if (curBGMusicIndex != index) {
			curBGMusicIndex = index;
			stopAllBGMusic();
			if (curBGMusic != null) {
				// The old Music object holds native resources, so it is disposed before the
				// reference is replaced.
				curBGMusic.dispose();
				curBGMusic = null;
			}
			curBGMusic = Gdx.audio.newMusic(Gdx.files.internal(Sys.soundRoot
					+ ALLBGMUSIC[index]));
			curBGMusic.setLooping(Looping);
			curBGMusic.setVolume(musicVolume);
			curBGMusic.play();
		}} catch (Exception e) {
			}
		
	}

	public void stopAllBGMusic() {
		if (curBGMusic != null) {
			curBGMusic.stop();
		}
	}

	public void setMusicVolume(float Volume) {
		musicVolume = Volume;
		if (curBGMusic != null) {
			curBGMusic.setVolume(musicVolume);
		}

	}

	public void _____________可打断音乐() {
	};

	public void playCutMusic(int CutMusicType, AllBullet bullet, int CAMP,
			float dis) {
		if (CD_TIME_长激光 > 30) {
			// Volume falls off with the square of distance: dis 800 gives 1 - 640000/2560000 =
			// 0.75, and dis 1600 or more gives 0.
			float disSoundVolume = 1f - dis * dis / (maxDis * maxDis);
			if (disSoundVolume <= 0) {
				disSoundVolume = 0;
			}
			if (AllShip.isPVP()) {
				disSoundVolume = 1f;
			}
			// Each cut music type owns four consecutive slots starting at CutMusicType, and the
			// first idle slot is used; if all four are playing, nothing starts.
			for (int i = 0; i < 4; i++) {
				if (!cutMusic[CutMusicType + i].isPlaying()) {
					cutMusic[CutMusicType + i].setLooping(true);
					cutMusic[CutMusicType + i].setVolume(soundVolume
							* disSoundVolume
							* InterstellarCover.play.playCutMusicVolume);
					cutMusic[CutMusicType + i].play();
					// The bullet records its slot so that the caller can later stop this clip
					// through stopCutMusic.
					bullet.musicIndex = CutMusicType + i;
					// The cooldown restarts only when a slot actually started, so with at least 31
					// frames between starts, a busy pool lets the next call try again at once.
					CD_TIME_长激光 = 0;
					break;
				}
			}

		}

	}

	public void setCutMusic(float Volume) {
		soundVolume = Volume;
	}

	public void pauseAllCutMusic() {
		for (int i = 0; i < cutMusic.length; i++) {
			// The clips are only muted, not paused, so they keep looping and their positions
			// advance.
			cutMusic[i].setVolume(0);
		}
	}

	public void returnAllCutMusic(float dis) {
		for (int i = 0; i < cutMusic.length; i++) {
			// One distance is applied to every clip, so all of them come back at the same volume.
			float disSoundVolume = 1f - dis * dis / (maxDis * maxDis);
			if (disSoundVolume <= 0) {
				disSoundVolume = 0;
			}
			cutMusic[i].setVolume(soundVolume * disSoundVolume
					* InterstellarCover.play.playCutMusicVolume);
		}
	}

	public void stopCutMusic(int index) {
		if (cutMusic[index] != null) {
			cutMusic[index].stop();
		}
	}

	public void _____________音效() {
	};

	public void playSound(int index) {
		// Plays only once this sound's own counter has passed its limit and the user's sound size
		// setting is above zero; otherwise the call is dropped.
		if (SOUND_CD_TIME[index] > SOUND_TOTAL_CD_TIME[index]
				&& StaticsVariables.localUserData.soundSize > 0) {
			// If the slot is empty, the sound is loaded on demand before it plays.
			if (sound[index] == null) {
				sound[index] = Gdx.audio.newSound(Gdx.files.internal(Sys.soundRoot
						+ ALLSOUND[index]));
				sound[index].play(soundVolume);
			} else {
				sound[index].play(soundVolume);
			}
			// Resetting the counter makes the next play of this index wait for its full cooldown
			// again.
			SOUND_CD_TIME[index] = 0;
		}

	}

	public void playSound(int index, int CAMP, float dis) {
		if (SOUND_CD_TIME[index] > SOUND_TOTAL_CD_TIME[index]
				&& StaticsVariables.localUserData.soundSize > 0) {
			// Same falloff as the cut music: dis 400 gives 1 - 160000/2560000 = 0.9375.
			float disSoundVolume = 1f - dis * dis / (maxDis * maxDis);

			if (disSoundVolume <= 0) {
				disSoundVolume = 0;
			}
			if (AllShip.isPVP()) {
				disSoundVolume = 1f;
			}
			if (sound[index] == null) {
				sound[index] = Gdx.audio.newSound(Gdx.files.internal(Sys.soundRoot
						+ ALLSOUND[index]));
				sound[index].play(soundVolume * disSoundVolume);
			} else {
				sound[index].play(soundVolume * disSoundVolume);
			}
			SOUND_CD_TIME[index] = 0;
		}

	}

	public void setSoundVolume(float Volume) {
		soundVolume = Volume;
	}

	public void stopSound(int index) {
		if (sound[index] != null) {
			sound[index].stop();
		}

	}

	public void stopAllSoundAndMusic() {
		for (int i = 0; i < sound.length; i++) {
			if (sound[i] != null) {
				sound[i].stop();
			}
		}
		for (int i = 0; i < cutMusic.length; i++) {
			if (cutMusic[i] != null) {
				cutMusic[i].stop();
			}
		}
		if (curBGMusic != null) {
			curBGMusic.stop();
		}
	}
}
