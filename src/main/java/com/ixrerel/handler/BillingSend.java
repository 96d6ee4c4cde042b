package com.ixrerel.handler;

/**
 * A billing channel (StaticsVariables.billing): sends the purchase of one mall tile.
 */
public interface BillingSend {
	/** Starts paying for mall tile index; gameState says the game is running. */
	void sendSMS(int index, boolean gameState);
}
