/*
 * Holds an LDAP server configuration made of connection, admin and pool sub-beans plus fixed
 * defaults, and derives JNDI provider URLs from the configured hosts. The sub-beans are created
 * once and returned as the same mutable instances, so callers configure them in place, and each
 * call to getProviderURLs reads the current SSL flag and hosts.
 */
package com.quavifen.messaging.runtime.ldap.beans;

import java.util.ArrayList;
import java.util.Collection;

public class DefaultLdapBean implements LdapBean {

	private final LdapConnectionBean connection = new LdapConnectionBean();
	private final LdapAdminBean admin = new LdapAdminBean();
	private final LdapConnectionPoolBean connectPool = new LdapConnectionPoolBean();

	public DefaultLdapBean() {
		connectPool.setEnabled(isDefaultConnectionPoolEnabled());
	}

	public int getDefaultPlainPort() {
		return 389;
	}

	public int getDefaultSslPort() {
		return 636;
	}

	public int getDefaultVersion() {
		return 3;
	}

	public boolean isDefaultSslEnabled() {
		return false;
	}

	public String getDefaultAuthentication() {
		return "simple";
	}

	public int getDefaultInitSize() {
		return 1;
	}

	public String getDefaultPoolProtocols() {
		return "plain";
	}

	public String getDefaultConnectionProvider() {
		return "jndi";
	}

	public boolean isDefaultConnectionPoolEnabled() {
		return true;
	}

	public Collection<String> getProviderURLs() {
		boolean ssl = connection.isSslEnabled();
		Collection<String> urls = new ArrayList<>();
		for (LdapHostBean host : getHosts()) {
			int port = host.getPort() != 0 ? host.getPort() : ssl ? getDefaultSslPort() : getDefaultPlainPort();
			urls.add((ssl ? "ldaps://" : "ldap://") + host.getHost() + ":" + port);
		}
		return urls;
	}

	public Collection<LdapHostBean> getHosts() {
		return getConnection().getHosts();
	}

	public LdapConnectionBean getConnection() {
		return connection;
	}

	public LdapAdminBean getAdmin() {
		return admin;
	}

	public LdapConnectionPoolBean getConnectPool() {
		return connectPool;
	}
}
