/*
 * Describes an LDAP configuration as a read-only interface: default ports, version, SSL flag,
 * authentication, initial pool size, pool protocols, connection provider and pooling switch, plus
 * provider URLs, hosts, and the connection, admin and pool settings objects.
 */
package com.quavifen.messaging.runtime.ldap.beans;

import java.util.Collection;

public interface LdapBean {

    // configurations that can be used as a default
    public int getDefaultPlainPort();
    public int getDefaultSslPort();
    public int getDefaultVersion();
    public boolean isDefaultSslEnabled();
    public String getDefaultAuthentication();
    public int getDefaultInitSize();
    public String getDefaultPoolProtocols();
    public String getDefaultConnectionProvider();
    public boolean isDefaultConnectionPoolEnabled();

    public Collection<String> getProviderURLs();
    public Collection<LdapHostBean> getHosts();
    public LdapConnectionBean getConnection();
    public LdapAdminBean getAdmin();
    public LdapConnectionPoolBean getConnectPool();
}
