/*
 * Plain mutable record with a byte id, an open flag, an int price, and name and description texts;
 * it has no methods.
 */
package com.hz.core;

public class Craftsman {
	public byte id;
	public boolean isOpen;
	public int price;
	public String name;
	public String desc;
}
