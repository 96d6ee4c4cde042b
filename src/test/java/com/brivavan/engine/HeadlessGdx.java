package com.brivavan.engine;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;

/** Headless libGDX for tests that load assets: a HeadlessApplication plus a mocked GL20. */
public final class HeadlessGdx {
	private HeadlessGdx() {
	}

	/** Starts the app, installs the GL mock and sets the asset root as InterstellarMain.initGameSettings does. */
	public static HeadlessApplication start() {
		HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {
		});
		mockGL();
		Global.setRootSuffix("Interstellar/");
		return app;
	}

	/** Headless has no GL: every image makes its own SpriteBatch, whose shader must "compile". */
	public static void mockGL() {
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> ok = call -> {
			call.getArgument(2, IntBuffer.class).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
	}
}
