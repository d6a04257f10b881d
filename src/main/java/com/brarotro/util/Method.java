/*
 * Holds one callback interface whose single method shows more information.
 */
package com.brarotro.util;

public class Method {
	public interface MoreInfo {
		abstract void showMoreInfo();
	}
}
