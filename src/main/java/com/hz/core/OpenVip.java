/*
 * Plain data holder for a text, current and maximum experience, and a Vector of items.
 */
package com.hz.core;

import java.util.Vector;

public class OpenVip {
	public String strInfo;
	public int curExp;
	public int maxExp;
	public Vector itemVector;
}
