package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class GongGaoM extends BaseModel {
}
