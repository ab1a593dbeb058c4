/*
 * Builds a multipart/form-data body in memory: add calls record names and values in two parallel
 * lists, getContentType announces the boundary, and toByteArray writes each part in turn, then the
 * closing boundary.
 */
package com.calrero.swift.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body: string parts and file parts, written in the order they were added.
 */
public class MultipartEntity {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * One random boundary per entity, which getContentType and toByteArray must both use.
	 */
	private final String boundary = "----swift" + UUID.randomUUID().toString().replace("-", "");
	private final List<String> names = new ArrayList<String>();
	/**
	 * values.get(i) pairs with names.get(i); a File becomes a file part, anything else a text
	 * part.
	 */
	private final List<Object> values = new ArrayList<Object>();

	public void addStringPart(String name, String value) {
		names.add(name);
		values.add(value);
	}

	public void addFilePart(String name, File file) {
		names.add(name);
		values.add(file);
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	public byte[] toByteArray() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < names.size(); i++) {
			Object value = values.get(i);
			StringBuilder head = new StringBuilder();
			head.append("--").append(boundary).append("\r\n");
			head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append("\"");
			if (value instanceof File) {
				head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n");
				head.append("Content-Type: application/octet-stream\r\n\r\n");
				out.write(head.toString().getBytes(UTF8));
				// The whole file is copied into memory; finally closes the stream even when a read
				// fails, and the IOException reaches the caller.
				InputStream in = new FileInputStream((File) value);
				try {
					byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					in.close();
				}
			} else {
				head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
				out.write(head.toString().getBytes(UTF8));
				out.write(String.valueOf(value).getBytes(UTF8));
			}
			// CRLF ends each part's content before the next boundary line.
			out.write("\r\n".getBytes(UTF8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
		return out.toByteArray();
	}
}
