package com.google.gson.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model of an interstitial advertisement returned by the server
 * 
 */
public class ModelAdInterstitial extends BaseModel {
	
	
	/**
	 * This preference file and key hold the last index the server returned, which is posted back
	 * on the next request.
	 */
	public static final String promoInterstitialCounter = "myInterstitialCounter";
	public static final String promotionDB = "myInterstitialAds";

	public static final String INDEX = "index";
	public static final String PACKAGE_NAME = "packageName";
	public static final String THUMBNAIL = "thumbnail";

	/**
	 * The index is kept as a string, but the service reads it with Integer.parseInt, so it must
	 * hold a decimal integer.
	 */
	@SerializedName(INDEX)
	public String index;

	@SerializedName(PACKAGE_NAME)
	public String packageName;

	@SerializedName(THUMBNAIL)
	public String thumbnail;

	/**
	 * This is the form field name the service uses to post the stored counter.
	 */
	public static String add_id;

	static {
		add_id = "id";
	}

	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @param indexToSet
	 *            the index to set
	 */
	public void setIndex(String indexToSet) {
		this.index = indexToSet;
	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param packageNameToSet
	 *            the packageName to set
	 */
	public void setPackageName(String packageNameToSet) {
		this.packageName = packageNameToSet;
	}

	/**
	 * @return the thumbnail
	 */
	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * @param thumbnailToSet
	 *            the thumbnail to set
	 */
	public void setThumbnail(String thumbnailToSet) {
		this.thumbnail = thumbnailToSet;
	}

}
