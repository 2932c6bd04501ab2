package com.solvalin.lawyer.io.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the ApiIO classes: the parameters of the request being built. A HashMap, so null
 * values are taken (MainApiIO leaves them out of the request).
 */
public class BaseApiIO {

    protected Map<String, String> paramsMap = new HashMap<>();
}
