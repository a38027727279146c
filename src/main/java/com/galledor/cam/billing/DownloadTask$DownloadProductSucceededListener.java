package com.galledor.cam.billing;

//Interface to implement after a product download is successful
public interface DownloadTask$DownloadProductSucceededListener 
{
	public void onDownloadProductSucceeded();
}
