/*
 * Subclass of StaticsVariables whose init(int) has an empty body.
 */
package com.ixrerel.role;

import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class ShipSlot extends StaticsVariables {
  public void init(int id) {
  }
}
