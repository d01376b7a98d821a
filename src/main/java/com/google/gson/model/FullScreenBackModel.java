/*
 * Holds one promoted app's entry as a Gson model. Each public field is bound by @SerializedName to
 * the JSON key in the constant above it, and the getters and setters read and write those same
 * fields.
 */
package com.google.gson.model;

import com.google.gson.annotations.SerializedName;

public class FullScreenBackModel extends BaseModel {

	public static final String APP_NAME="app_name";
	public static final String PACKAGE_NAME="pkgName";
	public static final String SHORT_DESC="desc";
	public static final String APP_URL="url";

	@SerializedName(APP_NAME)
	public String app_name;

	@SerializedName(PACKAGE_NAME)
	public String pkgName;

	@SerializedName(SHORT_DESC)
	public String desc;

	@SerializedName(APP_URL)
	public String url;
	
	
	public String getPkgName() {
		return pkgName;
	}
	
	public void setPkgName(String package_name) {
		this.pkgName = package_name;
	}
	
	/**
	 * The short-description accessors use the field bound to the JSON key desc, so a setter value
	 * is what Gson writes under that key.
	 */
	public String getShort_desc() {
		return desc;
	}
	
	public void setShort_desc(String short_desc) {
		this.desc = short_desc;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getApp_name() {
		return app_name;
	}
	
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

}
