/*
 * Authenticates users and searches the directory over JNDI for the servers an LdapBean describes.
 * Admin-bound contexts are opened on first use, one per bean, and cached in a map. Both search
 * methods reuse them until closeConnections closes and forgets them. User binds open a context
 * that is closed at once.
 */
package com.quavifen.messaging.runtime.ldap;

import com.quavifen.messaging.runtime.ldap.beans.LdapBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class JndiLdapConProvider implements ExternalLdapConProvider {

	/**
	 * Guarded by this object's monitor; a cached context keeps the admin credentials it was bound
	 * with.
	 */
	private final Map<LdapBean, DirContext> adminContexts = new HashMap<>();

	/**
	 * Succeeds only if binding as userDN with password succeeds; any failure becomes a
	 * SecurityException naming the username.
	 */
	public void doAuthentication(LdapBean ldapConBean, String username, String password, String userDN) {
		try {
			connect(ldapConBean, userDN, password).close();
		} catch (Exception e) {
			throw new SecurityException("Authentication failed for " + username, e);
		}
	}

	public void doSearchAndAuthentication(LdapBean ldapConBean, String username, String password, String searchBase,
			int searchTimeLimit) {
		try {
			// The name goes in as a filter argument, so JNDI escapes it and * matches literally;
			// no attributes are requested because only the DN is used.
			NamingEnumeration<SearchResult> results = adminContext(ldapConBean).search(searchBase, "(uid={0})",
					new Object[] {username},
					new SearchControls(SearchControls.SUBTREE_SCOPE, 0, searchTimeLimit, new String[0], false, false));
			// Only the first match is bound against; this SecurityException, like
			// doAuthentication's, is not a NamingException and passes through the catch unchanged.
			if (!results.hasMore()) {
				throw new SecurityException("No such user " + username);
			}
			doAuthentication(ldapConBean, username, password, results.next().getNameInNamespace());
		} catch (NamingException e) {
			throw new SecurityException("Search failed for " + username, e);
		}
	}

	public Collection<Map<String, String[]>> doSearch(LdapBean ldapConBean, String searchFilter, String searchBase,
			Collection<String> returnAttrs, int timeLimit) {
		Collection<Map<String, String[]>> entries = new ArrayList<>();
		try {
			NamingEnumeration<SearchResult> results = adminContext(ldapConBean).search(searchBase, searchFilter,
					new SearchControls(SearchControls.SUBTREE_SCOPE, 0, timeLimit, returnAttrs.toArray(new String[0]),
							false, false));
			while (results.hasMore()) {
				Map<String, String[]> entry = new HashMap<>();
				// Values are converted with String.valueOf; an entry with none of the requested
				// attributes still adds an empty map.
				for (Attribute attribute : Collections.list(results.next().getAttributes().getAll())) {
					entry.put(attribute.getID(),
							Collections.list(attribute.getAll()).stream().map(String::valueOf).toArray(String[]::new));
				}
				entries.add(entry);
			}
		} catch (NamingException e) {
			throw new IllegalStateException("Search failed for " + searchFilter, e);
		}
		return entries;
	}

	public synchronized void closeConnections() {
		for (DirContext context : adminContexts.values()) {
			try {
				// A failed close is ignored, so the other contexts still close and the map is
				// still cleared.
				context.close();
			} catch (NamingException e) {
			}
		}
		adminContexts.clear();
	}

	private synchronized DirContext adminContext(LdapBean ldapConBean) throws NamingException {
		DirContext context = adminContexts.get(ldapConBean);
		if (context == null) {
			context = connect(ldapConBean, ldapConBean.getAdmin().getAdminDN(), ldapConBean.getAdmin().getPassword());
			adminContexts.put(ldapConBean, context);
		}
		return context;
	}

	private DirContext connect(LdapBean ldapConBean, String dn, String password) throws NamingException {
		Hashtable<String, Object> environment = new Hashtable<>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		// The JDK LDAP provider takes a space-separated URL list and tries the servers in order.
		environment.put(Context.PROVIDER_URL, String.join(" ", ldapConBean.getProviderURLs()));
		environment.put("com.sun.jndi.ldap.connect.pool", String.valueOf(ldapConBean.getConnectPool().isEnabled()));
		if (dn != null) {
			environment.put(Context.SECURITY_PRINCIPAL, dn);
			environment.put(Context.SECURITY_CREDENTIALS, password);
		}
		return new InitialDirContext(environment);
	}
}
