/*
 * Plain mutable holder that pairs a label string with a value string.
 */
package com.galledor.cam.settings;

final class NameValuePair  
{
	public String label = null;
	public String value = null;
	
	/**
	 * Tuple constructor
	 */
	public NameValuePair(String label, String value)
	{
		this.label = label;
		this.value = value;
	}
}
