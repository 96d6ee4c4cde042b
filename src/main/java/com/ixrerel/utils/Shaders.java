/*
 * Holds two shader programs in static fields; init() loads and builds them, so it must run before
 * either field is read.
 */
package com.ixrerel.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.brivavan.engine.Sys;

public class Shaders {

	public static ShaderProgram darkShader;

	public static ShaderProgram defaultShader;



	public static void init(){
		String vS = Gdx.files.internal(Sys.rootSuffix+"shaders/default-vert.glsl").readString();
		String fS = Gdx.files.internal(Sys.rootSuffix+"shaders/dark-frag.glsl").readString();


		// Compiles the default vertex source with the dark fragment source.
		darkShader = new ShaderProgram(vS, fS);


		defaultShader = SpriteBatch.createDefaultShader();
	}
}
