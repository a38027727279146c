/*
 * Lookup from FeedModel item type ordinals to switch case numbers: IMAGE 1, COLLECTION 2, ARTICLE
 * 3; any other type keeps 0.
 */
package com.galledor.cam.utility;

final class VscoItemModelTypeSwitchMap
{
	// Maps enum ordinals to switch case indices
	static final int[] $SwitchMap$com$vsco$cam$utility$FeedModel$VscoItemModelType = new int[FeedModel.VscoItemModelType.values().length];

	/**
	 * Each entry is wrapped on its own so a constant missing at runtime leaves only its own slot
	 * at 0.
	 */
	static
	{
		try
		{
			$SwitchMap$com$vsco$cam$utility$FeedModel$VscoItemModelType[FeedModel.VscoItemModelType.IMAGE.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignore) { }
		try
		{
			$SwitchMap$com$vsco$cam$utility$FeedModel$VscoItemModelType[FeedModel.VscoItemModelType.COLLECTION.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignore) { }
		try
		{
			$SwitchMap$com$vsco$cam$utility$FeedModel$VscoItemModelType[FeedModel.VscoItemModelType.ARTICLE.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignore) { }
	}
}
