/*
 * Holds the integer resource identifier for the app_name string.
 */
package com.galledor.logging;

public final class R$string
{
	public static final int app_name = 0x7f070043;
}
