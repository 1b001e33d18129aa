/*
 * Declares an empty class with no fields or methods.
 */
package com.allavio.pet.life.cp.bean.team;

public class CPUpgradeItemBean {
}
