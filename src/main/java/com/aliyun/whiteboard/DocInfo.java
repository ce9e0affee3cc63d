/*
 * Serializable holder pairing a board config string with its document data string.
 */
package com.aliyun.whiteboard;

import java.io.Serializable;

public class DocInfo implements Serializable {

	public String configData;
	public String docData;
	public DocInfo(String config, String data) {
		this.configData = config;
		this.docData = data;
	}
}
