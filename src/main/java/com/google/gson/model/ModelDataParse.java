/*
 * Plain holder that Gson fills from the server's JSON; fields stay null when their key is absent.
 */
package com.google.gson.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a banner or icon advertisement returned by the server
 * 
 */
public class ModelDataParse extends BaseModel {

	public static final String INDEX = "index";
	public static final String PACKAGE_NAME = "pkgName";
	public static final String TIMER = "timer";
	public static final String URL = "url";

	@SerializedName(INDEX)
	public String index;

	@SerializedName(PACKAGE_NAME)
	public String pkgName;

	@SerializedName(TIMER)
	public String timer;

	@SerializedName(URL)
	public String url;

	public String getIndex() {
		return index;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getTimer() {
		return timer;
	}

	public String getUrl() {
		return url;
	}
}
