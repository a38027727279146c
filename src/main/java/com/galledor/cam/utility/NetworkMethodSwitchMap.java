/*
 * Lookup from NetworkTaskInterface.Method ordinals to the case numbers 1 to 3 used by switches
 * over the method, filled once in the static initializer.
 */
package com.galledor.cam.utility;

final class NetworkMethodSwitchMap
{
	// Maps enum ordinals to switch case indices
	static final int[] $SwitchMap$com$vsco$cam$utility$NetworkTaskInterface$Method = new int[NetworkTaskInterface.Method.values().length];

	/**
	 * Each entry is wrapped on its own so a constant missing at runtime raises NoSuchFieldError
	 * only for that entry, leaving its slot 0, which matches no case.
	 */
	static
	{
		try
		{
			$SwitchMap$com$vsco$cam$utility$NetworkTaskInterface$Method[NetworkTaskInterface.Method.DELETE.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignore) { }
		try
		{
			$SwitchMap$com$vsco$cam$utility$NetworkTaskInterface$Method[NetworkTaskInterface.Method.GET.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignore) { }
		try
		{
			$SwitchMap$com$vsco$cam$utility$NetworkTaskInterface$Method[NetworkTaskInterface.Method.POST.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignore) { }
	}
}
