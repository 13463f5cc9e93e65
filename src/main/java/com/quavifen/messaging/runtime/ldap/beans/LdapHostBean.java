/*
 * Holds one LDAP server's host name and port, where port 0 means use the scheme's default.
 */
package com.quavifen.messaging.runtime.ldap.beans;

public class LdapHostBean {

	private String host;
	private int port;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
