package com.ixrerel.role.bullet;

import com.ixrerel.role.AllRole;

public abstract class AllbulletGetSet extends AllRole {
}
