/*
 * Runs JndiLdapConProvider against an in-memory directory holding one user, ann, who also serves
 * as the admin account, so each test binds and searches on a real LDAP listener. Each test gets a
 * fresh server and provider, and the provider's cached contexts are closed before the server shuts
 * down.
 */
package com.quavifen.messaging.runtime.ldap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.quavifen.messaging.runtime.ldap.beans.DefaultLdapBean;
import com.quavifen.messaging.runtime.ldap.beans.LdapHostBean;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JndiLdapConProviderTest {

	private static final String BASE = "dc=example,dc=com";
	private static final String USER = "uid=ann," + BASE;

	private final DefaultLdapBean bean = new DefaultLdapBean();
	private final JndiLdapConProvider provider = new JndiLdapConProvider();
	private InMemoryDirectoryServer server;

	@Before
	public void start() throws Exception {
		server = new InMemoryDirectoryServer(BASE);
		server.add("dn: " + BASE, "objectClass: domain", "dc: example");
		server.add("dn: " + USER, "objectClass: inetOrgPerson", "cn: Ann", "sn: Lee", "userPassword: secret");
		server.startListening();
		LdapHostBean host = new LdapHostBean();
		host.setHost("localhost");
		// The listener takes a free port, so the host bean is pointed at whatever port it got.
		host.setPort(server.getListenPort());
		bean.getConnection().setHosts(Collections.singletonList(host));
		bean.getAdmin().setAdminDN(USER);
		bean.getAdmin().setPassword("secret");
	}

	@After
	public void stop() {
		provider.closeConnections();
		server.shutDown(true);
	}

	@Test
	public void turnsHostsIntoProviderURLs() {
		// Clearing the port with SSL on must fall back to 636 instead of the listener's port.
		bean.getHosts().iterator().next().setPort(0);
		bean.getConnection().setSslEnabled(true);
		assertEquals(Collections.singletonList("ldaps://localhost:636"), bean.getProviderURLs());
	}

	@Test
	public void authenticatesByDN() {
		provider.doAuthentication(bean, "ann", "secret", USER);
		assertThrows(SecurityException.class, () -> provider.doAuthentication(bean, "ann", "wrong", USER));
	}

	@Test
	public void authenticatesByName() {
		provider.doSearchAndAuthentication(bean, "ann", "secret", BASE, 1000);
		// The * is escaped as a filter argument, so it matches no uid and the search finds no
		// user.
		assertThrows(SecurityException.class,
				() -> provider.doSearchAndAuthentication(bean, "*", "secret", BASE, 1000));
	}

	@Test
	public void searchesOnKeptConnectionUntilClosed() {
		assertArrayEquals(new String[] {"Ann"}, search());
		// The cached admin context keeps its bind, so the changed password has no effect until the
		// connections are closed; the reconnect then fails and surfaces as IllegalStateException.
		bean.getAdmin().setPassword("changed");
		search();
		provider.closeConnections();
		assertThrows(IllegalStateException.class, () -> search());
		bean.getAdmin().setPassword("secret");
		search();
	}

	private String[] search() {
		return provider.doSearch(bean, "(cn=Ann)", BASE, Collections.singletonList("cn"), 1000).iterator().next().get("cn");
	}
}
