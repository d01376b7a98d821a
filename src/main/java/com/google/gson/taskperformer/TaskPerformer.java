package com.google.gson.taskperformer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.model.BaseModel;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

/**
 * Class to perform some task on whole response of server API
 * 
 */
public class TaskPerformer {

	/**
	 * This shared Gson has no custom adapters and is reused for every call that registers none.
	 */
	private static Gson sGson = new Gson();

	/**
	 * Parses the base model object of api response and returns the data set
	 * 
	 * @param strToParse
	 *            String to parse
	 * @param objectToParse
	 *            BaseModel of same type whose objects to pick from strToParse
	 * @return BaseModel containing the data set parsed from String
	 * @throws JSONException
	 *             Incase of wrong JSON format
	 * @throws NullPointerException
	 *             if objectToParse is null
	 * @throws JsonParseException
	 *             if strToParse is invalid
	 */
	public static BaseModel parse(String strToParse, BaseModel objectToParse)
			throws JSONException, JsonParseException {
		// delegate to another method after getting the baseModel class which
		// extends BaseModel
		
		return parse(strToParse, objectToParse.getClass(), null);
	}

	/**
	 * Parses the base model object of api response and returns the data set
	 * 
	 * @param strToParse
	 *            String to parse
	 * @param type
	 *            Type of object class to parse
	 * @param registeredAdapters
	 *            deserializers to register, may be null or empty
	 * @return BaseModel containing the data set parsed from String
	 * @throws JSONException
	 *             Incase of wrong JSON format
	 * @throws JsonParseException
	 *             if strToParse is invalid
	 */
	public static BaseModel parse(String strToParse, Type type,
			Map<Class<?>, JsonDeserializer<?>> registeredAdapters)
			throws JSONException, JsonParseException {
		// A new Gson is built only when adapters are given, so a null or empty map parses with the
		// shared instance.
		Gson gson = sGson;
		if (registeredAdapters != null && registeredAdapters.size() != 0) {// we
																			// have
																			// some
																			// adapters
																			// to
																			// register
			GsonBuilder builder = new GsonBuilder();
			// Map keys are unique, so each class gets exactly one deserializer.
			for (Map.Entry<Class<?>, JsonDeserializer<?>> entry : registeredAdapters
					.entrySet()) {
				builder.registerTypeAdapter(entry.getKey(), entry.getValue());
			}
			gson = builder.create();
		}
		// The result is cast to BaseModel here, so a Type that is not a BaseModel subclass throws
		// ClassCastException. A null string yields null.
		return gson.fromJson(strToParse, type);
	}

	/**
	 * Parses the base model object of api response and returns the data set
	 * 
	 * @param strToParse
	 *            String to parse
	 * @param type
	 *            Type of object class to parse
	 * @return BaseModel containing the data set parsed from String
	 * @throws JSONException
	 *             Incase of wrong JSON format
	 * @throws JsonParseException
	 *             if strToParse is invalid
	 */
	public static BaseModel parse(String strToParse, Type type)
			throws JSONException, JsonParseException {
		// This is the same as passing a null adapter map.
		return parse(strToParse, type, null);
	}
}
