package com.calrero.swift.util;

import com.android.volley.toolbox.HurlStack;

/**
 * HttpStack of the multipart queue. HurlStack already writes the request's getBody() under its
 * getBodyContentType(), which is all a GsonMultipartRequest needs.
 */
public class MultiPartStack extends HurlStack {
}
