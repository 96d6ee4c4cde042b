package com.ixrerel.ui;

public abstract class UI_DockVariable extends AllUI {
}
