package com.google.gson.model;

/**
 * Base of the models that TaskPerformer parses from the server's JSON.
 */
public class BaseModel {

}
