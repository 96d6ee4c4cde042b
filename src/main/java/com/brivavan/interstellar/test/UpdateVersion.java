/*
 * Declares an empty class with no fields or methods.
 */
package com.brivavan.interstellar.test;

public class UpdateVersion {
}
