package com.brivavan.msg;

/**
 * Gate answer to a key check, parsed from JSON. The client reads nothing from it.
 */
public class KeyResponse {
}
