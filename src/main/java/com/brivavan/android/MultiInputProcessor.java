package com.brivavan.android;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

/**
 * The one input processor handed to Gdx.input. It passes each event to the registered processors
 * in the order they were registered, until one of them claims it.
 */
public class MultiInputProcessor extends InputMultiplexer {

	/** Adds the processor after those already registered; one already registered is not added twice. */
	public void registerInputProcessor(InputProcessor processor) {
		if (!getProcessors().contains(processor, true)) {
			addProcessor(processor);
		}
	}

	public void unregisterInputProcessor(InputProcessor processor) {
		removeProcessor(processor);
	}
}
