package com.brivavan.engine.util;

/**
 * The callback type the platform handler's social calls (login reward, medals, Facebook sign-in)
 * take. The desktop handler answers none of those calls, so nothing is called on it yet.
 */
public interface CatCallback {
}
