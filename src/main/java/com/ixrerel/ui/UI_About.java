/*
 * An empty class with no fields or methods.
 */
package com.ixrerel.ui;

public class UI_About {
}
