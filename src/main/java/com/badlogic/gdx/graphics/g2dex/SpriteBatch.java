package com.badlogic.gdx.graphics.g2dex;

/**
 * The engine's sprite batch. It is libGDX's SpriteBatch (1000 sprites, default shader) under the
 * engine's own name; Graphics extends it and overrides its draw, colour, shader and flush methods.
 */
public class SpriteBatch extends com.badlogic.gdx.graphics.g2d.SpriteBatch {
}
