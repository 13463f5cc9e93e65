/*
 * Holds the connection settings of an LDAP setup in mutable fields, next to fixed lists of the
 * values accepted for connection provider, server set type and authentication method. The setters
 * store whatever they receive, and none of them checks a value against these lists.
 */
package com.quavifen.messaging.runtime.ldap.beans;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class LdapConnectionBean {

	/**
	 * Each list is wrapped as unmodifiable, so a caller that tries to add or remove gets an
	 * UnsupportedOperationException, and Arrays.asList keeps the listed order.
	 */
	public static final Collection<String> ALLOWED_CONNECTION_PROVIDERS;
	public static final Collection<String> ALLOWED_SERVER_SET_TYPES;
	public static final Collection<String> ALLOWED_AUTHENTICATION_METHODS;

	static {
		ALLOWED_CONNECTION_PROVIDERS = Collections
				.unmodifiableCollection(Arrays.asList("jndi", "unboundid"));
		ALLOWED_SERVER_SET_TYPES = Collections.unmodifiableCollection(Arrays
				.asList("single", "round robin", "failover"));
		// Only "simple" is listed as an accepted authentication method.
		ALLOWED_AUTHENTICATION_METHODS = Collections
				.unmodifiableCollection(Arrays.asList("simple"));
	}

	/**
	 * setHosts keeps the caller's collection itself, so later changes to it show through getHosts.
	 */
	private Collection<LdapHostBean> hosts;
	/**
	 * Starts at 0, and sslEnabled at false, until a setter runs, since no field is initialized.
	 */
	private int ldapVersion;
	private boolean sslEnabled;
	private String authentication;
	private String connectionProvider;
	private String serverSetType;
	private String ldapConnectorClass;

	public Collection<LdapHostBean> getHosts() {
		return hosts;
	}

	public void setHosts(Collection<LdapHostBean> hosts) {
		this.hosts = hosts;
	}

	public int getLdapVersion() {
		return ldapVersion;
	}

	public void setLdapVersion(int ldapVersion) {
		this.ldapVersion = ldapVersion;
	}

	public boolean isSslEnabled() {
		return sslEnabled;
	}

	public void setSslEnabled(boolean sslEnabled) {
		this.sslEnabled = sslEnabled;
	}

	public String getAuthentication() {
		return authentication;
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public String getConnectionProvider() {
		return connectionProvider;
	}

	public void setConnectionProvider(String connectionProvider) {
		this.connectionProvider = connectionProvider;
	}

	public String getServerSetType() {
		return serverSetType;
	}

	public void setServerSetType(String serverSetType) {
		this.serverSetType = serverSetType;
	}

	public String getLdapConnectorClass() {
		return ldapConnectorClass;
	}

	public void setLdapConnectorClass(String ldapConnectorClass) {
		this.ldapConnectorClass = ldapConnectorClass;
	}
}
