/*
 * Serializable holder pairing an access token with a document key, both set at construction.
 */
package com.aliyun.roompaas.whiteboard.model;

import java.io.Serializable;

public class ConfigDataVO implements Serializable {
public String accessToken;
  public String docKey;

  public ConfigDataVO(String accessToken, String docKey) {
    this.accessToken = accessToken;
    this.docKey = docKey;
  }
}
