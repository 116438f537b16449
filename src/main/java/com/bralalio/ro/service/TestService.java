package com.bralalio.ro.service;

public class TestService {
	/**
	 * Both methods return the fixed string "hello"; hello1 ignores its argument.
	 */
	public String hello() {
		return "hello";
	}
	public String hello1(String hello) {
		return "hello";
	}
}
