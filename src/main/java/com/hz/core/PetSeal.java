/*
 * Plain data holder for a type, money value and type, rate, name and a MyPet.
 */
package com.hz.core;

import com.hz.actor.MyPet;

public class PetSeal {
	public int type;
	public int moneyvalue;
	public byte moneytype;
	public int rate;
	public String name;
	public MyPet pet;
}
