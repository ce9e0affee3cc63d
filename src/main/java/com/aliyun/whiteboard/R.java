package com.aliyun.whiteboard;

public final class R {
	private R() {}
}
