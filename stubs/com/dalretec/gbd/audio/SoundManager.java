package com.dalretec.gbd.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's sound output: no sound is heard. It keeps the sound and effects
 * switches and records each sound played while sound is on ("channel:id"), so a run can print
 * them.
 */
public class SoundManager {
	private boolean enabled = true;
	private boolean effectsEnabled = true;
	private boolean paused = false;
	private final List<String> played = new ArrayList<String>();

	public void init (int musicChannels, int effectChannels, int maxSounds, int sampleRate, int bitsPerSample) {
	}

	public void load (String config, int bank) {
	}

	public void play (int channel, int id) {
		if (enabled && !paused)
			played.add(channel + ":" + id);
	}

	public void playPitched (int channel, int id, boolean loop, int priority, float pitch) {
		play(channel, id);
	}

	public void stop (int channel) {
	}

	public boolean isEnabled () {
		return enabled;
	}

	public void setEnabled (boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEffectsEnabled () {
		return effectsEnabled;
	}

	public void setEffectsEnabled (boolean effectsEnabled) {
		this.effectsEnabled = effectsEnabled;
	}

	public void pause () {
		paused = true;
	}

	public void resume () {
		paused = false;
	}

	public void dispose () {
	}

	/** The sounds played since the last call, oldest first. */
	public List<String> takePlayed () {
		List<String> taken = new ArrayList<String>(played);
		played.clear();
		return taken;
	}
}
